/*
 * Checks DialSyncActivity's face install from end to end. The face file is downloaded from
 * WebServerStandIn and sent over the SDK's Bluetooth path to the watch client named by a system
 * property. The outcome shows as ProgressEvent posts on EventBus, as the progress bar and text,
 * and as rows in the WatchFaceEntity table. One server serves the whole class, and each test
 * connects the watch through connectWatch only where it needs one. install taps start at once, so
 * it must come after any connectWatch. The @After step unregisters the recorder, disconnects and
 * clears the property, so the next test starts unconnected.
 */
package com.lw.module_device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.gen.WatchFaceEntityDao;
import com.lw.module_device.R;
import com.lw.stubs.server.WebServerStandIn;
import com.polidea.rxandroidble2.RxBleConnection;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.callback.BleConnectListener;
import com.sysadex.wear.sdk.v2.config.BleComConfig;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Installing a face: its file is downloaded from the web server stand-in and sent to the watch
 * stand-in, and only a face the watch took in full is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DialSyncActivityTest {

    /**
     * Started once in startServer and shared by both tests; its url() is the base of every face
     * URL built in install.
     */
    private static WebServerStandIn sServer;

    /**
     * Records the progress events of the transfer.
     */
    public static class Progress {
        /**
         * Each event is stored as "code:content", so code 202 with content 33 becomes "202:33" and
         * a test can compare the whole sequence as a list of strings.
         */
        final List<String> events = new ArrayList<>();

        /**
         * Public and annotated so that EventBus finds it when the recorder is registered in
         * install.
         */
        @Subscribe
        public void onEvent(ProgressEvent event) {
            events.add(event.getCode() + ":" + event.getContent());
        }
    }

    private final Progress progress = new Progress();
    /**
     * Set only by the bind callback in connectWatch; connectWatch waits until both this and
     * isConnected are true.
     */
    private boolean bound;

    @BeforeClass
    public static void startServer() throws IOException {
        sServer = WebServerStandIn.startOnLoopback(0);
    }

    @After
    public void disconnectWatch() throws InterruptedException {
        // Unregistering keeps EventBus from holding this test's recorder and feeding it later
        // posts.
        EventBus.getDefault().unregister(progress);
        if (FissionSdkBleManage.getInstance().isConnected()) {
            FissionSdkBleManage.getInstance().disconnectBleDevice();
            // Waits for the SDK to report the link closed, so the next test does not meet an open
            // connection.
            await(() -> !FissionSdkBleManage.getInstance().isConnected());
        }
        // Cleared so that a later test that never calls connectWatch does not pick up the watch
        // client.
        System.clearProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY);
    }

    /**
     * Checks done every 20 ms for up to 10 seconds and fails with "no answer in time" once the
     * deadline passes. Each round runs the main looper, so callbacks and UI updates posted to it
     * happen while the condition is polled.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void connectWatch() throws InterruptedException {
        // The SDK reads this property to choose the client class it connects through; here it is
        // the watch client from the stubs.
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        Application application = RuntimeEnvironment.getApplication();
        BleComService service = Robolectric.buildService(BleComService.class).create().get();
        // bindService calls for BleComService then receive this created service's binder.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, BleComService.class), service.onBind(null));
        FissionSdkBleManage manage = FissionSdkBleManage.getInstance();
        manage.initFissionSdk(application);
        manage.connectBleDevice("C0:FF:EE:00:00:01", new BleComConfig(), new BleConnectListener() {
            @Override
            public void onConnectionStateChange(RxBleConnection.RxBleConnectionState newState) {
            }

            @Override
            public void onConnectionFailure(Throwable throwable) {
            }

            @Override
            public void onBinding() {
            }

            @Override
            public void onBindSucceeded(String macAddress, String deviceName) {
                bound = true;
            }

            @Override
            public void onBindFailed(int code) {
            }
        });
        // The listener's other callbacks do nothing; only a successful bind, together with an open
        // connection, ends the wait.
        await(() -> bound && manage.isConnected());
    }

    /**
     * Opens the sync screen with a face of the stand-in's and taps its start control.
     */
    private DialSyncActivity install(String file) {
        // Both the icon and the face file point at the server; file picks the face file, so a name
        // the server does not have makes the download fail.
        WatchFaceEntity face = new WatchFaceEntity(101L, "Rings", sServer.url() + "/plate/rings.png",
                sServer.url() + "/plate/" + file, 1, 12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialSyncActivity.class).putExtra("dial_entity", face);
        DialSyncActivity activity = Robolectric.buildActivity(DialSyncActivity.class, intent).setup().get();
        // Registered before the start tap so that no event of the transfer is missed.
        EventBus.getDefault().register(progress);
        // The progress bar itself is the start control of the screen.
        activity.findViewById(R.id.progress_bar).performClick();
        return activity;
    }

    private static String text(DialSyncActivity activity) {
        return ((TextView) activity.findViewById(R.id.sync_text)).getText().toString();
    }

    @Test
    public void faceIsSentToTheWatchInFullAndKept() throws InterruptedException {
        connectWatch();
        WatchFaceEntityDao dao = DbManager.getDaoSession().getWatchFaceEntityDao();

        DialSyncActivity activity = install("rings.bin");
        // The transfer ends with "200:100". The expected steps read as whole blocks out of three:
        // 1*100/3 = 33 and 2*100/3 = 66. The extra idle lets the screen handle the last event
        // before its views are read.
        await(() -> progress.events.contains("200:100"));
        shadowOf(Looper.getMainLooper()).idle();

        // 4799 bytes go in three blocks of 2048.
        assertEquals(List.of("202:33", "202:66", "200:100"), progress.events);
        ProgressBar progressBar = activity.findViewById(R.id.progress_bar);
        assertEquals(100, progressBar.getProgress());
        assertTrue(progressBar.isEnabled());
        assertEquals("Install on the watch", text(activity));
        // The kept face is found by its id 101 and is the only row in the table.
        assertEquals("Rings", dao.load(101L).getPlateName());
        assertEquals(1, dao.loadAll().size());
    }

    @Test
    public void withoutTheWatchOrTheFileNothingIsKept() throws InterruptedException {
        WatchFaceEntityDao dao = DbManager.getDaoSession().getWatchFaceEntityDao();

        // The watch is not connected yet, so the first attempt must stop with a single error event
        // whose content is the string resource id as a number.
        DialSyncActivity activity = install("rings.bin");
        await(() -> !progress.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("201:" + R.string.public_not_connect_device), progress.events);
        assertTrue(activity.findViewById(R.id.progress_bar).isEnabled());

        connectWatch();
        // install registers the recorder again, and EventBus refuses a second registration of the
        // same subscriber, so it is unregistered and emptied first.
        progress.events.clear();
        EventBus.getDefault().unregister(progress);
        activity = install("missing.bin");
        await(() -> !progress.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // A file the server lacks ends in the download-fail event; the bar is enabled again, the
        // text returns to its start label and nothing is stored under id 101.
        assertEquals(List.of("201:" + R.string.public_download_fail), progress.events);
        assertTrue(activity.findViewById(R.id.progress_bar).isEnabled());
        assertEquals("Install on the watch", text(activity));
        assertNull(dao.load(101L));
    }
}
