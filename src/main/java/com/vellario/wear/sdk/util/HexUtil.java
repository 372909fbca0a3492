package com.vellario.wear.sdk.util;

/**
 * Hex text to bytes.
 */
public class HexUtil {

    /**
     * Two hex digits a byte, so the MAC "AABBCCDDEEFF" (colons already removed) gives the six bytes
     * AA BB CC DD EE FF.
     */
    public static byte[] toBindByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
