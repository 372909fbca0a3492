/*
 * Connects the watch SDK to a named BLE client class through a BleComService bound in-process,
 * then walks from the settings route to LanguageActivity and picks languages. The command listener
 * records each language the watch confirms, so the test checks the watch, the default Locale and
 * the resources' configuration after picking German and again after going back to the system
 * language. Setup and teardown poll for the connection state; the listener is added only after
 * connecting and removed before disconnecting.
 */
package com.lw.module_user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.module_user.R;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.callback.FissionAtCmdResultListener;
import com.sysadex.wear.sdk.v2.constant.FissionConstant;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The language screen, opened from the settings route, with the watch stand-in connected.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The languages the watch confirmed.
     */
    private final List<Integer> watchLanguages = new ArrayList<>();
    /**
     * Only setLanguage is overridden; each confirmation appends one code, so the list size counts
     * answers.
     */
    private final FissionAtCmdResultListener watchAnswers = new FissionAtCmdResultListener() {
        @Override
        public void setLanguage(int language) {
            watchLanguages.add(language);
        }
    };

    @Before
    public void connectWatch() throws InterruptedException {
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        // The created service's binder is registered for bindService on its component name, so the
        // SDK's bind reaches this instance.
        BleComService service = Robolectric.buildService(BleComService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, BleComService.class), service.onBind(null));
        // Initialised only after the binder is registered; the connection is then awaited, since
        // it completes asynchronously.
        SdkManager.getInstance().init(application, 2);
        SdkManager.getInstance().connectDevice("C0:FF:EE:00:00:01", false);
        waitFor(() -> FissionSdkBleManage.getInstance().isConnected());
        FissionSdkBleManage.getInstance().addCmdResultListener(watchAnswers);
    }

    @After
    public void disconnectWatch() throws InterruptedException {
        // Removed first so that nothing sent during disconnect lands in the list.
        FissionSdkBleManage.getInstance().removeCmdResultListener(watchAnswers);
        SdkManager.getInstance().disconnectDevice(false);
        waitFor(() -> !FissionSdkBleManage.getInstance().isConnected());
        // Cleared last so the client class does not carry over to later tests.
        System.clearProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY);
    }

    /**
     * Fails with "no answer in time" once 10 s have passed; each pass drains the main looper and
     * sleeps 20 ms.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void pickedLanguageBecomesTheAppsAndTheWatchsAndTheSystemOneComesBack() throws InterruptedException {
        // Navigating with the application context records the start on the application's shadow,
        // where getNextStartedActivity picks it up to build SettingActivity.
        ARouter.getInstance().build("/user/setting").navigation(application);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.tv_language).performClick();
        Intent started = shadowOf(application).getNextStartedActivity();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the fourth language of the list
        RecyclerView list = language.findViewById(R.id.recyclerView);
        // Position 3 holds German; one answer is awaited before the watch code and the app locale
        // are checked.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> watchLanguages.size() == 1);
        assertEquals(FissionConstant.LG_GERMAN, (int) watchLanguages.get(0));
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", language.getResources().getConfiguration().locale.getLanguage());

        // Robolectric's system language is English
        language.findViewById(R.id.root).performClick();
        // A second confirmation must arrive, this time LG_EN, and the application's configuration
        // must be back to en.
        waitFor(() -> watchLanguages.size() == 2);
        assertEquals(FissionConstant.LG_EN, (int) watchLanguages.get(1));
        assertEquals("en", application.getResources().getConfiguration().locale.getLanguage());
    }
}
