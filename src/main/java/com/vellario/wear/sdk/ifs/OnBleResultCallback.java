package com.vellario.wear.sdk.ifs;

/**
 * Receiving progress.
 */
public interface OnBleResultCallback {

    /**
     * length more payload bytes have been received and parsed.
     */
    void addReceiverLength(int length);
}
