/*
 * Connects the app to a watch through the SDK's own path: it points the SDK at WatchStandInClient,
 * binds BleComService, inits SdkManager and asks it to connect, then waits until the link is up.
 * connect must run before bleComService, which returns null until then, and before disconnect.
 * idleFor and waitFor drive the main looper in real time, so callbacks from other threads get
 * delivered.
 */
package com.lw.module_device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.stubs.watch.WatchStandIn;
import com.lw.stubs.watch.WatchStandInClient;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test helper: the app connected to the watch stand-in through SdkManager, as the device tab
 * connects a watch.
 */
public class ConnectedWatch {
    private static final String WATCH_MAC = "C0:FF:EE:00:00:01";
    /**
     * Set by connect and kept across calls; a later connect replaces it.
     */
    private static BleComService sBleComService;

    public static WatchStandIn connect() throws InterruptedException {
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        Application application = RuntimeEnvironment.getApplication();
        sBleComService = Robolectric.buildService(BleComService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, BleComService.class), sBleComService.onBind(null));
        SdkManager.getInstance().init(application, 0);
        SdkManager.getInstance().connectDevice(WATCH_MAC, false);
        waitFor(() -> FissionSdkBleManage.getInstance().isConnected());
        // The commands that follow the bind go out before the test's own.
        idleFor(500);
        // The cast holds only because the property set above made the SDK create a
        // WatchStandInClient.
        return ((WatchStandInClient) FissionSdkBleManage.getInstance().getRxBleClient()).getWatch();
    }

    /**
     * The service the commands go through, for commands the app itself has no call for.
     */
    public static BleComService bleComService() {
        return sBleComService;
    }

    public static void disconnect() throws InterruptedException {
        FissionSdkBleManage.getInstance().disconnectBleDevice();
        waitFor(() -> !FissionSdkBleManage.getInstance().isConnected());
        System.clearProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY);
    }

    /**
     * Spends the whole time even when nothing is pending: every 5 ms it runs the main looper's due
     * tasks, so work posted from other threads is handled while the clock runs.
     */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Polls every 5 ms for at most 10 seconds.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Checks once more after the loop, so a timeout ends in an AssertionError rather than a
        // silent return.
        assertTrue(condition.getAsBoolean());
    }
}
