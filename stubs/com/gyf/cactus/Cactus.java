// Stand-in for Cactus (keep-alive library): keeps the settings it is given and shows the ongoing notification on register.
package com.gyf.cactus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class Cactus {

    private static final Cactus INSTANCE = new Cactus();

    private boolean mDebug;
    private String mChannelId = "Cactus";
    private String mChannelName = "Cactus";
    private int mServiceId = 1;
    /**
     * These three flags are stored but register never reads them, unlike the Cactus library, which
     * acts on them.
     */
    private boolean mBackgroundMusicEnabled;
    private boolean mMusicEnabled;
    private boolean mOnePixEnabled;
    private boolean mHideNotification;
    private boolean mHideNotificationAfterO;
    private String mContent = "";

    public static Cactus getInstance() {
        return INSTANCE;
    }

    public Cactus isDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public Cactus setChannelId(String channelId) {
        mChannelId = channelId;
        return this;
    }

    public Cactus setChannelName(String channelName) {
        mChannelName = channelName;
        return this;
    }

    public Cactus setServiceId(int serviceId) {
        mServiceId = serviceId;
        return this;
    }

    public Cactus setBackgroundMusicEnabled(boolean enabled) {
        mBackgroundMusicEnabled = enabled;
        return this;
    }

    public Cactus setMusicEnabled(boolean enabled) {
        mMusicEnabled = enabled;
        return this;
    }

    public Cactus setOnePixEnabled(boolean enabled) {
        mOnePixEnabled = enabled;
        return this;
    }

    public Cactus hideNotification(boolean hide) {
        mHideNotification = hide;
        return this;
    }

    public Cactus hideNotificationAfterO(boolean hide) {
        mHideNotificationAfterO = hide;
        return this;
    }

    public Cactus setContent(String content) {
        mContent = content;
        return this;
    }

    /**
     * Posts (or replaces) the ongoing notification under the service id, unless hidden for this
     * Android version.
     */
    public void register(Context context) {
        // Only a notification is posted here, whereas the Cactus library starts its own foreground
        // service, which shows this notification.
        boolean afterO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mHideNotification || (afterO && mHideNotificationAfterO)) {
            manager.cancel(mServiceId);
            return;
        }
        Notification.Builder builder;
        if (afterO) {
            manager.createNotificationChannel(new NotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, mChannelId);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_sync)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(mContent)
                .setOngoing(true);
        manager.notify(mServiceId, builder.build());
        if (mDebug) {
            android.util.Log.d("Cactus", "notification " + mServiceId + ": " + mContent);
        }
    }
}
