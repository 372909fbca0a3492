package com.sysadex.wear.sdk.v2.callback;

/**
 * Hears every frame written to and read from the watch, as log text.
 */
public abstract class FissionRawDataResultListener implements BaseCmdResultListener {

    public abstract void onRawDataResult(String result);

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
