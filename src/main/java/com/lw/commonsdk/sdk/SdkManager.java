package com.lw.commonsdk.sdk;

import android.app.Application;

/**
 * The one facade the screens call to talk to the watch, whichever SDK type the bound watch uses.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private Application mApplication;
    private int mSdkType;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK of the given type.
     */
    public void init(Application application, int sdkType) {
        mApplication = application;
        mSdkType = sdkType;
    }

    /**
     * Connects the watch with the given address; reconnect marks a connection that was lost.
     */
    public void connectDevice(String address, boolean reconnect) {
    }
}
