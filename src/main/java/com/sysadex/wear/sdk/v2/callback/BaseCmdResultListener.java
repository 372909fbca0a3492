package com.sysadex.wear.sdk.v2.callback;

/**
 * What every command listener hears about a command it did not get a reply for: written, not
 * written, no reply in time, or a reply that could not be parsed.
 */
public interface BaseCmdResultListener {

    void sendSuccess(String cmdId);

    void sendFail(String cmdId);

    void onResultTimeout(String cmdId);

    void onResultError(String errorMsg);
}
