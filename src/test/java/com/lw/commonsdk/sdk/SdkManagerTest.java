package com.lw.commonsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SportRealTimeDataEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.BloodOxygenEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.StepEntityDao;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.gen.WatchTotalEntityDao;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SyncDataUtil;
import com.lw.stubs.server.WebServerStandIn;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.callback.FissionBigDataCmdResultListener;
import com.sysadex.wear.sdk.v2.service.BleComService;
import com.vellario.wear.sdk.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * SdkManager with the watch stand-in connected as the app connects it, and the data sync with the
 * web server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    /**
     * The address the SDK connects to, also stored on the heart-rate rows made by heartRate().
     */
    private static final String WATCH_MAC = "C0:FF:EE:00:00:01";

    /**
     * One collector per test instance: registered before the connect and unregistered after the
     * disconnect.
     */
    private final Events events = new Events();

    /**
     * Keeps every event of the four subscribed types in arrival order. Tests read its lists and
     * never clear them, so index 0 is the first event since the connect.
     */
    public static class Events {
        final List<Integer> states = new ArrayList<>();
        final List<RefreshEvent> refreshes = new ArrayList<>();
        final List<SyncDataEvent> syncs = new ArrayList<>();
        final List<Integer> sportSteps = new ArrayList<>();

        @Subscribe
        public void onEvent(ConnectedStateEvent event) {
            states.add(event.getState());
        }

        @Subscribe
        public void onEvent(RefreshEvent event) {
            refreshes.add(event);
        }

        @Subscribe
        public void onEvent(SyncDataEvent event) {
            syncs.add(event);
        }

        @Subscribe
        public void onEvent(SportRealTimeDataEvent event) {
            sportSteps.add(event.getStep());
        }
    }

    @Before
    public void connectWatch() throws Exception {
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        Application application = RuntimeEnvironment.getApplication();
        // bindService to BleComService is answered with this created service's binder.
        BleComService service = Robolectric.buildService(BleComService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, BleComService.class), service.onBind(null));
        // Registered before connecting, so the connected state posted during the connect is
        // caught.
        EventBus.getDefault().register(events);
        // SPUtils keeps the preferences of an earlier test's phone: each test syncs the whole week
        SPUtils.getInstance().clear();
        // Arguments kept as given.
        SdkManager.getInstance().init(application, 2);
        SdkManager.getInstance().connectDevice(WATCH_MAC, false);
        // Blocks until a state of 1 has been posted. The preference must then hold the same state.
        waitFor(() -> events.states.contains(1));
        assertEquals(1, SharedPreferencesUtil.getInstance().getConnectState());
    }

    @After
    public void disconnectWatch() throws Exception {
        // Disconnects first, then waits for the SDK to report no connection, and only then drops
        // the subscriber and the client property.
        SdkManager.getInstance().disconnectDevice(false);
        waitFor(() -> !FissionSdkBleManage.getInstance().isConnected());
        EventBus.getDefault().unregister(events);
        System.clearProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY);
    }

    @Test
    public void readsTheBatteryAndADaysStepsOfTheWatch() throws Exception {
        SdkManager.getInstance().requestBattery();
        waitFor(() -> !events.refreshes.isEmpty());
        assertEquals(7, events.refreshes.get(0).getType());
        assertEquals(90, events.refreshes.get(0).getPercentage());

        SdkManager.getInstance().syncDeviceData();
        waitFor(() -> !events.syncs.isEmpty());
        assertEquals(1, events.syncs.get(0).getState());
        // Yesterday was walked from 07:00 to 23:00: its hours add up to its total.
        long yesterday = DateUtil.getHourTime(System.currentTimeMillis(), 0, -1);
        // Between yesterday's start and 86,400,000 ms (24 h) later minus 1 ms, so that one day's
        // rows and nothing from today are counted.
        List<StepEntity> hours = DbManager.getDaoSession().getStepEntityDao().queryBuilder()
                .where(StepEntityDao.Properties.Time.between(yesterday, yesterday + 86400000L - 1)).list();
        WatchTotalEntity total = DbManager.getDaoSession().getWatchTotalEntityDao().queryBuilder()
                .where(WatchTotalEntityDao.Properties.Time.between(yesterday, yesterday + 86400000L - 1)).unique();
        // The hours starting at 07:00 through 22:00 make 16 hourly rows.
        assertEquals(16, hours.size());
        assertTrue(total.getSteps() > 0);
        assertEquals(total.getSteps(), hours.stream().mapToInt(StepEntity::getStep).sum());
        // The day total's distance is 1000 times the scale of the hourly distances. After
        // dividing, the hourly sum must match within 0.02.
        assertEquals(total.getDistance() / 1000f, (float) hours.stream().mapToDouble(StepEntity::getDistance).sum(), 0.02f);
    }

    @Test
    public void keepsTheWatchsSpo2AndRefreshesItsCard() throws Exception {
        SdkManager.getInstance().syncDeviceData();
        waitFor(() -> !events.syncs.isEmpty());
        assertTrue(events.syncs.get(0).getRefreshCard().contains(5));
        // each day's average, kept at the day's start + 1 ms
        BloodOxygenEntityDao dao = DbManager.getDaoSession().getBloodOxygenEntityDao();
        // Hour 0 of today. The day's average is looked up by key at today + 1 ms.
        long today = DateUtil.getHourTime(System.currentTimeMillis(), 0);
        assertEquals(97, dao.load(today + 1).getOxygen());
        // Seven automatic rows, one average for each day of the synced week.
        assertEquals(7, dao.queryBuilder().where(BloodOxygenEntityDao.Properties.IsManually.eq(0)).count());

        // then the watch's latest reading, at the time it is read
        SdkManager.getInstance().syncDataState();
        // syncDataState adds the watch's current reading as one more automatic row, giving 8.
        waitFor(() -> dao.queryBuilder().where(BloodOxygenEntityDao.Properties.IsManually.eq(0)).count() == 8);
        // The newest row by time is that current reading.
        assertEquals(97, dao.queryBuilder().orderDesc(BloodOxygenEntityDao.Properties.Time).limit(1).unique().getOxygen());
    }

    @Test
    public void keepsTheWatchsTwoManualReadingsOnce() throws Exception {
        // The loop variable is copied into an effectively final local so the lambda can read it.
        // Each round waits until its own sync has finished before the next one starts.
        for (int sync = 1; sync <= 2; sync++) {
            int syncs = sync;
            SdkManager.getInstance().syncDeviceData();
            waitFor(() -> events.syncs.size() == syncs);
        }
        // Two syncs leave two manual heart rows with a value above 0, not four, so the second sync
        // adds no duplicates.
        assertEquals(2, DbManager.getDaoSession().getHeartDateEntityDao().queryBuilder()
                .where(HeartDateEntityDao.Properties.IsManually.eq(1), HeartDateEntityDao.Properties.HeartDateNum.gt(0)).count());
        assertEquals(2, DbManager.getDaoSession().getBloodOxygenEntityDao().queryBuilder()
                .where(BloodOxygenEntityDao.Properties.IsManually.eq(1), BloodOxygenEntityDao.Properties.Oxygen.gt(90)).count());
    }

    @Test
    public void countsTheStepsOfAGpsSportAtAnyHour() throws Exception {
        // the stream first: the watch's confirmation of the start holds the commands after it
        SdkManager.getInstance().getSportRealTimeData();
        // Arguments kept as given. The start time is in seconds.
        SdkManager.getInstance().startSport((int) (System.currentTimeMillis() / 1000), 1, 0, 1);
        // two steps a second: more than an ordinary hour's walk gives in the wait
        waitFor(() -> !events.sportSteps.isEmpty() && events.sportSteps.get(events.sportSteps.size() - 1) >= 6);
    }

    @Test
    public void syncedRecordsReachTheServerAndComeBackOnANewLogin() throws Exception {
        // Port 0 is passed as the other tests pass it.
        WebServerStandIn.startOnLoopback(0);
        logIn();

        SdkManager.getInstance().syncDeviceData();
        waitFor(() -> !events.syncs.isEmpty());
        StepEntityDao steps = DbManager.getDaoSession().getStepEntityDao();
        // Snapshot of the rows the sync wrote, taken before the upload marks them.
        List<StepEntity> synced = steps.loadAll();
        assertTrue(synced.size() > 0);
        // The upload that follows the sync marks the rows the server took.
        waitFor(() -> {
            // detachAll empties the DAO's identity scope, so the query reads the IsSync values now
            // stored instead of cached entities.
            steps.detachAll();
            return steps.queryBuilder().where(StepEntityDao.Properties.IsSync.eq(0)).count() == 0;
        });

        // A one-element array lets the anonymous callback set the flag that the waiting lambda
        // reads.
        boolean[] restored = new boolean[1];
        // Pulls the account's records back from the server. Completion is signalled through
        // syncDataLoadCompleted.
        SyncDataUtil.getInstance().syncWatchData(new SyncDataUtil.SyncCallBack() {
            @Override
            public void syncDataLoadCompleted() {
                restored[0] = true;
            }
        });
        waitFor(() -> restored[0]);
        steps.detachAll();
        List<StepEntity> back = steps.queryBuilder().orderAsc(StepEntityDao.Properties.Time).list();
        // The restored rows are compared index by index with the snapshot: same count, and the
        // same time and step count at each position.
        assertEquals(synced.size(), back.size());
        for (int i = 0; i < back.size(); i++) {
            assertEquals(synced.get(i).getTime(), back.get(i).getTime());
            assertEquals(synced.get(i).getStep(), back.get(i).getStep());
        }
    }

    @Test
    public void tellsTheWatchTheAgeOfAWearerWhoseBirthdayIsYetToComeThisYear() throws Exception {
        // Whether today is 31 December is read before the date is changed. Only on that day has
        // the 30th birthday already come.
        Calendar birthday = Calendar.getInstance();
        boolean lastDayOfYear = birthday.get(Calendar.MONTH) == Calendar.DECEMBER && birthday.get(Calendar.DAY_OF_MONTH) == 31;
        // Thirty years back, then moved to 31 December of that year. For example, on any earlier
        // day the wearer is still 29.
        birthday.add(Calendar.YEAR, -30);
        birthday.set(Calendar.MONTH, Calendar.DECEMBER);
        birthday.set(Calendar.DAY_OF_MONTH, 31);
        SharedPreferencesUtil.getInstance().setUserBirthday(birthday.getTimeInMillis());
        UserInfo[] kept = new UserInfo[1];
        FissionBigDataCmdResultListener listener = new FissionBigDataCmdResultListener() {
            @Override
            public void getUserInfo(UserInfo userInfo) {
                kept[0] = userInfo;
            }
        };
        // Added before the request and removed in finally, so the listener does not outlive this
        // test even when the wait fails.
        FissionSdkBleManage.getInstance().addCmdResultListener(listener);
        try {
            SdkManager.getInstance().setUserInfo();
            // read back what the watch keeps
            FissionSdkBleManage.getInstance().getBigData("0200", 0, 0);
            waitFor(() -> kept[0] != null);
        } finally {
            FissionSdkBleManage.getInstance().removeCmdResultListener(listener);
        }
        // The age is read through reflection from the field named "age", because the test does not
        // reach it directly.
        Field age = UserInfo.class.getDeclaredField("age");
        age.setAccessible(true);
        // 29 until the last day of the year, the 30th birthday
        assertEquals(lastDayOfYear ? 30 : 29, age.getInt(kept[0]));
    }

    @Test
    public void aHeartRateSavedWhileTheUploadIsUnderwayStaysToBeSent() throws Exception {
        WebServerStandIn.startOnLoopback(0);
        logIn();
        HeartDateEntityDao hearts = DbManager.getDaoSession().getHeartDateEntityDao();
        // Both heart rows fall just after the start of the current hour, at +1 min and +2 min, and
        // their times are also their keys.
        long hour = DateUtil.getHourTime(System.currentTimeMillis(), 0);
        hearts.insert(heartRate(hour + 60000L));
        // Holds the last percentage the upload reported. The wait ends at 100.
        int[] progress = new int[1];
        SyncDataUtil.getInstance().uploadData(new SyncDataUtil.SyncCallBack() {
            @Override
            public void uploadProgress(int percent) {
                progress[0] = percent;
            }
        }, 1);
        // Inserted after the upload has started. It must keep IsSync 0 while the row saved before
        // the upload gets 1.
        hearts.insert(heartRate(hour + 120000L));
        waitFor(() -> progress[0] == 100);
        // Drops cached entities so that load reads the IsSync values actually stored.
        hearts.detachAll();
        assertEquals(1, hearts.load(hour + 60000L).getIsSync());
        assertEquals(0, hearts.load(hour + 120000L).getIsSync());
    }

    /**
     * The time serves as both key and time. The watch address links the row to the connected
     * device.
     */
    private static HeartDateEntity heartRate(long time) {
        return new HeartDateEntity(time, time, 72, 0, 0, 2, "Watch", WATCH_MAC, "", 0, 0);
    }

    /**
     * A random 8-character suffix makes a new account on each call. blockingFirst waits for each
     * response. The returned token and the login flag go into preferences for later server calls.
     */
    private static void logIn() throws Exception {
        JSONObject account = new JSONObject();
        account.put("username", "watch" + UUID.randomUUID().toString().substring(0, 8) + "@example.com");
        account.put("password", "abc12345");
        RemoteDataStore.getInstance().register(body(account)).blockingFirst();
        BaseResponseEntity<UserInfoEntity> login = RemoteDataStore.getInstance().login(body(account)).blockingFirst();
        SharedPreferencesUtil.getInstance().setUserToken(login.getData().getToken());
        SharedPreferencesUtil.getInstance().setLogin(true);
    }

    private static RequestBody body(JSONObject json) {
        // JSON body in the OkHttp 3 form, with the media type before the content.
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

    /**
     * Polls for up to 15 s. Each round runs everything due on the main looper, so posted callbacks
     * and events arrive, then sleeps 5 ms. The final assert re-checks the condition, so a timeout
     * fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }
}
