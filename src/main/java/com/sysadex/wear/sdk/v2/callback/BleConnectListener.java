package com.sysadex.wear.sdk.v2.callback;

import com.polidea.rxandroidble2.RxBleConnection;

/**
 * Connection and bind progress of one BleComService.connect call.
 */
public interface BleConnectListener {

    void onConnectionStateChange(RxBleConnection.RxBleConnectionState newState);

    void onConnectionFailure(Throwable throwable);

    /**
     * A bound device was reached and its bind keys are being checked.
     */
    void onBinding();

    void onBindSucceeded(String macAddress, String deviceName);

    /**
     * @param code the BDQ bind state (FissionConstant.BIND_FAIL_*), or FissionConstant.SEND_CMD_ERROR
     *             when the bind command could not be written
     */
    void onBindFailed(int code);
}
