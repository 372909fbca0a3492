/*
 * Logs a fresh account in against the local web server, stores its token and id in the
 * preferences, binds the watch SDK's BLE service, then opens MainActivity through its route and
 * checks the tabs. The checks run in order: the three tab titles, the page class behind each tab,
 * and that selecting a tab moves the pager.
 */
package com.lw.linwear.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;
import com.lw.module_device.fragment.DeviceFragment;
import com.lw.module_home.fragment.HomeFragment;
import com.lw.module_sport.fragment.SportFragment;
import com.lw.stubs.server.WebServerStandIn;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The main screen after a login, opened by its route: its three tabs with their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loggedInUserSeesTheHomeSportAndMeTabs() throws Exception {
        WebServerStandIn.startOnLoopback(0);
        // The user name gets the first 8 characters of a random UUID, so each run registers an
        // account name not used before; register and login both send this same body.
        RequestBody account = RequestBody.create(MediaType.parse("application/json"), "{\"username\":\"main"
                + UUID.randomUUID().toString().substring(0, 8) + "@example.com\",\"password\":\"abc12345\"}");
        // blockingFirst waits for the first response, so the account exists before login is
        // called.
        RemoteDataStore.getInstance().register(account).blockingFirst();
        UserInfoEntity user = RemoteDataStore.getInstance().login(account).blockingFirst().getData();
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
        // With the token, id and login flag stored, the screen starts as for a signed-in user.
        preferences.setUserToken(user.getToken());
        preferences.setUserId(user.getUserId());
        preferences.setLogin(true);
        preferences.setUserWeight("60.0kg");
        // the watch SDK binds its BLE service, which Robolectric does not create by itself
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        Application application = RuntimeEnvironment.getApplication();
        BleComService service = Robolectric.buildService(BleComService.class).create().get();
        // Robolectric hands this service's binder to any bindService call for BleComService, so
        // the SDK's bind succeeds without a running service.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, BleComService.class), service.onBind(null));

        // Under Robolectric the navigation only records the Intent; getNextStartedActivity takes
        // it, so the activity is built from the same extras the route set.
        ARouter.getInstance().build("/app/MainActivity").navigation(application);
        Intent started = shadowOf(application).getNextStartedActivity();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, started).setup();
        // Runs the tasks that setup posted to the main thread, so the tabs and pages exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = screen.get();

        // the pages hold views of the same ids, so the screen's own bound views are read
        TabLayout tabs = activity.mTabLayout;
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Home", "Sport", "Me"};
        for (int i = 0; i < titles.length; i++) {
            // Each tab uses a custom view whose tv_text holds the title.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_text);
            assertEquals(titles[i], title.getText().toString());
        }
        ViewPager pager = activity.mViewPager;
        Class<?>[] pages = {HomeFragment.class, SportFragment.class, DeviceFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // Compares only the class of the fragment the adapter gives for each position, in tab
            // order.
            assertEquals(pages[i], ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }

        // Selecting the second tab must move the pager to page 1, which checks that tabs and pager
        // are linked.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        // Takes the screen through the end of its life so it does not outlast the test.
        screen.pause().stop().destroy();
    }
}
