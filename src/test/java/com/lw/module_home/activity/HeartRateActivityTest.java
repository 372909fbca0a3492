/*
 * Connects the shared ConnectedWatch and opens the heart-rate screen. A tap on the resting rate
 * must start HeartRateRestingActivity with a rate extra, and that page must then show the same
 * number.
 */
package com.lw.module_home.activity;

import static com.lw.module_device.ConnectedWatch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lw.commonsdk.C;
import com.lw.module_device.ConnectedWatch;
import com.lw.module_home.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The heart-rate screen with the watch stand-in connected.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateActivityTest {

    /**
     * Kept in a field so tearDown can run the screen through pause, stop and destroy before the
     * watch is disconnected.
     */
    private ActivityController<HeartRateActivity> mController;

    @After
    public void tearDown() throws InterruptedException {
        mController.pause().stop().destroy();
        ConnectedWatch.disconnect();
    }

    @Test
    public void restingHeartRateOfTheWatchOpensOnItsPage() throws Exception {
        ConnectedWatch.connect();
        mController = Robolectric.buildActivity(HeartRateActivity.class);
        ShadowActivity screen = shadowOf(mController.setup().get());

        mController.get().findViewById(R.id.tv_heart_rate_resting).performClick();

        // The page is started only once the watch's data has arrived, so the test waits for the
        // intent.
        waitFor(() -> screen.peekNextStartedActivity() != null);
        Intent resting = screen.getNextStartedActivity();
        assertEquals(HeartRateRestingActivity.class.getName(), resting.getComponent().getClassName());
        // the lowest rate of the watch's last day, slept through
        int rate = Integer.parseInt(resting.getStringExtra(C.EXT_HEART_RATE_RESTING));
        assertTrue(rate >= 40 && rate < 66);
        HeartRateRestingActivity page = Robolectric.buildActivity(HeartRateRestingActivity.class, resting).setup().get();
        // The page shows the extra's number as it was passed.
        assertEquals(String.valueOf(rate), ((TextView) page.findViewById(R.id.tv_heart_rate)).getText().toString());
    }
}
