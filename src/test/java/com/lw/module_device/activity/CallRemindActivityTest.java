/*
 * Drives the call-reminder screens against the connected watch and checks what reaches it. The
 * first test installs three phone contacts, picks two on the frequent-contacts screen and reads
 * the names the watch received. The second edits a quick reply in a popup and reads all replies
 * back from the watch through a big-data request. Each test first waits until SdkManager reports
 * its feature supported, and tearDown disconnects.
 */
package com.lw.module_device.activity;

import static com.lw.module_device.ConnectedWatch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.linwear.PhoneContacts;
import com.lw.module_device.ConnectedWatch;
import com.lw.module_device.R;
import com.lw.stubs.watch.WatchStandIn;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.bean.QuickReply;
import com.sysadex.wear.sdk.v2.callback.FissionBigDataCmdResultListener;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallRemindActivityTest {

    @After
    public void tearDown() throws Exception {
        ConnectedWatch.disconnect();
    }

    @Test
    public void frequentContactsPickedFromThePhoneReachTheWatch() throws Exception {
        WatchStandIn watch = ConnectedWatch.connect();
        waitFor(() -> SdkManager.getInstance().isSupportConfig(10));
        // Entries are separated by ';' and each is name=number; the clicks and the check below
        // bear out that position 0 is Ann Lee and position 2 is Cy Dale.
        PhoneContacts.install("Ann Lee=+44 20 7946 0001;Bob Stone=+44 20 7946 0002;Cy Dale=+44 20 7946 0003");
        CallRemindActivity activity = Robolectric.buildActivity(CallRemindActivity.class).setup().get();

        activity.findViewById(R.id.ll_root).performClick();
        // The click starts FrequentContactsActivity; its Intent is taken from the shadow and the
        // screen is built from it.
        FrequentContactsActivity contacts = Robolectric.buildActivity(FrequentContactsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = contacts.findViewById(R.id.recycler_view);
        // Without a measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Picks Cy Dale first and Ann Lee second; the assertion below expects the watch to get
        // them in that picking order.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        contacts.findViewById(R.id.btn_keep).performClick();

        waitFor(() -> watch.getContactNames().size() == 2);
        assertEquals(List.of("Cy Dale", "Ann Lee"), watch.getContactNames());
    }

    @Test
    public void anEditedQuickReplyIsSentToTheWatch() throws Exception {
        ConnectedWatch.connect();
        waitFor(() -> SdkManager.getInstance().isSupportQuickRely());
        CallRemindActivity activity = Robolectric.buildActivity(CallRemindActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row's click opens a PopupWindow, and Robolectric keeps the latest one shown.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_content)).setText("  Call you at six  ");
        popup.findViewById(R.id.tv_ok).performClick();
        // The replies are read back once every command sent so far has been answered.
        waitFor(() -> BleComService.getTaskQueue(ConnectedWatch.bleComService()).isEmpty());
        ConnectedWatch.idleFor(500);

        List<QuickReply> onWatch = new ArrayList<>();
        // Registered before the request, so the replies read back are not missed.
        FissionSdkBleManage.getInstance().addCmdResultListener(new FissionBigDataCmdResultListener() {
            @Override
            public void getQuickReplyData(List<QuickReply> quickReplies) {
                onWatch.addAll(quickReplies);
            }
        });
        FissionSdkBleManage.getInstance().getBigData("0250", 0, 0);
        waitFor(() -> !onWatch.isEmpty());
        assertEquals(5, onWatch.size());
        assertEquals(2, onWatch.get(1).getId());
        // The edited row is index 1 of 5 and keeps id 2.
        assertEquals("Call you at six", onWatch.get(1).getContent());
    }
}
