package com.lw.commonsdk.quick_reply;

import android.content.Context;

/**
 * The SMS side of quick replies: keeps the application context the replies are sent with.
 */
public class SmsUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
