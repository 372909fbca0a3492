package com.lw.commonsdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

/**
 * Colours of the status bar, and room for it above views drawn behind it.
 */
public class StatusBarUtil {

    /**
     * Paints the status bar in the given colour, with dark icons on a light colour.
     */
    public static void setStatusColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        BarUtils.setStatusBarLightMode(activity, isLight(color));
    }

    /**
     * Lets the content draw behind a transparent status bar, with dark icons.
     */
    public static void setTransparentDarkColorStatus(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(activity, true);
    }

    /**
     * Moves a view drawn behind the status bar down by the bar's height.
     */
    public static void addStatusBarHeightPadding(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BarUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static boolean isLight(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 160;
    }
}
