package com.sysadex.wear.sdk.v2.utils;

import com.blankj.utilcode.util.LogUtils;

/**
 * Log output of the SDK. Callers pass a tag and a message, or several values, which are printed
 * together; setLogEnabled(false) silences it.
 */
public class FissionLogUtils {

    private static boolean logEnabled = true;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void d(Object... contents) {
        if (logEnabled) {
            LogUtils.d(contents);
        }
    }

    public static void e(Object... contents) {
        if (logEnabled) {
            LogUtils.e(contents);
        }
    }
}
