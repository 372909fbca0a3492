package com.vellario.wear.sdk.service;

/**
 * Link settings shared by all writes. MTU is the most bytes one write carries; it stays at the
 * 20 bytes every BLE link allows until the device reports a larger one.
 */
public class BleConfig {

    private static int MTU = 20;

    private static boolean isMTU = false;

    public static int getMTU() {
        return MTU;
    }

    public static void setMTU(int mtu) {
        MTU = mtu;
    }

    /**
     * Set once the device has reported its MTU.
     */
    public static void setIsMTU(boolean isMTU) {
        BleConfig.isMTU = isMTU;
    }
}
