/*
 * Registers and logs in to a local web server, stores three heart-rate readings on 29 May 2024 and
 * uploads them. Only two readings are flagged manual, and the list screen shows just those under
 * the day's title. One is opened, deleted through its detail page, and the list, the local row and
 * the server's copy are checked. The server is read through uploadedTimes, which reports record
 * times in seconds, so local millisecond times are divided by 1000 before comparing.
 */
package com.lw.module_home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.RequestBodyEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.models.ManuallyRecordModel;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SyncDataUtil;
import com.lw.module_home.R;
import com.lw.module_home.adapter.ManuallyRecordAdapter;
import com.lw.stubs.server.WebServerStandIn;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The manual heart-rate readings of a day: listed under their day, one opened and deleted, on
 * the phone and on the server they were uploaded to.
 */
@RunWith(RobolectricTestRunner.class)
public class ManuallyRecordActivityTest {

    @Test
    public void manualHeartRateListedAndDeleted() throws Exception {
        // Port 0 lets the server take any free port.
        WebServerStandIn.startOnLoopback(0);
        // A random eight-character name keeps the account new on each run.
        RequestBody account = json("{\"username\":\"pulse" + UUID.randomUUID().toString().substring(0, 8)
                + "@example.com\",\"password\":\"abc12345\"}");
        RemoteDataStore.getInstance().register(account).blockingFirst();
        SharedPreferencesUtil.getInstance().setUserToken(RemoteDataStore.getInstance().login(account).blockingFirst().getData().getToken());
        HeartDateEntityDao dao = DbManager.getDaoSession().getHeartDateEntityDao();
        long morning = time(8, 30);
        long later = time(9, 15);
        // The third argument flags manual readings: 8:30 and 9:15 are manual, while the 10:00
        // reading is not and never shows in the list.
        dao.insert(reading(morning, 72, 1));
        dao.insert(reading(later, 80, 1));
        dao.insert(reading(time(10, 0), 65, 0));
        // A one-element array lets the callback write a value the waitFor lambda can read.
        int[] uploaded = new int[1];
        SyncDataUtil.getInstance().uploadData(new SyncDataUtil.SyncCallBack() {
            @Override
            public void uploadProgress(int progress) {
                uploaded[0] = progress;
            }
        }, 1);
        // Progress 100 marks the end of the upload.
        waitFor(() -> uploaded[0] == 100);
        assertTrue(uploadedTimes().contains(later / 1000));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManuallyRecordActivity.class)
                .putExtra("data_type", 1).putExtra("date_type", 0).putExtra("manually_start_time", time(12, 0));
        ManuallyRecordActivity activity = Robolectric.buildActivity(ManuallyRecordActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ManuallyRecordAdapter adapter = (ManuallyRecordAdapter) list.getAdapter();
        // the day's title, then the manual readings, the newest first
        assertEquals(3, adapter.getData().size());
        assertTrue(adapter.getData().get(0).isTitle());
        // 9:15 is newer than 8:30, so 80 comes first at child 1.
        assertEquals("80bpm", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("72bpm", ((TextView) list.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());

        list.getChildAt(1).performClick();
        // The row opens the detail page for a result, which is how the list learns of the delete.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        ManuallyRecordDetailActivity detail = Robolectric.buildActivity(ManuallyRecordDetailActivity.class, opened.intent).setup().get();
        assertEquals("80", ((TextView) detail.findViewById(R.id.tv_data)).getText().toString());
        detail.findViewById(R.id.btn_delete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The two activities are built apart, so the result is handed back by hand, and the looper
        // is idled so the list refreshes.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();

        List<ManuallyRecordModel> rows = adapter.getData();
        // The title and the 8:30 reading are left.
        assertEquals(2, rows.size());
        assertEquals(morning, rows.get(1).getTime());
        // The deleted reading's row stays in the table with its delete flag set to 1.
        assertEquals(1, dao.queryBuilder().where(HeartDateEntityDao.Properties.Time.eq(later)).unique().getIsDelete());
        // The deletion reaches the server later, so the test waits for the 9:15 time to disappear
        // there while 8:30 stays.
        waitFor(() -> !uploadedTimes().contains(later / 1000));
        assertTrue(uploadedTimes().contains(morning / 1000));
    }

    private static List<Long> uploadedTimes() {
        // An empty JSON body asks for all heart-rate records stored for the account.
        return RemoteDataStore.getInstance().syncHeartRate(json("{}")).blockingFirst().getData().getList()
                .stream().map(RequestBodyEntity::getRecordTime).collect(Collectors.toList());
    }

    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    /**
     * Polls every 5 ms for up to 10 seconds, draining the main looper each time; the final assert
     * fails if the condition is still false at the deadline.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A reading as a restore keeps it: its id is the database's own. */
    private static HeartDateEntity reading(long time, int heartRate, int manually) {
        return new HeartDateEntity(null, time, heartRate, manually, 0, 2, "Watch", "AA:BB:CC:DD:EE:FF", "A1", 0, 0);
    }

    /** A time on Wednesday 29 May 2024. */
    private static long time(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so stored times equal the values the assertions
        // compute.
        calendar.clear();
        calendar.set(2024, Calendar.MAY, 29, hour, minute);
        return calendar.getTimeInMillis();
    }
}
