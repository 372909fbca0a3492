/*
 * A subclass has to implement readStreamDataSuccess to receive each stream sample, while the four
 * BaseCmdResultListener methods default to doing nothing.
 */
package com.sysadex.wear.sdk.v2.callback;

import com.sysadex.wear.sdk.v2.bean.StreamData;

/**
 * Hears the real-time stream of the C6 channel.
 */
public abstract class FissionFmDataResultListener implements BaseCmdResultListener {

    /**
     * The one method a subclass must write.
     */
    public abstract void readStreamDataSuccess(StreamData streamData);

    @Override
    public void sendSuccess(String cmdId) {
    }

    @Override
    public void sendFail(String cmdId) {
    }

    @Override
    public void onResultTimeout(String cmdId) {
    }

    @Override
    public void onResultError(String errorMsg) {
    }
}
