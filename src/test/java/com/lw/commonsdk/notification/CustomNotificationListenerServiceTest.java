package com.lw.commonsdk.notification;

import static com.lw.module_device.ConnectedWatch.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Context;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.ConnectedWatch;
import com.lw.stubs.watch.WatchStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of the forwarding service, with the app's notification reminder on.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomNotificationListenerServiceTest {
    private WatchStandIn watch;
    private CustomNotificationListenerService service;

    @Before
    public void setUp() throws Exception {
        watch = ConnectedWatch.connect();
        SharedPreferencesUtil.getInstance().setNotificationRemind(true);
        // A switched-on row for the package that most of the posted notifications come from.
        DbManager.getDaoSession().getNotificationEntityDao().insert(new NotificationEntity(null, 1, true, "WhatsApp", "com.whatsapp"));
        service = Robolectric.setupService(CustomNotificationListenerService.class);
    }

    @After
    public void tearDown() throws Exception {
        ConnectedWatch.disconnect();
    }

    @Test
    public void repeatsWithinTheWindowAndResidentPackagesAreKeptBack() throws Exception {
        // A store app switched on still counts as resident.
        DbManager.getDaoSession().getNotificationEntityDao().insert(new NotificationEntity(null, 0, true, "Store", "com.android.vending"));

        // The second identical "Bob" post comes straight after the first and is expected to be
        // dropped as a repeat. The store app's post is kept back. "bye" differs in text, so it
        // passes.
        service.onNotificationPosted(message("com.whatsapp", "Bob", "hi"));
        service.onNotificationPosted(message("com.whatsapp", "Bob", "hi"));
        service.onNotificationPosted(message("com.android.vending", "Update", "done"));
        service.onNotificationPosted(message("com.whatsapp", "Bob", "bye"));

        // The watch takes the pushes in order, so the last one arriving means the others were seen.
        waitFor(() -> texts().contains("Bob:bye"));
        // Only the first "hi" and the "bye" reach the watch, in posting order, each as title and
        // text joined by a colon with no space.
        List<String> expected = new ArrayList<>();
        expected.add("Bob:hi");
        expected.add("Bob:bye");
        assertEquals(expected, texts());
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (WatchStandIn.Message message : watch.getMessages()) {
            texts.add(message.text);
        }
        return texts;
    }

    /**
     * Each notification carries the ticker "title: text" and the title and text set apart, on the
     * "messages" channel.
     */
    public static StatusBarNotification message(String packageName, String title, String text) {
        Context context = RuntimeEnvironment.getApplication();
        Notification notification = new Notification.Builder(context, "messages")
                .setTicker(title + ": " + text)
                .setContentTitle(title)
                .setContentText(text)
                .build();
        // The package is passed as both package and op package, the id is always 1, and the user
        // and uid are this process's, so two posts with equal texts differ only in their post
        // time.
        return new StatusBarNotification(packageName, packageName, 1, null, Process.myUid(), 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
