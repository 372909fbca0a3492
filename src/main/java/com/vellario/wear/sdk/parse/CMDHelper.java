package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.bean.QuickReply;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds the AT commands written to the device's AT channel and maps reply ids to request ids.
 * An AT command is ASCII text "AT+" + three-letter id, then "?" to ask or "=" and a value to set,
 * ended by CR LF so that a command split over several writes can be put back together.
 * In a big-data command numbers go high byte first, and a setting's body has the layout its reply
 * (02xx) is read in.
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
     * Asks the device for the wearer's resting heart rate.
     */
    public static byte[] getRestingHeartRateBytes() {
        return atCommand("GRH?");
    }

    /**
     * Makes the watch ring and vibrate so that it can be found.
     */
    public static byte[] getFindDeviceBytes() {
        return atCommand("TFD");
    }

    /**
     * Resets the watch to its factory settings.
     */
    public static byte[] getResetDeviceBytes() {
        return atCommand("RES");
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

    /**
     * Sets the device's clock to UTC seconds.
     */
    public static byte[] getSetTimesBytes(long utcSeconds) {
        return atCommand("SUT=" + utcSeconds);
    }

    /**
     * Sets the device's time zone as minutes east of UTC.
     */
    public static byte[] getSetTimezoneBytes(int offsetMinutes) {
        return atCommand("STZ=" + offsetMinutes);
    }

    /**
     * Shows the time in 24 or 12 hours.
     */
    public static byte[] getSetTimeFormatBytes(boolean is24hourTime) {
        return atCommand("SHM=" + (is24hourTime ? 24 : 12));
    }

    /**
     * One of FissionConstant's LG_ languages.
     */
    public static byte[] getSetLanguageBytes(int language) {
        return atCommand("SLG=" + language);
    }

    /**
     * 0 metric, 1 imperial.
     */
    public static byte[] getSetUnitBytes(int unit) {
        return atCommand("SDU=" + unit);
    }

    /**
     * Starts (1) or stops (0) the real-time stream on the C6 channel.
     */
    public static byte[] getSetDataStreamBytes(boolean open) {
        return atCommand("CFD=" + (open ? 1 : 0));
    }

    /**
     * Starts, pauses, continues or stops (FissionConstant.GPS_SPORT_) the sport that the phone
     * tracks with its GPS, named by its start time in seconds and the device's sport type.
     */
    public static byte[] getControlGpsSportBytes(long sportTime, int sportType, int sportState) {
        return atCommand("ESS=" + sportTime + "," + sportType + "," + sportState);
    }

    /**
     * Asks for the records or settings of the hex id cmdId (0101, 0110, 0181, ...) that lie in the
     * time range.
     */
    public static byte[] getBigDataRequestBytes(String cmdId, long startTime, long endTime) {
        return getBigDataBytes(Integer.parseInt(cmdId, 16), new byte[0], startTime, endTime);
    }

    /**
     * 0300: version 4, user id 4, nickname 32, height in cm 2, weight in kg 2, then one byte each
     * for time zone, sex, age and stride in cm.
     */
    public static byte[] getSetUserInfoBytes(int userId, String nickname, int height, int weight, int timeZone, int sex, int age, int stride) {
        ByteBuffer body = ByteBuffer.allocate(48);
        body.putInt(1).putInt(userId);
        putText(body, nickname, 32);
        body.putShort((short) height).putShort((short) weight);
        body.put((byte) timeZone).put((byte) sex).put((byte) age).put((byte) stride);
        return getBigDataBytes(0x0300, body.array(), 0, 0);
    }

    /**
     * 0301: one 60-byte alarm at index, ringing once at the local date and time of timeMillis.
     */
    public static byte[] getSetAlarmBytes(int index, int type, boolean open, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        ByteBuffer body = ByteBuffer.allocate(60);
        body.putInt(1).put((byte) index).put((byte) 1).put((byte) type).put((byte) (open ? 1 : 0))
                .put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 0)
                .putShort((short) calendar.get(Calendar.YEAR)).put((byte) calendar.get(Calendar.MONTH))
                .put((byte) calendar.get(Calendar.DAY_OF_MONTH)).put((byte) calendar.get(Calendar.HOUR_OF_DAY))
                .put((byte) calendar.get(Calendar.MINUTE)).put((byte) 1).put((byte) 0).put((byte) 0).put((byte) 0);
        return getBigDataBytes(0x0301, body.array(), 0, 0);
    }

    /**
     * 0303: the on flag and three spare bytes, then the start and end of the watched hours in
     * minutes of the day, the minutes of sitting that remind and the steps that end a sit.
     */
    public static byte[] getSetSedentaryBytes(boolean enable, int startTime, int endTime, int durTime, int targetStep) {
        ByteBuffer body = ByteBuffer.allocate(12);
        body.put((byte) (enable ? 1 : 0)).put(new byte[3]);
        body.putShort((short) startTime).putShort((short) endTime).putShort((short) durTime).putShort((short) targetStep);
        return getBigDataBytes(0x0303, body.array(), 0, 0);
    }

    /**
     * 0309: four on flags (steps, calories, distance, exercise time) and four spare bytes, then the
     * targets: steps, kcal, metres and minutes.
     */
    public static byte[] getSetTargetBytes(int targetStep, int targetCalorie, int targetDistance) {
        ByteBuffer body = ByteBuffer.allocate(24);
        body.put((byte) 1).put((byte) 1).put((byte) 1).put((byte) 0).put(new byte[4]);
        body.putInt(targetStep).putInt(targetCalorie).putInt(targetDistance).putInt(0);
        return getBigDataBytes(0x0309, body.array(), 0, 0);
    }

    /**
     * 030A: the on flag, the days a period lasts, the days of a cycle, a spare byte and the start
     * of the latest period in UTC seconds.
     */
    public static byte[] getSetFemalePhysiologyBytes(boolean open, int days, int cycle, long latestSeconds) {
        ByteBuffer body = ByteBuffer.allocate(8);
        body.put((byte) (open ? 1 : 0)).put((byte) days).put((byte) cycle).put((byte) 0).putInt((int) latestSeconds);
        return getBigDataBytes(0x030A, body.array(), 0, 0);
    }

    /**
     * 0401: the app type of the message, a spare byte, the lengths of the title and the text, the
     * UTC seconds, then the title and the text in UTF-8, each at most 255 bytes.
     */
    public static byte[] getPushNotificationBytes(int type, String title, String content, long utcSeconds) {
        byte[] titleBytes = utf8(title, 255);
        byte[] contentBytes = utf8(content, 255);
        ByteBuffer body = ByteBuffer.allocate(8 + titleBytes.length + contentBytes.length);
        body.put((byte) type).put((byte) 0).put((byte) titleBytes.length).put((byte) contentBytes.length)
                .putInt((int) utcSeconds).put(titleBytes).put(contentBytes);
        return getBigDataBytes(0x0401, body.array(), 0, 0);
    }

    /**
     * 0402: the UTC seconds, today's weather code, current, highest and lowest temperature (one
     * signed byte each), the city (32 bytes), the number of forecast days and, per day, its code,
     * highest and lowest temperature.
     */
    public static byte[] getSetWeatherBytes(long utcSeconds, int code, int temperature, int high, int low, String city, int[][] forecast) {
        ByteBuffer body = ByteBuffer.allocate(41 + forecast.length * 3);
        body.putInt((int) utcSeconds).put((byte) code).put((byte) temperature).put((byte) high).put((byte) low);
        putText(body, city, 32);
        body.put((byte) forecast.length);
        for (int[] day : forecast) {
            body.put((byte) day[0]).put((byte) day[1]).put((byte) day[2]);
        }
        return getBigDataBytes(0x0402, body.array(), 0, 0);
    }

    /**
     * 0406: the phone's totals of the GPS sport: seconds, metres, small calories and steps.
     */
    public static byte[] getPushLocationBytes(int duration, int distance, int calories, int steps) {
        ByteBuffer body = ByteBuffer.allocate(16);
        body.putInt(duration).putInt(distance).putInt(calories).putInt(steps);
        return getBigDataBytes(0x0406, body.array(), 0, 0);
    }

    /**
     * 0350: one 100-byte slot per reply, in the layout 0250 reads: the reply's id, the length of
     * its text, two spare bytes, then the text in UTF-8, at most 96 bytes.
     */
    public static byte[] getSetQuickReplyBytes(List<QuickReply> quickReplies) {
        ByteBuffer body = ByteBuffer.allocate(100 * quickReplies.size());
        for (QuickReply quickReply : quickReplies) {
            int start = body.position();
            byte[] text = utf8(quickReply.getContent(), 96);
            body.put((byte) quickReply.getId()).put((byte) text.length).put(new byte[2]).put(text);
            body.position(start + 100);
        }
        return getBigDataBytes(0x0350, body.array(), 0, 0);
    }

    /**
     * 0351: one 52-byte record per contact: the name (32 bytes) and the number (20 bytes), in UTF-8.
     */
    public static byte[] getSetPhoneBooksBytes(List<String[]> contacts) {
        ByteBuffer body = ByteBuffer.allocate(52 * contacts.size());
        for (String[] contact : contacts) {
            putText(body, contact[0], 32);
            putText(body, contact[1], 20);
        }
        return getBigDataBytes(0x0351, body.array(), 0, 0);
    }

    private static void putText(ByteBuffer buffer, String text, int width) {
        byte[] bytes = utf8(text, width);
        int start = buffer.position();
        buffer.put(bytes);
        buffer.position(start + width);
    }

    /**
     * The text in UTF-8, cut by whole characters to at most maxBytes.
     */
    private static byte[] utf8(String text, int maxBytes) {
        String rest = text == null ? "" : text;
        byte[] bytes = rest.getBytes(StandardCharsets.UTF_8);
        while (bytes.length > maxBytes) {
            rest = rest.substring(0, rest.offsetByCodePoints(rest.length(), -1));
            bytes = rest.getBytes(StandardCharsets.UTF_8);
        }
        return bytes;
    }
}
