package com.lw.module_user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;
import com.lw.module_user.adapter.FeedbackRecordAdapter;
import com.lw.stubs.server.WebServerStandIn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The user pages the device tab opens by route, against the web server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
    private String account;

    @Before
    public void logIn() throws IOException {
        WebServerStandIn.startOnLoopback(0);
        // A random eight-character part keeps each test's account new, so register never meets an
        // existing user from an earlier run.
        account = "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        RemoteDataStore.getInstance().register(credentials()).blockingFirst();
        // The token is stored before any screen opens; blockingFirst holds the test until each
        // call answers.
        preferences.setUserToken(logInAgain().getToken());
    }

    /**
     * One JSON body serves both register and login, so both calls use the same account and
     * password.
     */
    private RequestBody credentials() {
        return RequestBody.create(MediaType.parse("application/json"),
                "{\"username\":\"" + account + "\",\"password\":\"abc12345\"}");
    }

    /**
     * A second login returns the server's current profile, which the profile test uses to see what
     * was saved.
     */
    private UserInfoEntity logInAgain() {
        return RemoteDataStore.getInstance().login(credentials()).blockingFirst().getData();
    }

    /**
     * Fails with a message after 10 seconds of wall time. Each pass runs 20 ms of main-looper time
     * and sleeps 20 ms, so background threads can answer.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            // the clock moves on too, for the refresh layout's animations
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private <T extends Activity> T open(Postcard route, Class<T> type) {
        route.navigation(application);
        Intent started = shadowOf(application).getNextStartedActivity();
        // Checks that the route reached the expected activity before building it from the recorded
        // intent.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void feedbackSentIsListedAndARefreshListsTheNewOnes() throws InterruptedException {
        FeedbackActivity feedback = open(ARouter.getInstance().build("/user/feedback").withBoolean("unread_msg", true), FeedbackActivity.class);
        // The unread_msg extra put on the route makes the unread marker visible.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.view_unread).getVisibility());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("The strap came loose");
        feedback.findViewById(R.id.btn_keep).performClick();

        // A one-element array lets the lambda hand the started intent back out of await.
        Intent[] started = new Intent[1];
        // After the send, the test waits for the record list screen to be started.
        await(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        FeedbackRecordActivity records = Robolectric.buildActivity(FeedbackRecordActivity.class, started[0]).setup().get();
        // This is the adapter's own list, which each await reads again, so it reflects every
        // reload.
        List<FeedbackRecordModel> listed = ((FeedbackRecordAdapter) ((RecyclerView) records.findViewById(R.id.recyclerView)).getAdapter()).getData();
        await(() -> listed.size() == 1);
        assertEquals("The strap came loose", listed.get(0).getContent());
        // Once the records are listed, the feedback screen's unread marker is hidden.
        assertEquals(View.GONE, feedback.findViewById(R.id.view_unread).getVisibility());

        // A presenter with a stub view sends a second feedback outside the screens;
        // renderFeedbackSuccess marks when the server took it.
        UserContract.Presenter presenter = new UserContract.Presenter();
        boolean[] sent = new boolean[1];
        presenter.mView = new UserContract.View() {
            @Override
            public void renderFeedbackSuccess() {
                sent[0] = true;
            }
        };
        presenter.feedback("The screen stays dark");
        await(() -> sent[0]);
        ((SmartRefreshLayout) records.findViewById(R.id.smart_refresh)).autoRefresh();
        await(() -> listed.size() == 2);
        assertEquals("The screen stays dark", listed.get(0).getContent());
    }

    @Test
    public void profileEditedInInchesAndPoundsIsSavedInCentimetresAndKilograms() throws InterruptedException {
        preferences.setUserName("Ann");
        preferences.setUserSex(0);
        preferences.setUserHeight("67in");
        preferences.setUserWeight("132.3lb");
        // The birthday is given in milliseconds; the server holds 946684800, the same instant in
        // seconds.
        preferences.setUserBirthday(946684800000L);
        UserInfoActivity profile = open(ARouter.getInstance().build("/user/info"), UserInfoActivity.class);
        assertEquals("67", ((TextView) profile.findViewById(R.id.et_height)).getText().toString());
        assertEquals("Height (in)", ((TextView) profile.findViewById(R.id.tv_height)).getText().toString());

        ((EditText) profile.findViewById(R.id.et_nickname)).setText("Anna");
        ((EditText) profile.findViewById(R.id.et_height)).setText("69");
        ((EditText) profile.findViewById(R.id.et_weight)).setText("150");
        // rb_man is expected to give sex 1, both on the server and in preferences.
        profile.findViewById(R.id.rb_man).performClick();
        profile.findViewById(R.id.btn_keep).performClick();
        // The server is read only after the screen finishes saving.
        await(profile::isFinishing);

        UserInfoEntity saved = logInAgain();
        assertEquals("Anna", saved.getNickname());
        assertEquals(1, saved.getSex());
        // 69 in × 2.54 = 175.26, saved as 175 cm; 150 lb ÷ 2.2046 ≈ 68.04 kg.
        assertEquals(175, saved.getStature());
        assertEquals(68.04, saved.getWeight(), 0.01);
        assertEquals(946684800L, saved.getBirthday());
        assertEquals("Anna", preferences.getUserName());
        assertEquals(1, preferences.getUserSex());
        // Preferences keep the values as entered in imperial, with the weight given one decimal.
        assertEquals("69in", preferences.getUserHeight());
        assertEquals("150.0lb", preferences.getUserWeight());
    }
}
