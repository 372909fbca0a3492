package com.lw.commonsdk.quick_reply;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone side of quick replies: the SIM cards a reply to a caller can be sent from.
 */
public class PhoneUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The active SIM cards; empty before init, without a SIM, or while READ_PHONE_STATE is not
     * granted.
     */
    public static List<SubscriptionInfo> getSimMultiInfo() {
        List<SubscriptionInfo> list = new ArrayList<>();
        if (sContext == null) {
            return list;
        }
        try {
            SubscriptionManager manager = (SubscriptionManager) sContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> infos = manager == null ? null : manager.getActiveSubscriptionInfoList();
            if (infos != null) {
                list.addAll(infos);
            }
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted yet
        }
        return list;
    }
}
