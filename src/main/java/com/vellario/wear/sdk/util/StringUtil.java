package com.vellario.wear.sdk.util;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns frame bytes into text: hex for ids and logs, and the fixed-width text fields the device
 * fills with zeros after the text.
 */
public class StringUtil {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex of bytes start..end-1 with nothing between the bytes, so the reply id bytes
     * 0x83 0x0A give "830A".
     */
    public static String bytesToHexStrNotEmpty(byte[] data, int start, int end) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            builder.append(HEX_DIGITS[(data[i] >> 4) & 0x0F]).append(HEX_DIGITS[data[i] & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * Upper-case hex of the whole array with a blank between the bytes, e.g. "FF FF 00", for logs
     * and for keying commands by their bytes.
     */
    public static String bytesToHexStr(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(bytesToHexStrNotEmpty(data, i, i + 1));
        }
        return builder.toString();
    }

    /**
     * The bytes as unsigned values 0..255, so a head frame's first two read 255, 255.
     */
    public static List<Integer> bytesToArrayList(byte[] data) {
        List<Integer> list = new ArrayList<>();
        for (byte b : data) {
            list.add(b & 0xFF);
        }
        return list;
    }

    /**
     * The bytes as one unsigned number, high byte first: {0x01, 0x2c} gives 300.
     */
    public static int byte2int(byte[] data) {
        return NumberUtil.parseNumberHighEnd(data, 0, data.length);
    }

    /**
     * UTF-8 text of a fixed-width field start..end-1. The text ends at the first zero byte, and
     * surrounding blanks are trimmed.
     */
    public static String byteToString(byte[] data, int start, int end) {
        int length = 0;
        while (start + length < end && data[start + length] != 0) {
            length++;
        }
        return new String(data, start, length, StandardCharsets.UTF_8).trim();
    }

    /**
     * Logs the bytes as hex under tag at the given android.util.Log priority, lineLength bytes a
     * line.
     */
    public static void transLog(int priority, byte[] data, int lineLength, String tag) {
        for (int start = 0; start < data.length; start += lineLength) {
            int end = Math.min(start + lineLength, data.length);
            Log.println(priority, tag, start + ": " + bytesToHexStrNotEmpty(data, start, end));
        }
    }
}
