/*
 * Tests that NotificationRemindActivity's per-app switches filter what
 * CustomNotificationListenerService forwards to a watch connected through ConnectedWatch. The test
 * turns reminders on in SharedPreferencesUtil and lists the service among the enabled notification
 * listeners in secure settings. It then switches one app off on the screen and posts one
 * notification for each of two apps straight to the service. WatchStandIn must receive only the
 * message of the app left on.
 */
package com.lw.module_device.activity;

import static com.lw.module_device.ConnectedWatch.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.provider.Settings;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.notification.CustomNotificationListenerService;
import com.lw.commonsdk.notification.CustomNotificationListenerServiceTest;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.ConnectedWatch;
import com.lw.module_device.R;
import com.lw.module_device.adapter.NotificationAdapter;
import com.lw.stubs.watch.WatchStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationRemindActivityTest {

    @After
    public void tearDown() throws Exception {
        ConnectedWatch.disconnect();
    }

    @Test
    public void aSwitchedOnAppsNotificationReachesTheWatchAndASwitchedOffOneDoesNot() throws Exception {
        WatchStandIn watch = ConnectedWatch.connect();
        Application application = RuntimeEnvironment.getApplication();
        // Both settings are put in place as on a phone where reminders are on and the listener has
        // access.
        SharedPreferencesUtil.getInstance().setNotificationRemind(true);
        Settings.Secure.putString(application.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(application, CustomNotificationListenerService.class).flattenToString());
        NotificationRemindActivity activity = Robolectric.buildActivity(NotificationRemindActivity.class).setup().get();
        // The default apps start switched on; Telegram is switched off on the screen.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        // Finds the row of the app to switch off by package name, since its index depends on the
        // adapter's list order.
        int telegram = 0;
        while (!"org.telegram.messenger".equals(adapter.getItem(telegram).getPageName())) {
            telegram++;
        }
        // Scrolling and a short idle give the row a view holder before its switch is tapped.
        list.scrollToPosition(telegram);
        ConnectedWatch.idleFor(50);
        ((Switch) list.findViewHolderForAdapterPosition(telegram).itemView.findViewById(R.id.sw_switch)).performClick();

        CustomNotificationListenerService service = Robolectric.setupService(CustomNotificationListenerService.class);
        // One post comes from the switched-off app and one from an app left on.
        service.onNotificationPosted(CustomNotificationListenerServiceTest.message("org.telegram.messenger", "Ann", "see you"));
        service.onNotificationPosted(CustomNotificationListenerServiceTest.message("com.whatsapp", "Bob", "hi"));
        // Waits for the first message, then idles 200 ms more so that a second, wrongly forwarded
        // message would show up in the count.
        waitFor(() -> !watch.getMessages().isEmpty());
        ConnectedWatch.idleFor(200);
        List<WatchStandIn.Message> messages = watch.getMessages();
        assertEquals(1, messages.size());
        // The forwarded text is the sender and the body joined by a colon.
        assertEquals(6, messages.get(0).type);
        assertEquals("Bob:hi", messages.get(0).text);
    }
}
