package com.vellario.wear.sdk.util;

import java.nio.ByteBuffer;

/**
 * Reads numbers out of the device's frames. Every multi-byte number in a frame is written high
 * byte first, so bytes 01 02 read as 0x0102 = 258. The end index is exclusive throughout.
 */
public class NumberUtil {

    /**
     * Reads bytes start..end-1 high byte first. Four bytes fill the whole int, so FF FF FF FF
     * reads as -1, which the sleep parsers take as "no time".
     */
    public static int parseNumberHighEnd(byte[] data, int start, int end) {
        int value = 0;
        for (int i = start; i < end; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    /**
     * A four-byte field such as a version or a device id.
     */
    public static int byteToInt(byte[] data, int start, int end) {
        return parseNumberHighEnd(data, start, end);
    }

    /**
     * A two-byte field such as the payload length of a head frame, always 0..65535.
     */
    public static int byteToIntShort(byte[] data, int start, int end) {
        return parseNumberHighEnd(data, start, end) & 0xFFFF;
    }

    /**
     * An IEEE 754 double of eight bytes starting at start.
     */
    public static double bytes2Double(byte[] data, int start, int end) {
        return ByteBuffer.wrap(data, start, end - start).getDouble();
    }

    /**
     * An IEEE 754 float of four bytes starting at start.
     */
    public static float arrayToFloat(byte[] data, int start, int end) {
        return ByteBuffer.wrap(data, start, end - start).getFloat();
    }
}
