/*
 * Tests the device tab of MainActivity end to end, with WatchStandInClient as the SDK's Bluetooth
 * client and WebServerStandIn as the server. It covers finding, binding and showing a watch, a
 * firmware check that finds a newer version with an upgrade run to 100%, and medals earned from a
 * stored step record. setUp picks the client and the watch's name through system properties, hands
 * BleComService's binder to bindService, grants the Bluetooth permissions and enables the adapter.
 * Every screen is opened through open so that tearDown can destroy it, and tearDown also
 * disconnects and clears the properties.
 */
package com.lw.module_device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.C;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MedalRecordEntityDao;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.utils.MedalManagerUtils;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.activity.MainActivity;
import com.lw.module_device.ConnectedWatch;
import com.lw.module_device.R;
import com.lw.module_device.activity.BindDeviceActivity;
import com.lw.module_device.activity.ConnectDeviceActivity;
import com.lw.module_device.activity.DeviceSettingActivity;
import com.lw.module_device.activity.DeviceUpgradeActivity;
import com.lw.module_device.adapter.MedalAdapter;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.lw.module_device.ConnectedWatch.waitFor;

/**
 * The device tab with the watch stand-in (named as the model G20) and the web server stand-in:
 * connecting the watch, the firmware check and upgrade, the medals.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {

    /** The screens opened, destroyed after each test so that none stays registered for events. */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    /**
     * Runs before every test; the server is started again each time on a free port.
     */
    @Before
    public void setUp() throws Exception {
        WebServerStandIn.startOnLoopback(0);
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, WatchStandInClient.class.getName());
        // The name the watch gives; the bind screen must receive it as the watch_name extra, and
        // the tab must show it.
        System.setProperty("watch.standin.name", "G20 Watch");
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BleComService.class),
                Robolectric.buildService(BleComService.class).create().get().onBind(null));
        // The runtime Bluetooth permissions and an enabled adapter that scanning and connecting on
        // the platform call for.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // as the information steps leave it
        SharedPreferencesUtil.getInstance().setUserWeight("60.0kg");
    }

    @After
    public void tearDown() throws Exception {
        // Destroys every screen the test opened, in the order it was opened.
        for (ActivityController<?> screen : mScreens) {
            screen.pause().stop().destroy();
        }
        // Disconnects only if still connected, then waits for the SDK to report it before the main
        // looper is idled.
        if (FissionSdkBleManage.getInstance().isConnected()) {
            FissionSdkBleManage.getInstance().disconnectBleDevice();
            waitFor(() -> !FissionSdkBleManage.getInstance().isConnected());
            // the app hears of the disconnection (a sync the home page started ends with it)
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cleared so that tests in other classes do not pick up this client or this watch name.
        System.clearProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY);
        System.clearProperty("watch.standin.name");
    }

    @Test
    public void theWatchIsFoundBoundAndShownConnectedWithItsBattery() throws Exception {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        DeviceFragment tab = deviceTab(main);
        TextView state = tab.getView().findViewById(R.id.tv_state);
        // Before any bind, the tab shows the to-connect text.
        assertEquals(main.getString(R.string.public_to_connect_device), state.getText().toString());

        tab.getView().findViewById(R.id.card_view).performClick();
        Intent connectIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectDeviceActivity.class.getName(), connectIntent.getComponent().getClassName());
        ConnectDeviceActivity connect = open(Robolectric.buildActivity(ConnectDeviceActivity.class, connectIntent));
        RecyclerView models = connect.findViewById(R.id.recycler_view);
        // Waits for more than the footer and for a bound first row, since the layout can lag
        // behind the data.
        waitFor(() -> models.getAdapter().getItemCount() > 1 && models.findViewHolderForAdapterPosition(0) != null);
        // the models G20 and H1, then the help footer
        assertEquals(3, models.getAdapter().getItemCount());

        models.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The popup of found watches is created later, so this polls its private field until it is
        // set.
        waitFor(() -> popup(connect) != null);
        RecyclerView found = popup(connect).getContentView().findViewById(R.id.recycler_view);
        waitFor(() -> found.getAdapter().getItemCount() > 0 && found.findViewHolderForAdapterPosition(0) != null);
        assertEquals("C0:FF:EE:00:00:01", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_mac)).getText().toString());

        // Tapping the found watch starts BindDeviceActivity and passes along the name it reported.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent bindIntent = shadowOf(connect).getNextStartedActivity();
        assertEquals("G20 Watch", bindIntent.getStringExtra("watch_name"));
        BindDeviceActivity bind = open(Robolectric.buildActivity(BindDeviceActivity.class, bindIntent));
        // The bind screen finishes itself once the bind is done and starts MainActivity with
        // bind_device set; the stored address, device number and SDK type are then checked.
        waitFor(bind::isFinishing);
        Intent mainIntent = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertTrue(mainIntent.getBooleanExtra("bind_device", false));
        assertEquals("C0:FF:EE:00:00:01", SharedPreferencesUtil.getInstance().getBluetoothAddress());
        assertEquals("411", SharedPreferencesUtil.getInstance().getDeviceNum());
        assertEquals(2, SharedPreferencesUtil.getInstance().getSdkType());

        // The pattern accepts any number of battery digits, since the level comes from the watch.
        waitFor(() -> state.getText().toString().matches("Connected \\| Battery \\d+%"));
        assertEquals("G20 Watch", ((TextView) tab.getView().findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void newerFirmwareShowsTheRedDotAndItsUpgradeReaches100Percent() throws Exception {
        // Stored as after an earlier bind, so that the connect syncs the device, and the wait
        // below holds until the watch's version is stored.
        SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance();
        spu.setConnectName("G20 Watch");
        spu.setBluetoothAddress("C0:FF:EE:00:00:01");
        spu.setDeviceNum("411");
        spu.setSdkType(2);
        ConnectedWatch.connect();
        waitFor(() -> "V1.2.0".equals(spu.getDeviceVersion()));

        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        DeviceFragment tab = deviceTab(main);
        // The red dot appears once the tab has compared the stored version with the server's newer
        // one.
        waitFor(() -> tab.getView().findViewById(R.id.view_dot).getVisibility() == View.VISIBLE);
        assertEquals("V1.3.0", spu.getNewVersion());

        // Each next screen is built from the intent its predecessor recorded: the tab root leads
        // to settings, and the upgrade card leads to the upgrade screen.
        tab.getView().findViewById(R.id.rl_root).performClick();
        DeviceSettingActivity setting = open(Robolectric.buildActivity(DeviceSettingActivity.class, shadowOf(main).getNextStartedActivity()));
        setting.findViewById(R.id.card_upgrade).performClick();
        DeviceUpgradeActivity upgrade = open(Robolectric.buildActivity(DeviceUpgradeActivity.class, shadowOf(setting).getNextStartedActivity()));
        upgrade.findViewById(R.id.btn_keep).performClick();
        TextView progress = upgrade.findViewById(R.id.tv_version);
        // During the upgrade tv_version shows the percentage; "100%" and the finish label on the
        // button mark the end.
        waitFor(() -> "100%".equals(progress.getText().toString()));
        assertEquals(upgrade.getString(R.string.public_upgrade_finish), ((Button) upgrade.findViewById(R.id.btn_keep)).getText().toString());
    }

    @Test
    public void medalsEarnedFromTheStepRecordsAreKeptOnTheServerAndShownOnTheTab() throws Exception {
        SharedPreferencesUtil.getInstance().setUserId(UUID.randomUUID().toString());
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        MedalAdapter medals = (MedalAdapter) field(deviceTab(main), "medalAdapter");
        long now = System.currentTimeMillis();
        // A step record of 12000 steps at the current time; no other field of it is asserted on.
        DbManager.getDaoSession().getStepEntityDao().insert(new StepEntity(null, now, 12000, 8.4f, 480, 0,
                "G20 Watch", "C0:FF:EE:00:00:01", "411", 0, 0, 0, 0, 0));

        // as the home page does once its cards are refreshed
        MedalManagerUtils.checkMedal();

        // Waits until the tab's adapter holds exactly two medals.
        waitFor(() -> medals.getData().size() == 2);
        // 10 thousand and a thousand steps in all, the higher type first
        assertEquals(C.MEDAL_AMASS_STEP_THOUSAND_10, medals.getData().get(0).getMedalType());
        assertEquals(C.MEDAL_AMASS_STEP_THOUSAND_1, medals.getData().get(1).getMedalType());
        MedalRecordEntityDao records = DbManager.getDaoSession().getMedalRecordEntityDao();
        // detachAll drops the session's cached entities, so the count comes from the database;
        // zero rows with IsSync 0 means every medal record was sent.
        records.detachAll();
        assertEquals(0, records.queryBuilder().where(MedalRecordEntityDao.Properties.IsSync.eq(0)).count());
    }

    /**
     * The controller is recorded before setup, so tearDown destroys it even if setup or a later
     * step fails.
     */
    private <T extends Activity> T open(ActivityController<T> controller) {
        mScreens.add(controller);
        return controller.setup().get();
    }

    /**
     * Finds the tab by type among MainActivity's fragments and fails with an AssertionError if
     * there is none.
     */
    private static DeviceFragment deviceTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceFragment) {
                return (DeviceFragment) fragment;
            }
        }
        throw new AssertionError("no device tab");
    }

    /**
     * The popup is held only in a private field, read through the field helper.
     */
    private static PopupWindow popup(ConnectDeviceActivity connect) {
        return (PopupWindow) field(connect, "mCustomPopupWindow");
    }

    /**
     * Reads a field declared on the target's own class; getDeclaredField does not search
     * superclasses. Reflection failures are wrapped in AssertionError, so callers fail the test
     * without declaring checked exceptions.
     */
    private static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
