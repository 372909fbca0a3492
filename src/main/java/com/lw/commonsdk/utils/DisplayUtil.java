package com.lw.commonsdk.utils;

import android.content.res.Resources;

public class DisplayUtil {

    /**
     * Width of the screen in pixels, read once.
     */
    public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
