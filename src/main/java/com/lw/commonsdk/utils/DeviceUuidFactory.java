package com.lw.commonsdk.utils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The identity of this phone for the login without account: a UUID derived from the phone's
 * ANDROID_ID, so the same phone logs in to the same account again.
 */
public class DeviceUuidFactory {

    /**
     * A value that many phones of one old model report as ANDROID_ID, so it tells no phone apart.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * Stores the phone's UUID as the installation's UUID. Without a usable ANDROID_ID the UUID
     * made for this installation is kept.
     */
    public static void randomUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty() && !BROKEN_ANDROID_ID.equals(androidId)) {
            SharedPreferencesUtil.getInstance().setUUID(UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString());
        }
    }
}
