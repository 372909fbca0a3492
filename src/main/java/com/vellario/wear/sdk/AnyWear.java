package com.vellario.wear.sdk;

import com.vellario.wear.sdk.ifs.OnBleResultCallback;
import com.vellario.wear.sdk.ifs.OnSmallDataCallback;

/**
 * Entry point of the wear SDK: the app sets the listeners the parsers report to. Both may stay
 * null.
 */
public class AnyWear {

    /**
     * Told when a reply is dropped because a frame is longer than its head declared.
     */
    public static OnSmallDataCallback resetCallback;

    /**
     * Told how many payload bytes each parsed reply carried, to show receiving progress.
     */
    public static OnBleResultCallback onBleResultCallback;
}
