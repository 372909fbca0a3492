package com.lw.linwear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.C;
import com.lw.commonsdk.data.WebApi;
import com.lw.linwear.R;
import com.lw.stubs.server.WebServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The agreement link of the login screens opens the web page screen by its route.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void agreementRouteShowsTheTitleAndLoadsThePageFromTheServer() throws IOException {
        WebServerStandIn server = WebServerStandIn.startOnLoopback(0);
        Application application = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/app/WebActivity")
                .withString(C.EXT_WEB_URL, WebApi.AGREEMENT)
                .withString(C.EXT_WEB_TITLE, "User agreement")
                .navigation(application);
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        assertEquals("User agreement", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        String loaded = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.url() + "/manual/regAgreementCustom?appType=10&side="));
    }
}
