package com.lw.commonsdk;

/**
 * Process-wide flags shared by the screens.
 */
public class Constant {
    /**
     * Set once the splash has started the SDK types that must be initialised while an activity is
     * open, so the main screen does not start them a second time.
     */
    public static boolean ZH_INIT = false;
}
