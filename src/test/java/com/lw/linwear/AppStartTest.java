package com.lw.linwear;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lw.linwear.activity.FreeLoginActivity;
import com.lw.linwear.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start as Android does it: the Application, the launcher's splash, and after it the
 * guide for a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void freshInstallGoesFromTheSplashToTheGuideThenToQuickLogin() throws Exception {
        Activity activity = StartApp.launch();
        assertEquals(GuideActivity.class, activity.getClass());

        activity = StartApp.click(activity, "Start");
        assertEquals(FreeLoginActivity.class, activity.getClass());
    }
}
