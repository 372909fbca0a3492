package com.vellario.wear.sdk.ifs;

/**
 * The callback of the request in progress, registered with BigDataTaskUtil. The parsers look it
 * up by the sub-interface they report through.
 */
public interface BaseBigDataCallback {

    /**
     * The device answered with no data; hint names what was asked.
     */
    void OnEmpty(String hint);

    /**
     * The request has been answered and its results delivered.
     */
    void OnSuccess();

    /**
     * The request failed: the device reported an error, the reply was malformed or it timed out.
     */
    void OnFailed(String msg);
}
