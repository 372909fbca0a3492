/*
 * Opens the cycle calendar, remarks and settings screens under Robolectric. It checks what they
 * store in the MenstrualEntity table, what they show, what reaches the watch client and what the
 * local web server keeps after an upload. Day rows are read back with day(), which clears the
 * DAO's cached entities first, so rows the screens rewrote are read fresh. Work that clicks post
 * to the main looper runs only when idle() or waitFor() drains it, so a click that saves is
 * followed by one of them before the table is read.
 */
package com.lw.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.RequestBodyEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.MenstrualEntityDao;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SyncDataUtil;
import com.lw.module_home.activity.MenstrualCycleActivity;
import com.lw.module_home.activity.MenstrualRemarksActivity;
import com.lw.module_home.activity.MenstrualSettingActivity;
import com.lw.stubs.server.WebServerStandIn;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.callback.FissionBigDataCmdResultListener;
import com.sysadex.wear.sdk.v2.service.BleComService;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cycle calendar, its remarks and its settings, opened as the home card opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class MenstrualCycleActivityTest {

    private static final long DAY = 86400000L;

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * One DAO serves the whole test; day() and the upload wait detach its cached entities before
     * reading.
     */
    private final MenstrualEntityDao dao = DbManager.getDaoSession().getMenstrualEntityDao();

    /**
     * Makes FissionSdkBleManage use WatchStandInClient as its BLE client. It also registers the
     * binder of a created BleComService, so that a bindService call for that component is answered
     * under Robolectric.
     */
    @Before
    public void registerWatchService() {
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BleComService.class),
                Robolectric.buildService(BleComService.class).create().get().onBind(null));
    }

    /**
     * The property is JVM-wide, so it is cleared to keep it out of other tests.
     */
    @After
    public void forgetTheWatch() {
        System.clearProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY);
    }

    @Test
    public void aPeriodStartedTodayIsRecordedPredictedAndTakenByTheWatch() throws Exception {
        // A mutable counter the anonymous listener can bump and the waitFor lambda can read.
        AtomicInteger watchTook = new AtomicInteger();
        FissionBigDataCmdResultListener watch = new FissionBigDataCmdResultListener() {
            @Override
            public void setFemalePhysiology() {
                watchTook.incrementAndGet();
            }
        };
        // The watch is connected before the listener is added, so the listener only sees commands
        // sent after the connection.
        connectWatch();
        FissionSdkBleManage.getInstance().addCmdResultListener(watch);
        try {
            MenstrualCycleActivity activity = Robolectric.buildActivity(MenstrualCycleActivity.class).setup().get();
            // Starting a period writes today's row and the predicted rows in the same step.
            activity.findViewById(R.id.period_start).performClick();
            idle();

            MenstrualEntity today = day(0);
            assertEquals(1, today.getType());
            assertEquals(1, today.getDays());
            assertEquals("Day 1", text(activity, R.id.tv_now_state));
            assertEquals("Day 1, 6 days left", text(activity, R.id.tv_period));
            // the next period 28 days on, the ovulation day 14 days before it
            assertEquals(2, day(28).getType());
            assertEquals(1, day(28).getDays());
            assertEquals(3, day(14).getType());
            // The physiology settings reach the watch asynchronously, so the test polls for the
            // listener's call instead of asserting at once.
            waitFor(() -> watchTook.get() > 0);

            // the third grade of pain
            RecyclerView pain = activity.findViewById(R.id.menstrual_remind);
            // Adapter position 2 is the third grade, and the stored grade counts from 1, so it
            // reads 3.
            pain.findViewHolderForAdapterPosition(2).itemView.performClick();
            assertEquals(3, day(0).getPainGrade());
        } finally {
            // Removing the listener and waiting for the disconnect leaves no connection for the
            // next test.
            FissionSdkBleManage.getInstance().removeCmdResultListener(watch);
            SdkManager.getInstance().disconnectDevice(false);
            waitFor(() -> !FissionSdkBleManage.getInstance().isConnected());
        }
    }

    @Test
    public void theRecordsReachTheServerWithTheNextUpload() throws Exception {
        // Port 0 lets the server take any free port.
        WebServerStandIn.startOnLoopback(0);
        logIn();
        MenstrualCycleActivity activity = Robolectric.buildActivity(MenstrualCycleActivity.class).setup().get();
        activity.findViewById(R.id.period_start).performClick();
        idle();
        // Counts every stored row, predicted days included, to compare with the server later.
        long kept = dao.count();

        // No progress callback is needed here; completion is seen through the IsSync flags.
        SyncDataUtil.getInstance().uploadData(null);
        // Done once no row is still marked unsynced, that is, every row has been flagged synced
        // after the upload.
        waitFor(() -> {
            dao.detachAll();
            return dao.queryBuilder().where(MenstrualEntityDao.Properties.IsSync.eq(0)).count() == 0;
        });
        // An empty JSON body asks for the records the server holds for the logged-in account; one
        // server record is expected per local row.
        BaseListResponseEntity<RequestBodyEntity> stored = RemoteDataStore.getInstance()
                .syncPeriodCycle(RequestBody.create(MediaType.parse("application/json"), "{}")).blockingFirst();
        List<RequestBodyEntity> records = stored.getData().getList();
        assertEquals(kept, records.size());
    }

    @Test
    public void choosingPregnancyInTheSettingsTurnsTheDaysIntoAPregnancy() {
        // the latest period began ten weeks ago
        SharedPreferencesUtil.getInstance().setMenstrualLatest(DateUtil.getHourTime(System.currentTimeMillis(), 0, -70));
        // The calendar is opened before the settings so the checks on its text show that a change
        // made in settings reaches a screen already open.
        MenstrualCycleActivity calendar = Robolectric.buildActivity(MenstrualCycleActivity.class).setup().get();
        MenstrualSettingActivity settings = Robolectric.buildActivity(MenstrualSettingActivity.class).setup().get();

        // Row 0's wheel picks the mode; item 2 stores mode 2.
        pick(settings, 0, 2);

        assertEquals(2, SharedPreferencesUtil.getInstance().getMenstrualMode());
        MenstrualEntity today = day(0);
        assertEquals(2, today.getMode());
        assertEquals(4, today.getType());
        // The day the latest period began is day 1, so 70 days later today is day 71; type 4
        // matches the early weeks of a pregnancy in MenstrualRulesTest.
        assertEquals(71, today.getDays());
        assertEquals(calendar.getString(R.string.public_pregnancy_early), text(calendar, R.id.tv_now_state));
        assertEquals(calendar.getString(R.string.public_pregnancy_early), text(calendar, R.id.tv_red));
    }

    @Test
    public void aLongerCycleInTheSettingsMovesTheNextPeriod() {
        MenstrualCycleActivity calendar = Robolectric.buildActivity(MenstrualCycleActivity.class).setup().get();
        calendar.findViewById(R.id.period_start).performClick();
        idle();
        assertEquals(2, day(28).getType());
        MenstrualSettingActivity settings = Robolectric.buildActivity(MenstrualSettingActivity.class).setup().get();

        // cycles of 15 to 60 days: 32
        pick(settings, 2, 17);

        assertEquals(32, SharedPreferencesUtil.getInstance().getMenstrualInterval());
        // The prediction made from the 28-day cycle is removed, not kept next to the new one.
        assertEquals(null, day(28));
        assertEquals(2, day(32).getType());
        assertEquals(1, day(32).getDays());
        // The ovulation day stays 14 days before the next period: 32 - 14 = 18.
        assertEquals(3, day(18).getType());
    }

    @Test
    public void aRemarkWrittenForTheSelectedDayIsKept() {
        MenstrualCycleActivity calendar = Robolectric.buildActivity(MenstrualCycleActivity.class).setup().get();
        calendar.findViewById(R.id.period_start).performClick();
        idle();
        calendar.findViewById(R.id.ll_menstrual_symptom).performClick();
        // The remarks page is built from the intent the calendar started, so it gets whatever the
        // calendar put in it for the selected day.
        Intent started = shadowOf(calendar).getNextStartedActivity();
        MenstrualRemarksActivity remarks = Robolectric.buildActivity(MenstrualRemarksActivity.class, started).setup().get();

        ((EditText) remarks.findViewById(R.id.et_problem_description)).setText("  light cramps ");
        remarks.findViewById(R.id.btn_keep).performClick();

        assertEquals("light cramps", day(0).getRemarks());
        // Keeping the remark also closes the page.
        assertTrue(remarks.isFinishing());
    }

    @Test
    public void aLatestPeriodMovedToAShorterMonthEndsOnItsLastDay() {
        Calendar latest = Calendar.getInstance();
        // set() leaves the current time of day in place; only the date is moved to 31 January of
        // last year.
        latest.set(latest.get(Calendar.YEAR) - 1, Calendar.JANUARY, 31);
        SharedPreferencesUtil.getInstance().setMenstrualLatest(latest.getTimeInMillis());
        MenstrualSettingActivity settings = Robolectric.buildActivity(MenstrualSettingActivity.class).setup().get();

        // the wheels of year, month and day: February
        RecyclerView rows = settings.findViewById(R.id.recycler_view);
        // Row 3 opens the date picker.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) ((android.view.ViewGroup) dialog.findViewById(R.id.ll_wheel)).getChildAt(1)).setCurrentItem(1);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();

        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(SharedPreferencesUtil.getInstance().getMenstrualLatest());
        assertEquals(Calendar.FEBRUARY, picked.get(Calendar.MONTH));
        // 31 does not exist in February, so the day is clamped to February's last day.
        // getActualMaximum makes the check hold for 28- and 29-day Februaries alike.
        assertEquals(picked.getActualMaximum(Calendar.DAY_OF_MONTH), picked.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Picks the item of the wheel that a row of the settings opens.
     */
    private static void pick(MenstrualSettingActivity settings, int row, int item) {
        // Clicking a row opens a dialog with its wheels; the first wheel is set, OK confirms, and
        // idling the looper runs the saves the confirm posts.
        RecyclerView rows = settings.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.ViewGroup wheels = dialog.findViewById(R.id.ll_wheel);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(item);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    private void connectWatch() throws InterruptedException {
        // Waits until the preferences report connected, so no test goes on with a half-made
        // connection.
        SdkManager.getInstance().init(application, 2);
        SdkManager.getInstance().connectDevice("C0:FF:EE:00:00:01", false);
        // connected and bound
        waitFor(() -> SharedPreferencesUtil.getInstance().getConnectState() == 1);
    }

    /**
     * A random eight-character name keeps each run's account from clashing with one already
     * registered on the same server. The same body registers and then logs in, and the returned
     * token and the login flag are kept for the upload the test runs next.
     */
    private static void logIn() throws Exception {
        JSONObject account = new JSONObject();
        account.put("username", "cycle" + UUID.randomUUID().toString().substring(0, 8) + "@example.com");
        account.put("password", "abc12345");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), account.toString());
        RemoteDataStore.getInstance().register(body).blockingFirst();
        BaseResponseEntity<UserInfoEntity> login = RemoteDataStore.getInstance().login(body).blockingFirst();
        SharedPreferencesUtil.getInstance().setUserToken(login.getData().getToken());
        SharedPreferencesUtil.getInstance().setLogin(true);
    }

    /**
     * The record of the day so many days after today.
     */
    private MenstrualEntity day(int fromToday) {
        // Hour 12 of the target day is used, and day ids are built from the calendar, so any time
        // within the day would load the same row.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtil.getHourTime(System.currentTimeMillis(), 12, fromToday));
        // Clears greenDAO's identity scope, so the load does not return an entity cached before
        // the screen rewrote it; load returns null when the day has no row.
        dao.detachAll();
        return dao.load(DateUtil.getTimeId(calendar));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs everything posted to the main looper so far.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms for up to 15 seconds, draining the main looper on each pass so posted
     * callbacks can change the condition; it fails with "not in time" once the deadline passes.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("not in time", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }
}
