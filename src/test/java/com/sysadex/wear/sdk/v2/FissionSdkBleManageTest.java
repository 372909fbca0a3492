package com.sysadex.wear.sdk.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.polidea.rxandroidble2.RxBleConnection;
import com.sysadex.wear.sdk.v2.bean.DeviceBattery;
import com.sysadex.wear.sdk.v2.callback.BleConnectListener;
import com.sysadex.wear.sdk.v2.callback.FissionAtCmdResultListener;
import com.sysadex.wear.sdk.v2.config.BleComConfig;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Connects the watch stand-in through FissionSdkBleManage and BleComService, as the app does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FissionSdkBleManageTest {

    private static final String WATCH_MAC = "C0:FF:EE:00:00:01";

    private final List<String> sent = new ArrayList<>();
    private final List<String> timedOut = new ArrayList<>();
    private final List<DeviceBattery> batteries = new ArrayList<>();
    private final FissionAtCmdResultListener atListener = new FissionAtCmdResultListener() {
        @Override
        public void sendSuccess(String cmdId) {
            sent.add(cmdId);
        }

        @Override
        public void onResultTimeout(String cmdId) {
            timedOut.add(cmdId);
        }

        @Override
        public void getDeviceBattery(DeviceBattery deviceBattery) {
            batteries.add(deviceBattery);
        }
    };
    private BleComService bleComService;
    private boolean bound;

    @Before
    public void connectWatch() throws Exception {
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        Application application = RuntimeEnvironment.getApplication();
        // Kept in a field so tests can queue commands on the service directly.
        bleComService = Robolectric.buildService(BleComService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, BleComService.class), bleComService.onBind(null));
        FissionSdkBleManage manage = FissionSdkBleManage.getInstance();
        manage.initFissionSdk(application);
        // Added before connecting, so the SPS and MTU commands sent during binding are recorded,
        // which the setup waits on.
        manage.addCmdResultListener(atListener);
        BleComConfig config = new BleComConfig();
        config.setTimeout(500);
        manage.connectBleDevice(WATCH_MAC, config, new BleConnectListener() {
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
        // Waits on both the bind callback and the connected state, since either may come first.
        waitFor(() -> bound && manage.isConnected());
        // The MTU and phone-system commands that follow the bind go out before the test's own.
        waitFor(() -> sent.contains("SPS") && sent.contains("MTU"));
        // A further pause lets any remaining post-bind traffic finish before sent is emptied.
        idleFor(300);
        sent.clear();
    }

    @After
    public void disconnectWatch() throws Exception {
        // The listener is removed first so teardown traffic is not recorded; the wait leaves no
        // connection behind for the next test's setup.
        FissionSdkBleManage.getInstance().removeCmdResultListener(atListener);
        FissionSdkBleManage.getInstance().disconnectBleDevice();
        waitFor(() -> !FissionSdkBleManage.getInstance().isConnected());
        System.clearProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY);
    }

    @Test
    public void readsTheBatteryOfTheConnectedWatch() throws Exception {
        assertEquals(WATCH_MAC, FissionSdkBleManage.getInstance().getCurMacAddress());

        FissionSdkBleManage.getInstance().getDeviceBattery();

        waitFor(() -> !batteries.isEmpty());
        assertEquals(90, batteries.get(0).getBatteryLevel());
        assertEquals(0, batteries.get(0).getChargingState());
    }

    @Test
    public void queuedCommandsLeaveByPriorityThenInOrder() throws Exception {
        // All four are queued with the same last argument, so the order seen is the service's own.
        // SLG, the only command carrying a value, leaves before the two queries, which keep their
        // order.
        bleComService.addBleCmdTask("GPV", atCommand("GPV?"), 0);
        // GPV is in flight; these wait in the queue.
        bleComService.addBleCmdTask("GSV", atCommand("GSV?"), 0);
        bleComService.addBleCmdTask("GUV", atCommand("GUV?"), 0);
        bleComService.addBleCmdTask("SLG", atCommand("SLG=1"), 0);

        waitFor(() -> sent.size() == 4);
        assertEquals(Arrays.asList("GPV", "SLG", "GSV", "GUV"), sent);
    }

    @Test
    public void anUnansweredCommandTimesOutAndTheQueueMovesOn() throws Exception {
        // Without the AT+ prefix the watch does not take it as a command and stays silent.
        bleComService.addBleCmdTask("XYZ", "XYZ?\r\n".getBytes(StandardCharsets.US_ASCII), 0);
        bleComService.addBleCmdTask("GBS", atCommand("GBS?"), 0);

        waitFor(() -> !batteries.isEmpty());
        // XYZ still counts as sent, since sending is reported on the write. Its missing answer
        // shows only as a timeout, after which GBS goes out and is answered with a battery
        // reading.
        assertEquals(Arrays.asList("XYZ"), timedOut);
        assertEquals(Arrays.asList("XYZ", "GBS"), sent);
    }

    /**
     * Frames a command as ASCII; for example, GPV? becomes AT+GPV?\r\n.
     */
    private static byte[] atCommand(String command) {
        return ("AT+" + command + "\r\n").getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Keeps the main looper running for a span of wall time, for work that has no condition to
     * wait on.
     */
    private static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Polls for up to ten seconds, then asserts the condition once more, so a timeout fails the
     * test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }
}
