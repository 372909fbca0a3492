/*
 * Runs one pass against a local web server: registers and logs in a fresh account, stores four
 * sports on the phone, uploads them with SyncDataUtil, then opens SportHistoryActivity for type 1.
 * The list is checked for month headers and runs in newest-first order, a click for opening the
 * right details page, and a long-click deletion for removing the run locally, dropping the emptied
 * month header and removing the record from the server. Server state is read back through
 * syncSport, and each asynchronous step is awaited by polling while draining the main looper.
 */
package com.lw.module_sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.RequestBodyEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SyncDataUtil;
import com.lw.module_sport.activities.SportDetailsActivity;
import com.lw.module_sport.activities.SportHistoryActivity;
import com.lw.module_sport.adapter.SportAdapter;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The history of outdoor runs: listed by month, one opened, one deleted, on the phone and on the
 * server it was uploaded to.
 */
@RunWith(RobolectricTestRunner.class)
public class SportHistoryTest {

    @Test
    public void runsListedByMonthOpenedAndDeleted() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Started before any remote call, since registration, login, upload and the later reads
        // all go to it.
        WebServerStandIn.startOnLoopback(0);
        // A random eight-character suffix makes the username new on every run, so registration
        // never meets an existing account.
        RequestBody account = json("{\"username\":\"runner" + UUID.randomUUID().toString().substring(0, 8)
                + "@example.com\",\"password\":\"abc12345\"}");
        RemoteDataStore.getInstance().register(account).blockingFirst();
        // Register and login both block until the server answers, and the token is stored before
        // anything is uploaded.
        SharedPreferencesUtil.getInstance().setUserToken(RemoteDataStore.getInstance().login(account).blockingFirst().getData().getToken());
        SportEntityDao dao = DbManager.getDaoSession().getSportEntityDao();
        // Both times fall at 08:00 local time, so adding one hour keeps a run on the same day and
        // adding one day keeps it inside April.
        long march = time(2024, Calendar.MARCH, 10);
        long april = time(2024, Calendar.APRIL, 3);
        dao.insert(sport(march, 1));
        dao.insert(sport(april, 1));
        dao.insert(sport(april + 86_400_000L, 1));
        // This row has type 3, which the type-1 history leaves out but which is uploaded too; that
        // is why three records remain on the server after March's run is deleted.
        dao.insert(sport(april + 3_600_000L, 3));
        int[] uploaded = new int[1];
        // The callback keeps the latest progress; 100 is taken as the sign that the upload has
        // finished.
        SyncDataUtil.getInstance().uploadData(new SyncDataUtil.SyncCallBack() {
            @Override
            public void uploadProgress(int progress) {
                uploaded[0] = progress;
            }
        }, 16);
        waitFor(() -> uploaded[0] == 100);
        // The server keeps record times in seconds, hence march / 1000.
        assertTrue(uploadedTimes().contains(march / 1000));

        SportHistoryActivity activity = Robolectric.buildActivity(SportHistoryActivity.class,
                SportHistoryActivity.newInstance(application, 1)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SportAdapter adapter = (SportAdapter) list.getAdapter();

        // April (two runs, newest first), then March (one run); the walk is not a run
        assertEquals(5, adapter.getData().size());
        // Positions are: 0 the April header, 1 the run a day after april, 2 the april run, 3 the
        // March header, 4 the March run; ids equal the times because sport() uses the time as the
        // id.
        assertEquals(SportModel.NOT_DATA, adapter.getItem(0).getItemType());
        assertEquals(Long.valueOf(april + 86_400_000L), adapter.getItem(1).getId());
        assertEquals(SportModel.NOT_DATA, adapter.getItem(3).getItemType());
        assertEquals(Long.valueOf(march), adapter.getItem(4).getId());

        // Measuring and laying out the list makes it bind view holders; without a layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Position 2 is the earlier April run, so its time must arrive as the sport_id extra of
        // the started details page.
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(SportDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(april, opened.getLongExtra("sport_id", 0));

        // March's only run is deleted after the question, and March's title goes with it
        list.findViewHolderForAdapterPosition(4).itemView.performLongClick();
        // The long click shows a confirmation popup, and tv_ok inside it confirms the deletion.
        View question = shadowOf(application).getLatestPopupWindow().getContentView();
        question.findViewById(R.id.tv_ok).performClick();
        assertNull(dao.load(march));
        // Three items remain: the April header and its two runs.
        assertEquals(3, adapter.getData().size());
        // The deletion reaches the server asynchronously, so it is polled for before the remaining
        // count is checked.
        waitFor(() -> !uploadedTimes().contains(march / 1000));
        assertEquals(3, uploadedTimes().size());
    }

    /**
     * Asks syncSport with an empty JSON body for this account's records and keeps only their
     * record times.
     */
    private static List<Long> uploadedTimes() {
        return RemoteDataStore.getInstance().syncSport(json("{}")).blockingFirst().getData().getList()
                .stream().map(RequestBodyEntity::getRecordTime).collect(Collectors.toList());
    }

    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    /**
     * Polls for up to 10 seconds, draining the main looper each pass so posted callbacks can run;
     * the final assertion fails the test if the deadline passed first.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * clear() zeroes every field, seconds and milliseconds included, before the date and 08:00 are
     * set in the default time zone; month is zero-based, like the Calendar constants passed in.
     */
    private static long time(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 8, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Uses the time as both id and time, so dao.load(time) finds the row; apart from those, only
     * the type varies between calls.
     */
    private static SportEntity sport(long time, int type) {
        return new SportEntity(time, time, type, 1200, 0, 0, 3000, 0, 0, 0, 2, "Watch", "AA:BB:CC:DD:EE:FF", "A1",
                0, 0, 0, 0, 0, false, 0, 10, 3000, 180_000, 0, 0);
    }
}
