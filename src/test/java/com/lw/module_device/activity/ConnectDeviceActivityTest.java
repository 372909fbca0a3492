/*
 * Covers the connect screen's paths when a picked watch model cannot start a search, the QR scan
 * of a watch's address, and the storing of the models' configuration from the server. setUp starts
 * the local web server, sets the SDK's BLE client property and binds BleComService before each
 * test; tearDown destroys the screen held in mController and clears the property. Each test must
 * therefore assign mController, which pickTheFirstModel does. The screen's own popup is read by
 * reflection through popup, while other popups are found as Robolectric's latest PopupWindow.
 */
package com.lw.module_device.activity;

import static com.lw.module_device.ConnectedWatch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lw.commonsdk.gen.CommonConfigEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.stubs.server.WebServerStandIn;
import com.lw.stubs.watch.WatchStandInClient;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Picking a watch model on the connect screen when the search can't start: Bluetooth off, the
 * location service off, or the permission to find nearby devices denied; the scan of a watch's
 * code, and the models' configuration the screen keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceActivityTest {

    /**
     * Holds the current test's screen so tearDown can end it; a test that never sets it makes
     * tearDown throw NullPointerException.
     */
    private ActivityController<ConnectDeviceActivity> mController;

    @Before
    public void setUp() throws Exception {
        WebServerStandIn.startOnLoopback(0);
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, WatchStandInClient.class.getName());
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BleComService.class),
                Robolectric.buildService(BleComService.class).create().get().onBind(null));
    }

    @After
    public void tearDown() {
        mController.pause().stop().destroy();
        System.clearProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY);
    }

    @Test
    public void withBluetoothOffTheModelTurnsItOnAndDoesNotSearch() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Both permissions are granted, so only the Bluetooth state keeps the search from
        // starting.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(false);
        ConnectDeviceActivity connect = pickTheFirstModel();

        // The screen must turn Bluetooth on, and a null popup means the popup of watches found
        // never opened.
        waitFor(bluetooth::isEnabled);
        assertNull(popup(connect));
    }

    @Test
    public void withTheLocationServiceOffTheScanAsksToTurnItOnInTheSettings() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Permissions and Bluetooth are in order, so the location service is the only thing that
        // blocks the scan.
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        ConnectDeviceActivity connect = pickTheFirstModel();

        // the popup of the watches found gives way to the one about the location service
        waitFor(() -> popup(connect) != null && popup(connect).getContentView().findViewById(R.id.tv_message) != null);
        assertEquals(connect.getString(R.string.public_please_open_location_service),
                ((TextView) popup(connect).getContentView().findViewById(R.id.tv_message)).getText().toString());
        // The OK button of that popup opens the system's location settings.
        popup(connect).getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(connect).getNextStartedActivity().getAction());
    }

    @Test
    public void aDeniedPermissionTellsWhichAndLeadsToTheAppsSettings() throws Exception {
        // No permission is granted here, so picking a model makes the screen ask for them.
        ConnectDeviceActivity connect = pickTheFirstModel();
        ShadowActivity shadow = shadowOf(connect);
        waitFor(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answers every requested permission as denied, through the same callback the system would
        // use.
        connect.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        // A one-slot array, because the lambda can assign only to an effectively final variable;
        // it keeps the popup seen when the wait ends.
        PopupWindow[] tip = new PopupWindow[1];
        waitFor(() -> (tip[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        // The message comes in a separate popup, while the screen's own popup stays null.
        assertNull(popup(connect));
        assertEquals(connect.getString(R.string.public_permission_tip, connect.getString(R.string.public_permission_setting_connect_near_device)),
                ((TextView) tip[0].getContentView().findViewById(R.id.tv_message)).getText().toString());
        tip[0].getContentView().findViewById(R.id.tv_ok).performClick();
        // OK leads to the app's detail settings, where the permission can be allowed.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void aCodeReadOnTheScanScreenSearchesForWatches() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // what the manifest lets a user allow
        shadowOf(application).grantPermissions(application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        mController = Robolectric.buildActivity(ConnectDeviceActivity.class);
        ConnectDeviceActivity connect = mController.setup().get();
        connect.findViewById(R.id.image_view).performClick();
        // The tap on image_view starts the scan screen for a result; receiveResult below finds the
        // request again by this Intent.
        waitFor(() -> shadowOf(connect).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(connect).getNextStartedActivityForResult();
        assertEquals(8, scan.requestCode);

        DeviceScanActivity scanner = Robolectric.buildActivity(DeviceScanActivity.class, scan.intent).setup().get();
        ShadowCamera camera = shadowOf(scanner.mCamera);
        // A blank frame holds no code, so the scanner must keep running.
        camera.invokePreviewCallback(frame(null));
        assertFalse(scanner.isFinishing());
        // A frame holding the address as a QR code makes the scanner finish with a result code.
        camera.invokePreviewCallback(frame("C0:FF:EE:00:00:01"));
        assertTrue(scanner.isFinishing());

        // Passes the scanner's result code back to the connect screen as the answer to that
        // request, with no data Intent; the screen then searches and shows its popup.
        shadowOf(connect).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), null);
        waitFor(() -> popup(connect) != null && popup(connect).isShowing());
    }

    /**
     * A 640 × 480 preview frame (NV21) of the QR code of the text, or of a blank wall for null.
     */
    private static byte[] frame(String text) throws WriterException {
        // NV21 holds a full-size luma plane, 640 × 480 = 307200 bytes, then chroma at half that
        // size: 460800 bytes in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 128 is neutral chroma, so the picture is greyscale; the luma part is overwritten below.
        Arrays.fill(frame, (byte) 128);
        // QRCodeWriter scales the code, with its margin, to fill 640 × 480; an empty BitMatrix of
        // that size has no bit set, so null gives a plain white frame.
        BitMatrix code = text == null ? new BitMatrix(640, 480) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 640, 480);
        for (int i = 0; i < 640 * 480; i++) {
            // Byte i is the pixel at x = i % 640, y = i / 640, so i = 641 is (1, 1); a set module
            // is black 0 and a clear one white 255.
            frame[i] = code.get(i % 640, i / 640) ? 0 : (byte) 255;
        }
        return frame;
    }

    @Test
    public void theConnectScreenKeepsTheServersConfigurationOfTheModels() throws Exception {
        mController = Robolectric.buildActivity(ConnectDeviceActivity.class);
        mController.setup();
        CommonConfigEntityDao configs = DbManager.getDaoSession().getCommonConfigEntityDao();
        // the server's rows (changed at 1700000000), not the built-in ones a failed request leaves
        waitFor(() -> configs.queryBuilder().where(CommonConfigEntityDao.Properties.LastTime.eq(1700000000L)).count() == 2);
        SharedPreferencesUtil.getInstance().setDeviceNum("3044");
        // With device number 3044 stored, SdkManager must report config 3 supported once the rows
        // are kept.
        assertTrue(SdkManager.getInstance().isSupportConfig(3));
    }

    /**
     * Opens the connect screen and taps the first model of the server's list.
     */
    private ConnectDeviceActivity pickTheFirstModel() throws InterruptedException {
        mController = Robolectric.buildActivity(ConnectDeviceActivity.class);
        ConnectDeviceActivity connect = mController.setup().get();
        RecyclerView models = connect.findViewById(R.id.recycler_view);
        // Waits for more than one model and a bound first row, so the click lands on a row that
        // exists.
        waitFor(() -> models.getAdapter().getItemCount() > 1 && models.findViewHolderForAdapterPosition(0) != null);
        // Tapping a model is what starts the search path each test then follows.
        models.findViewHolderForAdapterPosition(0).itemView.performClick();
        return connect;
    }

    private static PopupWindow popup(ConnectDeviceActivity connect) {
        try {
            // mCustomPopupWindow is private, so it is read by reflection; it holds null until the
            // screen creates it.
            Field field = ConnectDeviceActivity.class.getDeclaredField("mCustomPopupWindow");
            field.setAccessible(true);
            return (PopupWindow) field.get(connect);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test instead of reading as no popup.
            throw new AssertionError(e);
        }
    }
}
