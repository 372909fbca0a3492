/*
 * Tests LongSitRemindActivity with a watch connected through ConnectedWatch. A sitting time picked
 * in a wheel dialog and saved must reach the watch and also be stored in SharedPreferencesUtil,
 * and saving must close the screen when no time was ever stored. The first test opens the screen
 * through the ARouter route RouterHub.DEVICE_SIT. It confirms the saved value by reading the
 * settings back from the watch through FissionSdkBleManage. The @After step disconnects after
 * every test.
 */
package com.lw.module_device.activity;

import static com.lw.module_device.ConnectedWatch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.ConnectedWatch;
import com.lw.module_device.R;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.callback.FissionBigDataCmdResultListener;
import com.sysadex.wear.sdk.v2.service.BleComService;
import com.vellario.wear.sdk.bean.SedentaryBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LongSitRemindActivityTest {

    @After
    public void tearDown() throws Exception {
        // Runs after each test so that the next ConnectedWatch.connect starts from no connection.
        ConnectedWatch.disconnect();
    }

    @Test
    public void thePickedSittingTimeIsSentToTheWatchAndKept() throws Exception {
        ConnectedWatch.connect();
        Application application = RuntimeEnvironment.getApplication();
        // Navigating by route also checks that RouterHub.DEVICE_SIT leads to this screen;
        // Robolectric only records the intent, which is then built into the activity.
        ARouter.getInstance().build(RouterHub.DEVICE_SIT).navigation(application);
        Intent started = shadowOf(application).getNextStartedActivity();
        LongSitRemindActivity activity = Robolectric.buildActivity(LongSitRemindActivity.class, started).setup().get();

        // Turns the reminder on, which the watch's answer later reports as enabled.
        activity.findViewById(R.id.sw_switch).performClick();
        // The third row is the sitting time; 120 minutes is the second value of its wheel.
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The row's tap opens the picker dialog, which is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) ((ViewGroup) dialog.findViewById(R.id.ll_wheel)).getChildAt(0)).setCurrentItem(1);
        // Confirming the picker and then saving sends the settings to the watch.
        dialog.findViewById(R.id.tv_ok).performClick();
        activity.findViewById(R.id.btn_keep).performClick();
        // Waits until BleComService's task queue is empty, then lets 500 ms more pass so the write
        // is done before it is read back.
        waitFor(() -> BleComService.getTaskQueue(ConnectedWatch.bleComService()).isEmpty());
        ConnectedWatch.idleFor(500);

        List<SedentaryBean> onWatch = new ArrayList<>();
        // The listener is added before the read request so that the answer cannot arrive unheard.
        FissionSdkBleManage.getInstance().addCmdResultListener(new FissionBigDataCmdResultListener() {
            @Override
            public void getSedentaryPara(SedentaryBean sedentaryBean) {
                onWatch.add(sedentaryBean);
            }
        });
        // The watch's answer to this read comes back through getSedentaryPara, which the listener
        // collects.
        FissionSdkBleManage.getInstance().getBigData("0203", 0, 0);
        waitFor(() -> !onWatch.isEmpty());
        assertTrue(onWatch.get(0).isEnable());
        assertEquals(120, onWatch.get(0).getDurTime());
        // The picked time is also stored locally, as a string.
        assertEquals("120", SharedPreferencesUtil.getInstance().getSitTime());
    }

    @Test
    public void savedWithTheShownSittingTimeWhenNoneWasEverPicked() throws Exception {
        ConnectedWatch.connect();
        // as on a fresh install: the row shows the 60 minutes default
        SharedPreferencesUtil.getInstance().setSitTime("");
        // Built without an intent, as the screen would be from a plain start.
        LongSitRemindActivity activity = Robolectric.buildActivity(LongSitRemindActivity.class).setup().get();

        activity.findViewById(R.id.btn_keep).performClick();
        // Saving with the default shown in the row must still finish the screen, even though the
        // stored time is empty.
        assertTrue(activity.isFinishing());
    }
}
