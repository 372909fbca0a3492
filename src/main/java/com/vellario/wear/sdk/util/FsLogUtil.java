package com.vellario.wear.sdk.util;

import android.util.Log;

/**
 * Log of the wear SDK's parsers.
 */
public class FsLogUtil {

    private static final String TAG = "FsLogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
