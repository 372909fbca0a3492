package com.lw.module_user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.ConnectedWatch;
import com.lw.module_user.R;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.callback.FissionAtCmdResultListener;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The units and the time format the device settings open by route: what the screens show and what
 * the watch stand-in is told.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitAndTimeStyleTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
    /**
     * Controllers of every screen a test starts, destroyed in closeScreens in the order they were
     * opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * What the watch answered to the time format (24 or 12) and the unit (0 metric, 1 imperial).
     */
    private final List<Integer> watchAnswers = new ArrayList<>();
    /**
     * Turns each answer into one integer so a test can compare the whole sequence as a string; for
     * example, a 12-hour pick while metric gives [12, 0].
     */
    private final FissionAtCmdResultListener watch = new FissionAtCmdResultListener() {
        @Override
        public void setTimeFormat(boolean is24hourTime) {
            watchAnswers.add(is24hourTime ? 24 : 12);
        }

        @Override
        public void setUnit(int unit) {
            watchAnswers.add(unit);
        }
    };

    @Before
    public void bindTheSdksService() {
        // the watch SDK binds its BLE service, which Robolectric does not create by itself
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        // Any bindService aimed at BleComService gets the binder of a real service created here,
        // so the SDK's binding succeeds inside the test.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BleComService.class),
                Robolectric.buildService(BleComService.class).create().get().onBind(null));
    }

    @After
    public void closeScreens() throws InterruptedException {
        for (ActivityController<?> screen : screens) {
            // Pause, stop, then destroy follows the lifecycle order, so each screen tears down as
            // it would on a device.
            screen.pause().stop().destroy();
        }
        // Only the time test connects; removing the listener before disconnecting keeps disconnect
        // traffic out of watchAnswers.
        if (FissionSdkBleManage.getInstance().isConnected()) {
            FissionSdkBleManage.getInstance().removeCmdResultListener(watch);
            ConnectedWatch.disconnect();
        }
        System.clearProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY);
    }

    /**
     * Navigating with the application context only records the start intent under Robolectric.
     * That intent is then used to build and set up the activity, so the activity receives whatever
     * the route put into it.
     */
    private <T extends Activity> T open(String route, Class<T> screen) {
        ARouter.getInstance().build(route).navigation(application);
        ActivityController<T> controller = Robolectric.buildActivity(screen, shadowOf(application).getNextStartedActivity()).setup();
        screens.add(controller);
        return controller.get();
    }

    @Test
    public void imperialPickedShowsTheHomeDistanceAndWeightAndTheProfileInItsUnitsAndMetricAgainTurnsThemBack() throws InterruptedException {
        // as the information steps leave a metric user
        preferences.setUserHeight("175cm");
        preferences.setUserHeightValue(175);
        preferences.setUserWeight("70.0kg");
        // A daily total and a weight entry give the home screen and the weight card values to
        // convert; the distance is expected first as 2.5 km.
        DbManager.getDaoSession().getWatchTotalEntityDao().insert(new WatchTotalEntity(null, System.currentTimeMillis(), 4321, 2500, 130000f, 0, 0, 0));
        DbManager.getDaoSession().getWeightEntityDao().insert(new WeightEntity(null, System.currentTimeMillis(), "70.0kg", 70, 0, 0));
        // A bare FragmentActivity hosts the home fragment, which ARouter returns as an instance.
        // commitNow attaches it at once, and idling the main looper lets it fill its views.
        ActivityController<FragmentActivity> main = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(main);
        Fragment home = (Fragment) ARouter.getInstance().build("/home/HomeFragment").navigation(main.get());
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The same views are read after each unit change, so the checks show the home screen
        // updating in place.
        TextView distance = main.get().findViewById(R.id.tv_distance);
        TextView distanceLabel = main.get().findViewById(R.id.tv_distance_label);
        assertEquals("2.5 km", distance.getText() + " " + distanceLabel.getText());

        UnitActivity units = open(RouterHub.USER_UNIT, UnitActivity.class);
        // The second row picks imperial. The weight card is polled because the change lands later:
        // 70 kg × 2.2046 ≈ 154.3 lb.
        units.findViewById(R.id.row_second).performClick();
        ConnectedWatch.waitFor(() -> "154.3".equals(weightCard()));
        // 2.5 km × 0.6214 ≈ 1.553, shown as 1.55 mi; 175 cm ÷ 2.54 ≈ 68.9, stored as 69in.
        assertEquals("1.55 mi", distance.getText() + " " + distanceLabel.getText());
        assertEquals("69in", preferences.getUserHeight());
        assertEquals("154.3lb", preferences.getUserWeight());
        assertFalse(preferences.isCentigradeUnit());

        // The first row returns to metric.
        units.findViewById(R.id.row_first).performClick();
        ConnectedWatch.waitFor(() -> "70.0".equals(weightCard()));
        // the miles shown, two decimals rounded down, back in kilometres
        assertEquals("2.49 km", distance.getText() + " " + distanceLabel.getText());
        // Height and weight come back as the exact metric strings, not as 69 × 2.54 = 175.26 cm.
        assertEquals("175cm", preferences.getUserHeight());
        assertEquals("70.0kg", preferences.getUserWeight());
    }

    /**
     * Data of main card row 4, the row the unit test polls for the shown weight.
     */
    private static String weightCard() {
        return DbManager.getDaoSession().getMainCardEntityDao().load(4L).getData();
    }

    @Test
    public void twelveHoursAndImperialPickedReachTheWatch() throws InterruptedException {
        // the phone's own clock shows 24 hours
        Settings.System.putString(application.getContentResolver(), Settings.System.TIME_12_24, "24");
        ConnectedWatch.connect();
        FissionSdkBleManage.getInstance().addCmdResultListener(watch);

        // The second row picks 12 hours. Two answers arrive: the new time format, then the unit,
        // still metric (0). So a single pick sends both settings.
        open(RouterHub.USER_TIME_STYLE, TimeStyleActivity.class).findViewById(R.id.row_second).performClick();
        ConnectedWatch.waitFor(() -> watchAnswers.size() == 2);
        assertEquals("[12, 0]", watchAnswers.toString());
        assertFalse(preferences.isTime24Hour());

        // Picking imperial sends both settings again, time format first, appending 12 then 1.
        open(RouterHub.USER_UNIT, UnitActivity.class).findViewById(R.id.row_second).performClick();
        ConnectedWatch.waitFor(() -> watchAnswers.size() == 4);
        assertEquals("[12, 0, 12, 1]", watchAnswers.toString());
    }
}
