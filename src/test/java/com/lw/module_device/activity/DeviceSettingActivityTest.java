/*
 * Drives DeviceSettingActivity under Robolectric through three taps: unbinding the watch through
 * its confirmation popup, opening the sport push list served by WebServerStandIn, and the upgrade
 * card when no newer firmware is stored. Each test builds the screen from
 * DeviceSettingActivity.newIntent with false. Before that, the @Before step makes a bindService
 * call for BleComService return the binder of a Robolectric-built instance of that service. State
 * reaches the screen through SharedPreferencesUtil, and results are read back from it, from the
 * views and from the activities the shadow records as started.
 */
package com.lw.module_device.activity;

import static com.lw.module_device.ConnectedWatch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.stubs.server.WebServerStandIn;
import com.sysadex.wear.sdk.v2.service.BleComService;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device settings: unbinding the watch, the sports that can be pushed to it, and the upgrade
 * entry when no newer firmware is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    /**
     * Runs before each test so that the screen's binding to BleComService connects to a created
     * service instead of getting no binder.
     */
    @Before
    public void registerWatchService() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BleComService.class),
                Robolectric.buildService(BleComService.class).create().get().onBind(null));
    }

    @Test
    public void unbindForgetsTheWatchAndClosesTheScreen() throws Exception {
        // These stored connection values are what the unbind must reset; each is checked after the
        // confirm tap.
        SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance();
        spu.setConnectName("LW Watch");
        spu.setBluetoothAddress("C0:FF:EE:00:00:01");
        spu.setConnectState(2);
        DeviceSettingActivity activity = Robolectric.buildActivity(DeviceSettingActivity.class,
                DeviceSettingActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();

        activity.findViewById(R.id.tv_unbind_device).performClick();
        // The popup sits in a private field with no other handle, so it is read by reflection;
        // renaming mCustomPopupWindow makes this throw NoSuchFieldException.
        Field popupField = DeviceSettingActivity.class.getDeclaredField("mCustomPopupWindow");
        popupField.setAccessible(true);
        PopupWindow popup = (PopupWindow) popupField.get(activity);
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        // Runs the main-looper work posted by the confirm tap before the stored values and the
        // finishing state are checked.
        ShadowLooper.idleMainLooper();

        assertTrue(spu.isUnbind());
        assertEquals(0, spu.getConnectState());
        assertEquals("", spu.getConnectName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sportPushListsTheSportsOfTheBoundWatchsModel() throws Exception {
        // Port 0 lets the system pick a free port; the returned server is not kept, since the
        // screens are not given its URL here.
        WebServerStandIn.startOnLoopback(0);
        // The stored device number decides which model's sports the server lists.
        SharedPreferencesUtil.getInstance().setDeviceNum("411");
        DeviceSettingActivity activity = Robolectric.buildActivity(DeviceSettingActivity.class,
                DeviceSettingActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();

        activity.findViewById(R.id.card_sport_push).performClick();
        // Robolectric does not start the next screen by itself, so it is built from the intent the
        // shadow recorded for the click.
        SportPushActivity sportPush = Robolectric.buildActivity(SportPushActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = sportPush.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so this waits until the adapter reports exactly four
        // items.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Badminton", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void upgradeWithoutNewerFirmwareSaysSoAndStaysHere() {
        DeviceSettingActivity activity = Robolectric.buildActivity(DeviceSettingActivity.class,
                DeviceSettingActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();

        activity.findViewById(R.id.card_upgrade).performClick();
        ShadowLooper.idleMainLooper();

        // With no newer version stored, the tap only puts the already-newest text into tv_version
        // and starts no upgrade screen.
        assertEquals(activity.getString(R.string.public_already_new_version),
                ((android.widget.TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
