// Stand-in for the pedometer SDK's LogUtils: writes tagged debug lines to the Android log.
package com.yc.pedometer.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
