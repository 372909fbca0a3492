package com.lw.commonsdk.contracts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.stubs.server.WebServerStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * The account presenter's refusals against the web server stand-in: a wrong password, input that
 * is not sent, and a captcha other than the mailed one.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginContractTest {

    /**
     * One server for the whole class, started once before any test.
     */
    private static WebServerStandIn sServer;

    /**
     * Records what the presenter hands the screen.
     */
    private static class RecordingView implements LoginContract.View {
        /**
         * user comes from renderUserInfo, registered from registerSuccess; both failure methods
         * feed one list, so a test sees any refusal in one place.
         */
        UserInfoEntity user;
        UserInfoEntity registered;
        final List<String> failures = new ArrayList<>();
        boolean codeSent;
        boolean codeChecked;

        @Override
        public void renderUserInfo(UserInfoEntity userInfo) {
            user = userInfo;
        }

        @Override
        public void registerSuccess(UserInfoEntity userInfo) {
            registered = userInfo;
        }

        @Override
        public void onFailureMsg(String msg, boolean b) {
            // The boolean is ignored; only the message is kept.
            failures.add(msg);
        }

        @Override
        public void onGetCodeSuccess() {
            codeSent = true;
        }

        @Override
        public void onSuccess() {
            codeChecked = true;
        }

        @Override
        public void failure(String message) {
            failures.add(message);
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty view and its own
     * presenter.
     */
    private final RecordingView view = new RecordingView();
    private final LoginContract.Presenter presenter = new LoginContract.Presenter();

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose any free port.
        sServer = WebServerStandIn.startOnLoopback(0);
    }

    private static String newAccount() {
        // Eight characters of a random UUID make each account distinct from those already
        // registered on the shared server.
        return "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Fails the test once the ten seconds are up.
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            // Runs the tasks queued on the main looper so callbacks posted there reach the view.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private UserInfoEntity registerAndLogin(String account, String password) throws InterruptedException {
        presenter.mView = view;
        presenter.registerByEmail(true, account, password, password);
        // Waits for either outcome, so a refusal ends the wait at once instead of at the deadline.
        await(() -> view.registered != null || !view.failures.isEmpty());
        // Comparing against an empty list puts any failure messages into the assertion output.
        assertEquals(new ArrayList<>(), view.failures);
        presenter.login(account, password);
        await(() -> view.user != null || !view.failures.isEmpty());
        assertEquals(new ArrayList<>(), view.failures);
        return view.user;
    }

    @Test
    public void registeredAccountLogsInOnlyWithItsPassword() throws InterruptedException {
        String account = newAccount();
        UserInfoEntity user = registerAndLogin(account, "abc12345");
        assertEquals(account, user.getUsername());
        assertEquals(1, user.getIsGuide());
        assertTrue(user.getToken().length() > 0);

        // Cleared so the final assertNull proves the wrong-password login rendered no user.
        view.user = null;
        presenter.login(account, "abc99999");
        await(() -> !view.failures.isEmpty());
        // The first entry is this refusal, since registerAndLogin already asserted the list was
        // empty.
        assertEquals("the password is wrong", view.failures.get(0));
        assertNull(view.user);
    }

    @Test
    public void registrationChecksTheInputBeforeSending() {
        presenter.mView = view;
        // Each call is refused while it runs: an address without a domain, a password of digits
        // only, and false as the first argument.
        presenter.registerByEmail(true, "not-an-address", "abc12345", "abc12345");
        presenter.registerByEmail(true, newAccount(), "12345678", "12345678");
        presenter.registerByEmail(false, newAccount(), "abc12345", "abc12345");
        // No await is needed, because the input checks report before anything is sent.
        assertEquals(3, view.failures.size());
        assertNull(view.registered);
    }

    @Test
    public void captchaOtherThanTheMailedOneIsRefused() throws InterruptedException {
        String account = newAccount();
        registerAndLogin(account, "abc12345");

        presenter.sendCode(account, 1, 1);
        await(() -> view.codeSent);
        String captcha = sServer.lastCaptcha(account);
        String wrong = captcha.equals("000000") ? "111111" : "000000";

        presenter.checkCode(true, account, wrong, 1, 1);
        await(() -> !view.failures.isEmpty());
        assertEquals("the verification code is wrong", view.failures.get(0));
        // A refused code must not also report success.
        assertTrue(!view.codeChecked);
    }
}
