/*
 * Signs in to Google Fit from GoogleFitActivity, with the account email read from a system
 * property, and checks the page switches to its connected state. It then writes two step rows,
 * names a BLE client class for the watch SDK and adds the home fragment obtained through ARouter,
 * so that the steps get pushed to Fit; the Fit history of the signed-in account is then read back.
 * The @After method closes launched pages, clears both properties and signs out, since the sign-in
 * would otherwise carry into later tests.
 */
package com.lw.module_user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.StartApp;
import com.lw.module_user.R;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Google Fit connected from its page through Google's sign-in (its stand-in), then given the
 * watch's steps by the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitActivityTest {

    private final Application mApplication = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        StartApp.closeAll();
        System.clearProperty("google.standin.email");
        System.clearProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY);
        // the signed-in account outlives the test in play-services-auth
        GoogleSignIn.getClient(mApplication, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    @Test
    public void connectedFitTakesTheStepsTheHomePageShows() throws Exception {
        // A random suffix gives each run a fresh sign-in email.
        System.setProperty("google.standin.email", "fit" + UUID.randomUUID().toString().substring(0, 8) + "@example.com");
        Activity page = StartApp.launch(GoogleFitActivity.class);
        // Before sign-in the revoke button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.btn_keep).getVisibility());

        page.findViewById(R.id.iv_google_fit).performClick();
        // StartApp.follow is given the page and 1000; the page it returns must be
        // GoogleFitActivity again, now connected.
        page = StartApp.follow(page, 1000);
        assertEquals(GoogleFitActivity.class, page.getClass());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_keep).getVisibility());
        assertEquals(page.getString(R.string.public_google_fit_revoke), ((TextView) page.findViewById(R.id.btn_keep)).getText().toString());
        assertEquals(page.getString(R.string.public_google_fit), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // the watch's steps of the last two hours, then the home page
        long now = System.currentTimeMillis();
        // Two rows, two hours and one hour old, with 100 and 300 steps; the null id lets the DAO
        // assign one.
        DbManager.getDaoSession().getStepEntityDao().insertInTx(
                new StepEntity(null, now - 7200000L, 100, 0.1f, 4f, 2, "Watch", "AA", "A1", 0, 0, 0, 0, 0),
                new StepEntity(null, now - 3600000L, 300, 0.2f, 12f, 2, "Watch", "AA", "A1", 0, 0, 0, 0, 0));
        SharedPreferencesUtil.getInstance().setUserWeight("60.0kg");
        // Set before the home page is built, so the watch SDK is created with this client class.
        System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Built through its ARouter route and added with commitNow so it is attached before the
        // looper is idled.
        Fragment homePage = (Fragment) ARouter.getInstance().build("/home/HomeFragment").navigation(home.get());
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, homePage).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The first entry of the account's history must be the cumulative step DataSet, with one
        // point per row, 100 then 300.
        List<Object> fit = HistoryClient.historyOf(GoogleSignIn.getLastSignedInAccount(mApplication));
        DataSet steps = (DataSet) fit.get(0);
        assertEquals(DataType.TYPE_STEP_COUNT_CUMULATIVE, steps.getDataType());
        List<String> counts = new ArrayList<>();
        for (DataPoint point : steps.getDataPoints()) {
            counts.add(String.valueOf(point.getValue(Field.FIELD_STEPS)));
        }
        assertEquals(Arrays.asList("100", "300"), counts);
        // Tearing the host down ends the home page's work before the @After method signs out.
        home.pause().stop().destroy();
    }
}
