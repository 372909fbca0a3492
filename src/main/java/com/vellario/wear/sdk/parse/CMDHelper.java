package com.vellario.wear.sdk.parse;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Builds the AT commands written to the device's AT channel and maps reply ids to request ids.
 * An AT command is ASCII text "AT+" + three-letter id, then "?" to ask or "=" and a value to set,
 * ended by CR LF so that a command split over several writes can be put back together.
 */
public class CMDHelper {

    private static byte[] atCommand(String command) {
        return ("AT+" + command + "\r\n").getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Asks a bound device to accept the connection with the keys saved when it was bound.
     */
    public static byte[] getSetBDQBytes(String bindKeys) {
        return atCommand("BDQ=" + bindKeys);
    }

    /**
     * Unbinds the device bound with bindKeys.
     */
    public static byte[] getSetBDCBytes(String bindKeys) {
        return atCommand("BDC=" + bindKeys);
    }

    /**
     * Asks the device for its MTU; it answers with the number as text.
     */
    public static byte[] getMtu() {
        return atCommand("MTU?");
    }

    /**
     * Tells the device the MTU the phone will use.
     */
    public static byte[] getMTUBytes(int mtu) {
        return atCommand("MTU=" + mtu);
    }

    /**
     * Tells the device the phone's system, e.g. "AND".
     */
    public static byte[] getPhoneSystem(String system) {
        return atCommand("SPS=" + system);
    }

    /**
     * Opens (1) or closes (0) the high-speed channel that the large transfers need.
     */
    public static byte[] getSetCCSBytes(boolean open) {
        return atCommand("CCS=" + (open ? 1 : 0));
    }

    /**
     * Asks the device for its battery level and charging state.
     */
    public static byte[] getDeviceBatteryBytes() {
        return atCommand("GBS?");
    }

    /**
     * Makes the watch ring and vibrate so that it can be found.
     */
    public static byte[] getFindDeviceBytes() {
        return atCommand("TFD");
    }

    /**
     * A big-data command: the 20-byte head (FF FF, 4 spare bytes, the command id, the body length,
     * the start and end of the asked time range in seconds, 2 spare bytes), then the body.
     */
    public static byte[] getBigDataBytes(int cmdId, byte[] body, long startTime, long endTime) {
        ByteBuffer buffer = ByteBuffer.allocate(20 + body.length);
        buffer.put((byte) 0xFF).put((byte) 0xFF).putInt(0).putShort((short) cmdId).putShort((short) body.length)
                .putInt((int) startTime).putInt((int) endTime).putShort((short) 0).put(body);
        return buffer.array();
    }

    /**
     * The request id a reply answers: the reply id without its top bit, in upper case, so "8110"
     * gives "0110" and "93f0" gives "13F0". Ids without the bit, like the status "4000", stay.
     */
    public static String resultId2CmdId(String resultId) {
        return String.format(Locale.US, "%04X", Integer.parseInt(resultId, 16) & 0x7FFF);
    }
}
