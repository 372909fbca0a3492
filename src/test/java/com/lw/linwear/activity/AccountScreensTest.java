/*
 * Runs the account screens under Robolectric and checks both the saved preferences and what
 * WebServerStandIn keeps on the server side. Most tests launch a screen with StartApp.launch, then
 * drive it with StartApp.click scripts whose steps are separated by semicolons, and assert the
 * screen class and toast that result. Helpers register accounts and log in through RemoteDataStore
 * to set up or confirm server state. Screens opened by a test are closed after it, while the
 * preferences singleton is shared by all tests.
 */
package com.lw.linwear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.contracts.request.UpdateUserInfo;
import com.lw.commonsdk.data.JsonUtil;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;
import com.lw.linwear.StartApp;
import com.lw.module_device.activity.ConnectDeviceActivity;
import com.lw.stubs.server.WebServerStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The account jobs through their screens against the web server stand-in: quick login, login with
 * account and password, registration, the password reset, the user information of the first
 * login, the background process page and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The Robolectric application, used for strings, the content resolver, started intents and
     * system services.
     */
    private final Application mApplication = RuntimeEnvironment.getApplication();
    /**
     * The same preferences instance the screens write, so assertions read what the app saved.
     */
    private final SharedPreferencesUtil mPreferences = SharedPreferencesUtil.getInstance();

    /**
     * Closing every screen after each test keeps one test's activities from being the starting
     * screen of the next.
     */
    @After
    public void closeScreens() {
        StartApp.closeAll();
    }

    private static String newAccount() {
        return "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /**
     * Registers directly on the server without screens, for tests that need an existing account.
     */
    private static void register(String account, String password) throws Exception {
        // The port argument is 0 here and at the URL check in the quick-login test.
        WebServerStandIn.startOnLoopback(0);
        JSONObject json = new JSONObject().put("username", account).put("password", password);
        // A code other than 200 fails the test at once, before any screen is opened.
        assertEquals(200, RemoteDataStore.getInstance().register(JsonUtil.getRequestBody(json)).blockingFirst().getCode());
    }

    /**
     * The token of a login to the account, registered with the password abc12345.
     */
    private static String loginToken(String account) throws Exception {
        // The account must exist before the login call; otherwise getData() would have no token to
        // read.
        register(account, "abc12345");
        JSONObject credentials = new JSONObject().put("username", account).put("password", "abc12345");
        return RemoteDataStore.getInstance().login(JsonUtil.getRequestBody(credentials)).blockingFirst().getData().getToken();
    }

    @Test
    public void quickLoginLogsInWithThisPhonesIdAfterTheAgreementItLinks() throws Exception {
        // A random Android ID gives this test a phone the server has not seen before.
        String androidId = UUID.randomUUID().toString().substring(0, 16);
        Settings.Secure.putString(mApplication.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        Activity screen = StartApp.launch(FreeLoginActivity.class);

        screen = StartApp.click(screen, "Agree;Privacy policy");
        assertEquals(WebActivity.class, screen.getClass());
        // The privacy link must open WebActivity titled with the public_privacy string.
        assertEquals(mApplication.getString(R.string.public_privacy), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        String loaded = shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the URL prefix is fixed; the value after side= is not checked.
        assertTrue(loaded, loaded.startsWith(WebServerStandIn.startOnLoopback(0).url() + "/manual/privacyPolicyCustom?appType=10&side="));

        // Going back returns to the login page, whose no-account button logs in and lands on the
        // background process page.
        screen = StartApp.click(screen, "[back];Start without an account");
        assertEquals(BackgroundProcessActivity.class, screen.getClass());
        assertTrue(mPreferences.isLogin());
        // The saved UUID must be the name-based UUID of the Android ID's UTF-8 bytes, so the same
        // ID always maps to the same identity.
        assertEquals(UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString(), mPreferences.getUUID());
        String userId = mPreferences.getUserId();

        // the same phone comes back to the same account
        StartApp.click(StartApp.launch(FreeLoginActivity.class), "Start without an account");
        assertEquals(userId, mPreferences.getUserId());
    }

    @Test
    public void googleLoginLogsInAsTheAccountPickedInGooglesSignIn() throws Exception {
        String email = newAccount();
        // These properties choose the e-mail and name the Google sign-in returns. The finally
        // block clears them so later tests do not inherit them.
        System.setProperty("google.standin.email", email);
        System.setProperty("google.standin.name", "Gail");
        try {
            Activity screen = StartApp.click(StartApp.launch(FreeLoginActivity.class), "Agree;Log in with Google");

            assertEquals(BackgroundProcessActivity.class, screen.getClass());
            assertTrue(mPreferences.isLogin());
            assertEquals("Gail", mPreferences.getUserName());
            // the server keeps a Google user (third-party type 5) of that e-mail
            JSONObject google = new JSONObject().put("thirdType", 5).put("userIdentify", email);
            // Logging in again as type 5 with the same e-mail must return the user id the screen
            // saved, which shows the server stored that user.
            assertEquals(mPreferences.getUserId(), RemoteDataStore.getInstance().thirdLogin(JsonUtil.getRequestBody(google)).blockingFirst().getData().getUserId());
        } finally {
            System.clearProperty("google.standin.email");
            System.clearProperty("google.standin.name");
        }
    }

    @Test
    public void loginWithAccountAndPasswordAfterTheRefusedTriesKeepsTheProfile() throws Exception {
        String account = newAccount();
        // the profile saved from another phone
        mPreferences.setUserToken(loginToken(account));
        // The seconds value 946684800 is expected back in the preferences as 946684800000
        // milliseconds.
        RemoteDataStore.getInstance().updateUserInfo(new UpdateUserInfo("", 946684800L, "Bob", 1, 180, 80.0)).blockingFirst();
        // Clearing the token makes the later screen login the only source of the profile.
        mPreferences.setUserToken("");
        Activity screen = StartApp.launch(FreeLoginActivity.class);

        screen = StartApp.click(screen, "Agree;Log in or register;E-mail=" + account + ";Enter the password=abc1234");
        // A seven-character password, abc1234, leaves the login button disabled.
        assertFalse(screen.findViewById(R.id.btn_login).isEnabled());
        screen = StartApp.click(screen, "abc1234=abc12345;I have read and agree to the;Log in");
        // The toast shows the agreement box was unchecked at this Log in, so no request was made.
        assertEquals(mApplication.getString(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement), StartApp.latestToast());
        // The box is ticked again and the account is changed to an unregistered address, so the
        // server's refusal text is shown as a toast.
        screen = StartApp.click(screen, "I have read and agree to the;" + account + "=other" + account + ";Log in");
        assertEquals("this account is not registered", StartApp.latestToast());
        // A failed login keeps the user on LoginActivity.
        assertEquals(LoginActivity.class, screen.getClass());

        screen = StartApp.click(screen, "other" + account + "=" + account + ";Log in");
        // The profile that was saved earlier is loaded into the preferences on a successful login.
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(account, mPreferences.getUserAccount());
        assertFalse(mPreferences.getUserToken().isEmpty());
        assertEquals("Bob", mPreferences.getUserName());
        assertEquals("180cm", mPreferences.getUserHeight());
        assertEquals(946684800000L, mPreferences.getUserBirthday());
    }

    @Test
    public void logOutWithoutAWatchSinceTheStartLeadsBackToTheLogin() throws Exception {
        mPreferences.setUserToken(loginToken(newAccount()));
        // Marks the user logged in so MainActivity opens as for a returning user.
        mPreferences.setLogin(true);
        // as the information steps leave it
        mPreferences.setUserWeight("60.0kg");

        // Confirming the logout must return to the quick-login page and clear the login flag.
        Activity screen = StartApp.click(StartApp.launch(MainActivity.class), "Log out;OK");
        assertEquals(FreeLoginActivity.class, screen.getClass());
        assertFalse(mPreferences.isLogin());
    }

    @Test
    public void registeredAccountLogsInFromTheConfirmation() throws Exception {
        String account = newAccount();
        Activity screen = StartApp.launch(RegisterActivity.class);

        // After registering, the confirmation's Log in leads to WelcomeActivity with the account
        // saved.
        screen = StartApp.click(screen, "E-mail=" + account + ";Password=abc12345;Enter the new password again=abc12345;Register;Log in");
        assertEquals(WelcomeActivity.class, screen.getClass());
        assertTrue(mPreferences.isLogin());
        assertEquals(account, mPreferences.getUserAccount());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCaptchaThenLogsIn() throws Exception {
        String account = newAccount();
        register(account, "abc12345");
        Activity screen = StartApp.launch(LoginActivity.class);

        // The code typed is built from the account, which is what the server in this test accepts
        // as the mailed code.
        screen = StartApp.click(screen, "E-mail=" + account + ";Forgot the password?;Get code;"
                + "Enter the verification code sent to your e-mail=captcha for " + account + ";Next");
        assertEquals(ResetPasswordActivity.class, screen.getClass());
        screen = StartApp.click(screen, "Enter a new password=new12345;Enter the new password again=new12345;Next;Log in");
        assertEquals(WelcomeActivity.class, screen.getClass());
        assertEquals(account, mPreferences.getUserAccount());
        JSONObject old = new JSONObject().put("username", account).put("password", "abc12345");
        // After the reset, the old password is refused with 403.
        assertEquals(403, RemoteDataStore.getInstance().login(JsonUtil.getRequestBody(old)).blockingFirst().getCode());
    }

    @Test
    public void informationOfTheFirstLoginIsSavedOnTheServerInItsUnitsAndKept() throws Exception {
        // A fresh Android ID makes the quick login create a new account with no saved information.
        Settings.Secure.putString(mApplication.getContentResolver(), Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().substring(0, 16));
        Activity screen = StartApp.launch(FreeLoginActivity.class);

        // inches and pounds chosen: shown so, sent in centimetres and kilograms
        screen = StartApp.click(screen, "Agree;Start without an account;Next;Next;Nickname=Ann;Next;Female;Next;Next;in;Next;Next;Right hand;Complete");
        assertEquals(ConnectDeviceActivity.class, screen.getClass());
        assertTrue(mPreferences.isUserInfo());
        assertEquals("Ann", mPreferences.getUserName());
        // The female choice is stored locally as 0, while the server stores 2 for it.
        assertEquals(0, mPreferences.getUserSex());
        // 67 inches is shown as is; the server gets 67 × 2.54 = 170.18, kept as 170.
        assertEquals("67in", mPreferences.getUserHeight());
        assertEquals("lb", mPreferences.getLabelWeight());

        // A new quick login with the same UUID reads back what the information steps sent.
        JSONObject phone = new JSONObject().put("thirdType", 1).put("userIdentify", mPreferences.getUUID());
        BaseResponseEntity<UserInfoEntity> again = RemoteDataStore.getInstance().thirdLogin(JsonUtil.getRequestBody(phone)).blockingFirst();
        UserInfoEntity user = again.getData();
        assertEquals(0, user.getIsGuide());
        assertEquals("Ann", user.getNickname());
        assertEquals(2, user.getSex());
        assertEquals(170, user.getStature());
        // 110 pounds divided by 2.2046226 is about 49.9 kg, checked within 0.01.
        assertEquals(110 / 2.2046226, user.getWeight(), 0.01);
    }

    @Test
    public void backgroundProcessPageFromTheHomePageAsksToIgnoreBatteryOptimization() {
        // Navigating from the application context only records the start, so the recorded intent
        // is fed to Robolectric to build the screen with process_type 2.
        ARouter.getInstance().build("/app/BackgroundProcessActivity").withInt("process_type", 2).navigation(mApplication);
        Intent started = shadowOf(mApplication).getNextStartedActivity();
        ActivityController<BackgroundProcessActivity> controller = Robolectric.buildActivity(BackgroundProcessActivity.class, started).setup();
        BackgroundProcessActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_back).getVisibility());
        // For this type the back arrow shows and the keep button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_keep).getVisibility());

        screen.findViewById(R.id.btn_setting).performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(mApplication).getNextStartedActivity().getAction());
        // allowed in the settings, then back on the page
        shadowOf((PowerManager) mApplication.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(mApplication.getPackageName(), true);
        // Pause then resume makes the page read the power state again, so the allowed hint appears
        // and the settings button hides.
        controller.pause().resume();
        assertEquals(mApplication.getString(R.string.public_background_process_allowed), ((TextView) screen.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_setting).getVisibility());
    }
}
