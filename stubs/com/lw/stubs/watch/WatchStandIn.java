// Stand-in for the watch itself: answers the AT and big-data frames written to it from its own small state.
package com.lw.stubs.watch;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The watch's side of the link.
 * <ul>
 * <li>AT (written to C3, answered on C4): "AT+" + id, then "?" to ask or "=" and a value to set,
 * ended by CR LF. The answer is "AT+" + id, then ":" and the values separated by commas when there
 * are any. A value set with S.. is what the matching G.. query answers (STZ / GTZ).</li>
 * <li>Big data (written to C1, answered on C2): a 20-byte head FF FF, 4 spare bytes, the command
 * id (2 bytes), the body length (2), the start and end of the asked time range in UTC seconds
 * (4 + 4), 2 spare bytes; then the body. The answer is a head of the same form with the reply id
 * (request id | 0x8000) and the payload length, followed by frames of a 2-byte frame number and
 * up to MTU - 5 payload bytes. An unknown id is answered with the status 6000.</li>
 * <li>Files (03F0, a watch face, firmware or UI resources): each block's body is the kind of file
 * (1 byte), the address to write to (4), the block count (2), the block's index (2), then the
 * block. Each block is answered by 83F0 whose head holds the block count at bytes 14-15 and the
 * blocks taken so far at 16-17, the same two numbers as its payload.</li>
 * <li>Stream (C6, while CFD is on): every second a 4-byte header and one sample: UTC seconds,
 * steps, calories, distance (4 bytes each) and heart rate (1).</li>
 * </ul>
 * Numbers are sent high byte first. The day's activity follows the clock: the wearer sleeps from
 * 23:00 to 07:00 and walks in the hours between, and takes two steps a second while a GPS sport
 * runs (ESS), whatever the hour; the battery runs down an hour per percent.
 */
public class WatchStandIn {

    static final int MAX_MTU = 247;
    private static final int HEAD_LENGTH = 20;
    private static final int DAYS_KEPT = 7;
    private static final long REPLY_DELAY_MILLIS = 10;
    private static final String FIRMWARE_VERSION = "V1.2.0";
    private static final String HARDWARE_VERSION = "H1.0";
    private static final String PROTOCOL_VERSION = "2.0";
    private static final String UI_VERSION = "U1.0.3";
    private static final int MESSAGES_KEPT = 20;
    private static final int SPORT_STEPS_PER_SECOND = 2;

    /**
     * The watch answers from one thread of its own, in the order it was asked.
     */
    private final ScheduledExecutorService watchThread = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "watch-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final long startedAt = System.currentTimeMillis();
    private final Map<String, String> atSettings = new HashMap<>();
    /**
     * Bodies of the big-data settings (03xx), kept under the id that reads them back (02xx).
     */
    private final Map<Integer, byte[]> bigDataSettings = new HashMap<>();
    private final StringBuilder atBuffer = new StringBuilder();
    /**
     * The file arriving in 03F0 blocks, and the last whole file of each kind.
     */
    private final ByteArrayOutputStream otaFile = new ByteArrayOutputStream();
    private final Map<Integer, byte[]> otaFiles = new HashMap<>();
    /**
     * The phone's messages pushed to the watch (0401), newest last, as its message list shows them.
     */
    private final LinkedList<Message> messages = new LinkedList<>();

    private WatchStandInConnection connection;
    private int linkMtu = 23;
    private String bindKeys = "";
    private String gpsSport = "0,0,0";
    /**
     * When the running GPS sport started or resumed last (UTC seconds, 0 while none runs), and the
     * steps of the sports before.
     */
    private long sportSince;
    private int sportSteps;
    private ScheduledFuture<?> stream;
    private ByteArrayOutputStream pendingBody;
    private int pendingCmdId;
    private int pendingLength;

    synchronized void onConnected(WatchStandInConnection connection) {
        this.connection = connection;
        linkMtu = 23;
        atBuffer.setLength(0);
        pendingBody = null;
    }

    synchronized void onDisconnected(WatchStandInConnection connection) {
        if (this.connection == connection) {
            this.connection = null;
            setStream(false);
        }
    }

    synchronized void onWrite(WatchStandInConnection from, UUID characteristic, byte[] data) {
        if (from != connection) {
            return;
        }
        if (WatchStandInConnection.C3.equals(characteristic)) {
            onAtWrite(data);
        } else {
            onBigDataWrite(data);
        }
    }

    private void notify(UUID characteristic, byte[] value) {
        WatchStandInConnection to = connection;
        if (to == null) {
            return;
        }
        watchThread.schedule(() -> to.notify(characteristic, value), REPLY_DELAY_MILLIS, TimeUnit.MILLISECONDS);
    }

    // ---- AT ----

    private void onAtWrite(byte[] data) {
        atBuffer.append(new String(data, StandardCharsets.US_ASCII));
        int end;
        while ((end = atBuffer.indexOf("\r\n")) >= 0) {
            String command = atBuffer.substring(0, end);
            atBuffer.delete(0, end + 2);
            if (command.startsWith("AT+") && command.length() >= 6) {
                answerAt(command.substring(3, 6), command.substring(6));
            }
        }
    }

    private void answerAt(String cmdId, String rest) {
        boolean query = rest.startsWith("?");
        String value = rest.startsWith("=") ? rest.substring(1) : null;
        switch (cmdId) {
            case "BDQ":
                // The first keys the watch sees are its bind keys until BDC; other keys are refused
                // with 4 (key error).
                if (bindKeys.isEmpty() || bindKeys.equals(value)) {
                    bindKeys = value == null ? "" : value;
                    replyAt(cmdId, "1");
                } else {
                    replyAt(cmdId, "4");
                }
                break;
            case "BDC":
                bindKeys = "";
                replyAt(cmdId, null);
                break;
            case "MTU":
                // Asked, the watch names the largest MTU it takes; told, it uses the phone's value
                // and does not answer.
                if (query) {
                    replyAt(cmdId, String.valueOf(MAX_MTU));
                } else if (value != null) {
                    linkMtu = Math.min(Integer.parseInt(value.trim()), MAX_MTU);
                }
                break;
            case "GBS":
                replyAt(cmdId, batteryLevel() + ",0");
                break;
            case "GSV":
                replyAt(cmdId, FIRMWARE_VERSION + "," + HARDWARE_VERSION);
                break;
            case "GPV":
                replyAt(cmdId, PROTOCOL_VERSION);
                break;
            case "GUV":
                replyAt(cmdId, UI_VERSION);
                break;
            case "GRH":
                replyAt(cmdId, String.valueOf(restingHeartRate()));
                break;
            case "GES":
                replyAt(cmdId, gpsSport.split(",")[2]);
                break;
            case "ESS":
                // sport time, sport type, sport state; the watch confirms with result 0.
                if (value != null) {
                    gpsSport = value;
                    int state = Integer.parseInt(value.split(",")[2].trim());
                    setSportRunning(state == 1 || state == 3 || state == 4);
                }
                replyAt(cmdId, gpsSport + ",0");
                break;
            case "CFD":
                setStream("1".equals(value));
                atSettings.put(cmdId, value);
                replyAt(cmdId, value);
                break;
            default:
                if (query) {
                    String stored = atSettings.get(cmdId.startsWith("G") ? "S" + cmdId.substring(1) : cmdId);
                    replyAt(cmdId, stored == null ? "" : stored);
                } else if (value != null) {
                    atSettings.put(cmdId, value);
                    replyAt(cmdId, value);
                } else {
                    replyAt(cmdId, null);
                }
                break;
        }
    }

    private void replyAt(String cmdId, String value) {
        String reply = "AT+" + cmdId + (value == null ? "" : ":" + value) + "\r\n";
        notify(WatchStandInConnection.C4, reply.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Start, resume or recover (1, 3, 4) runs the sport; pause or stop (2, 0) holds it.
     */
    private void setSportRunning(boolean running) {
        sportSteps = stepsOfSports(nowSeconds());
        sportSince = running ? nowSeconds() : 0;
    }

    private int stepsOfSports(long now) {
        return sportSteps + (sportSince == 0 ? 0 : (int) (now - sportSince) * SPORT_STEPS_PER_SECOND);
    }

    private void setStream(boolean on) {
        if (stream != null) {
            stream.cancel(false);
            stream = null;
        }
        if (on) {
            stream = watchThread.scheduleAtFixedRate(this::sendStreamSample, 1, 1, TimeUnit.SECONDS);
        }
    }

    private synchronized void sendStreamSample() {
        if (connection == null) {
            return;
        }
        long now = nowSeconds();
        int steps = stepsOfDay(dayStart(now), now) + stepsOfSports(now);
        ByteBuffer frame = ByteBuffer.allocate(4 + 17);
        frame.put((byte) 0xFE).put((byte) 0xFE).putShort((short) 17);
        frame.putInt((int) now).putInt(steps).putInt(calories(steps)).putInt(distance(steps)).put((byte) heartRateAt(now));
        connection.notify(WatchStandInConnection.C6, frame.array());
    }

    // ---- big data ----

    private void onBigDataWrite(byte[] data) {
        int offset = 0;
        if (pendingBody == null) {
            if (data.length < HEAD_LENGTH || (data[0] & 0xFF) != 0xFF || (data[1] & 0xFF) != 0xFF) {
                replyBigData(0x4000, new byte[0]);
                return;
            }
            ByteBuffer head = ByteBuffer.wrap(data);
            pendingCmdId = head.getShort(6) & 0xFFFF;
            pendingLength = head.getShort(8) & 0xFFFF;
            pendingBody = new ByteArrayOutputStream();
            offset = HEAD_LENGTH;
        }
        pendingBody.write(data, offset, data.length - offset);
        if (pendingBody.size() >= pendingLength) {
            byte[] body = pendingBody.toByteArray();
            pendingBody = null;
            answerBigData(pendingCmdId, body);
        }
    }

    private void answerBigData(int cmdId, byte[] body) {
        switch (cmdId) {
            case 0x0101:
                replyBigData(0x8101, hardwareInfo());
                break;
            case 0x0102:
                replyBigData(0x8102, measureInfo());
                break;
            case 0x0110:
                replyBigData(0x8110, daysReports());
                break;
            case 0x0112:
                replyBigData(0x8112, sleepReports());
                break;
            case 0x0113:
                replyBigData(0x8113, sleepRecords());
                break;
            case 0x0118:
                replyBigData(0x8118, handMeasureInfo());
                break;
            case 0x0180:
                replyBigData(0x8180, heartRateRecords());
                break;
            case 0x0181:
                replyBigData(0x8181, stepsRecords());
                break;
            case 0x03F0:
                replyBigData(0x83F0, takeOtaBlock(body));
                break;
            case 0x0401:
                keepMessage(body);
                replyBigData(0x8401, new byte[0]);
                break;
            default:
                if (cmdId >= 0x0300 && cmdId < 0x03E0) {
                    // A setting: kept, and read back by the matching 02xx.
                    bigDataSettings.put(cmdId - 0x0100, body);
                    replyBigData(cmdId | 0x8000, new byte[0]);
                } else if (cmdId >= 0x0400 && cmdId < 0x0500) {
                    // A push (notification, weather, call, music, location): taken.
                    replyBigData(cmdId | 0x8000, new byte[0]);
                } else if (cmdId >= 0x0200 && cmdId < 0x0300 && bigDataSettings.containsKey(cmdId)) {
                    byte[] setting = bigDataSettings.get(cmdId);
                    replyBigData(cmdId | 0x8000, setting);
                } else if (cmdId >= 0x0200 && cmdId < 0x0300) {
                    // Never set: nothing to read.
                    replyBigData(cmdId | 0x8000, new byte[0]);
                } else {
                    replyBigData(0x6000, new byte[0]);
                }
                break;
        }
    }

    /**
     * Keeps one block of a file; answers the block count and the blocks taken so far.
     */
    private byte[] takeOtaBlock(byte[] body) {
        ByteBuffer block = ByteBuffer.wrap(body);
        int kind = block.get() & 0xFF;
        block.getInt();
        int count = block.getShort() & 0xFFFF;
        int index = block.getShort() & 0xFFFF;
        if (index == 0) {
            otaFile.reset();
        }
        otaFile.write(body, block.position(), block.remaining());
        if (index + 1 == count) {
            otaFiles.put(kind, otaFile.toByteArray());
        }
        return ByteBuffer.allocate(4).putShort((short) count).putShort((short) (index + 1)).array();
    }

    private void replyBigData(int replyId, byte[] payload) {
        ByteBuffer head = ByteBuffer.allocate(HEAD_LENGTH);
        head.put((byte) 0xFF).put((byte) 0xFF).putInt(0).putShort((short) replyId).putShort((short) payload.length);
        if (replyId == 0x83F0) {
            head.position(14);
            head.put(payload);
        }
        notify(WatchStandInConnection.C2, head.array());
        int chunk = linkMtu - 5;
        int frameNumber = 1;
        for (int offset = 0; offset < payload.length; offset += chunk) {
            int length = Math.min(chunk, payload.length - offset);
            byte[] frame = new byte[length + 2];
            frame[0] = (byte) (frameNumber >> 8);
            frame[1] = (byte) frameNumber;
            System.arraycopy(payload, offset, frame, 2, length);
            notify(WatchStandInConnection.C2, frame);
            frameNumber++;
        }
    }

    /**
     * 0x8101: versions, identity, screen and the feature bits at bytes 134-136.
     */
    private byte[] hardwareInfo() {
        ByteBuffer info = ByteBuffer.allocate(148);
        info.putInt(1);
        putText(info, "WATCH", 6);
        putText(info, "C0FFEE000001", 14);
        putText(info, HARDWARE_VERSION, 8);
        putText(info, FIRMWARE_VERSION, 8);
        putText(info, PROTOCOL_VERSION, 8);
        putText(info, "LW Watch", 24);
        info.putInt(1001);
        putText(info, "SN0000000001", 20);
        putText(info, "202401010000", 12);
        info.position(108);
        info.putShort((short) 240).putShort((short) 280).putShort((short) 200).putShort((short) 234);
        putText(info, "0001", 8);
        info.position(134);
        // quick reply, GPS sports, new weather, frequent contacts; sport heart-rate warning, sport target, DND
        info.put((byte) 0x33).put((byte) 0xE0).put((byte) 0x00);
        info.position(138);
        putText(info, UI_VERSION, 8);
        info.put((byte) 0);
        return info.array();
    }

    /**
     * 0x8102: today so far.
     */
    private byte[] measureInfo() {
        long now = nowSeconds();
        long today = dayStart(now);
        int steps = stepsOfDay(today, now) + stepsOfSports(now);
        int[] heartRate = heartRateOfDay(today, now);
        ByteBuffer info = ByteBuffer.allocate(200);
        info.putInt(1).putInt(steps).putInt(calories(steps)).putInt(distance(steps)).putInt(distance(steps));
        info.putInt(heartRate[3]).putShort((short) heartRate[4]);
        info.put((byte) heartRateAt(now)).put((byte) 1).put((byte) heartRate[0]).put((byte) heartRate[1]);
        info.position(56);
        info.putInt(97 * 3).put((byte) 3).put((byte) 97).put((byte) 97).put((byte) 1).put((byte) 98).put((byte) 96).put((byte) 100);
        info.position(92);
        info.put((byte) batteryLevel()).put((byte) 118).put((byte) 76);
        info.position(128);
        info.putShort((short) 30).putShort((short) 5);
        long sleepStart = today - 3600;
        long sleepEnd = today + 7 * 3600;
        boolean slept = sleepEnd <= now;
        info.putInt(slept ? (int) sleepStart : 0).putInt(slept ? (int) sleepEnd : 0);
        info.put((byte) (slept ? 8 : 0)).put((byte) 0);
        info.position(info.position() + 2);
        info.putShort((short) (slept ? 15 : 0)).putShort((short) 0);
        info.position(info.position() + 2);
        info.putShort((short) (slept ? 240 : 0)).putShort((short) (slept ? 240 : 0));
        info.position(info.position() + 6);
        info.putShort((short) 0).putShort((short) 0).putInt(targetSteps()).putShort((short) 0);
        info.position(184);
        info.putShort((short) 30).putShort((short) 0).putShort((short) 0).putShort((short) 0).putDouble(0);
        return info.array();
    }

    /**
     * 0x8110: one 60-byte record per day kept.
     */
    private byte[] daysReports() {
        long now = nowSeconds();
        ByteBuffer reports = ByteBuffer.allocate(60 * DAYS_KEPT);
        for (int day = DAYS_KEPT - 1; day >= 0; day--) {
            long start = dayStart(now) - day * 86400L;
            int steps = stepsOfDay(start, Math.min(now, start + 86400));
            int[] heartRate = heartRateOfDay(start, Math.min(now, start + 86400));
            int record = reports.position();
            reports.putInt((int) start).putInt(steps).putInt(calories(steps)).putInt(distance(steps)).putInt(targetSteps());
            reports.putInt(0);
            reports.putShort((short) heartRate[0]).putShort((short) heartRate[1]).putShort((short) heartRate[2]);
            reports.putShort((short) 98).put((byte) 95).put((byte) 97).putShort((short) 30);
            reports.position(record + 60);
        }
        return reports.array();
    }

    /**
     * 0x8112: one 32-byte report per night that has ended.
     */
    private byte[] sleepReports() {
        long now = nowSeconds();
        ByteBuffer reports = ByteBuffer.allocate(32 * DAYS_KEPT);
        for (int day = DAYS_KEPT - 1; day >= 0; day--) {
            long wake = dayStart(now) - day * 86400L + 7 * 3600;
            if (wake > now) {
                continue;
            }
            reports.putInt((int) wake).put((byte) 1).put(new byte[3]);
            reports.putInt((int) (wake - 8 * 3600)).putInt((int) wake);
            reports.putShort((short) 480).putShort((short) 0).putShort((short) 240).putShort((short) 240);
            reports.put((byte) 98).put((byte) 94).put((byte) 64).put((byte) 52);
            reports.putShort((short) 0).putShort((short) 0);
        }
        return slice(reports);
    }

    /**
     * 0x8113: one 224-byte record per night that has ended: eight hours alternating light (1) and
     * deep (2) sleep, an hour each.
     */
    private byte[] sleepRecords() {
        long now = nowSeconds();
        ByteBuffer records = ByteBuffer.allocate(224 * DAYS_KEPT);
        for (int day = DAYS_KEPT - 1; day >= 0; day--) {
            long wake = dayStart(now) - day * 86400L + 7 * 3600;
            if (wake > now) {
                continue;
            }
            int record = records.position();
            records.putInt((int) wake).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
            records.putInt((int) (wake - 8 * 3600)).putInt((int) wake);
            records.putShort((short) 240).putShort((short) 240).putShort((short) 0);
            records.put((byte) 0).put((byte) 8);
            for (int segment = 0; segment < 8; segment++) {
                records.put((byte) (segment % 2 == 0 ? 1 : 2)).put((byte) 0).putShort((short) 60);
            }
            records.position(record + 224);
        }
        return slice(records);
    }

    /**
     * 0x8118: the wearer's two manual readings of the day, a third and two thirds of the way from
     * midnight to when the watch was started: 8-byte records of the UTC seconds, heart rate, SpO2,
     * systolic and diastolic pressure.
     */
    private byte[] handMeasureInfo() {
        long started = startedAt / 1000;
        long today = dayStart(started);
        ByteBuffer records = ByteBuffer.allocate(16);
        for (int reading = 1; reading <= 2; reading++) {
            long time = today + (started - today) * reading / 3;
            records.putInt((int) time).put((byte) heartRateAt(time)).put((byte) (95 + time / 300 % 4)).put((byte) 118).put((byte) 76);
        }
        return records.array();
    }

    /**
     * 0x8180: 76-byte records of 60 samples five minutes apart, today and the day before.
     */
    private byte[] heartRateRecords() {
        long now = nowSeconds();
        ByteBuffer records = ByteBuffer.allocate(76 * 10);
        for (int block = 0; block < 10; block++) {
            long start = dayStart(now) - 86400L + block * 5 * 3600L;
            records.putInt((int) start).putInt(1).putShort((short) 5).putShort((short) 60).putShort((short) 0);
            records.put((byte) 0).put((byte) 0);
            for (int sample = 0; sample < 60; sample++) {
                records.put((byte) heartRateAt(start + sample * 300L));
            }
        }
        return records.array();
    }

    /**
     * 0x8181: one 256-byte record per day kept, with the steps of each hour.
     */
    private byte[] stepsRecords() {
        long now = nowSeconds();
        ByteBuffer records = ByteBuffer.allocate(256 * DAYS_KEPT);
        for (int day = DAYS_KEPT - 1; day >= 0; day--) {
            long start = dayStart(now) - day * 86400L;
            int record = records.position();
            records.putInt((int) start).putInt(1).putShort((short) 60).putShort((short) 24).putShort((short) 0);
            records.put((byte) 0).put((byte) 0);
            for (int hour = 0; hour < 24; hour++) {
                records.putInt(stepsInHour(start + hour * 3600L, now));
            }
            records.position(record + 256);
        }
        return records.array();
    }

    /**
     * 0401: the app type, a spare byte, the lengths of the title and the text, the UTC seconds, then
     * the title and the text in UTF-8.
     */
    private void keepMessage(byte[] body) {
        if (body.length < 8) {
            return;
        }
        int titleLength = body[2] & 0xFF;
        int textLength = body[3] & 0xFF;
        if (body.length < 8 + titleLength + textLength) {
            return;
        }
        messages.add(new Message(body[0] & 0xFF,
                new String(body, 8, titleLength, StandardCharsets.UTF_8),
                new String(body, 8 + titleLength, textLength, StandardCharsets.UTF_8)));
        if (messages.size() > MESSAGES_KEPT) {
            messages.removeFirst();
        }
    }

    /**
     * The wearer presses the watch's camera button: the watch tells the phone with AT+TTP.
     */
    public synchronized void pressShutter() {
        notify(WatchStandInConnection.C4, "AT+TTP\r\n".getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * The messages the watch shows, oldest first.
     */
    public synchronized List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * The names of the frequent contacts the phone sent (0351: 52 bytes each, the name in the first
     * 32), in the order sent.
     */
    public synchronized List<String> getContactNames() {
        byte[] book = bigDataSettings.getOrDefault(0x0251, new byte[0]);
        List<String> names = new ArrayList<>();
        for (int offset = 0; offset + 52 <= book.length; offset += 52) {
            names.add(new String(book, offset, 32, StandardCharsets.UTF_8).replace("\0", ""));
        }
        return names;
    }

    /**
     * One message on the watch: the app type the phone gave it, its title and its text.
     */
    public static class Message {
        public final int type;
        public final String title;
        public final String text;

        Message(int type, String title, String text) {
            this.type = type;
            this.title = title;
            this.text = text;
        }
    }

    // ---- the wearer's day ----

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private static long dayStart(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    private static boolean asleep(long seconds) {
        long hour = (seconds - dayStart(seconds)) / 3600;
        return hour < 7 || hour >= 23;
    }

    /**
     * Steps walked in the hour from hourStart, as far as now has come.
     */
    private static int stepsInHour(long hourStart, long now) {
        if (hourStart >= now || asleep(hourStart)) {
            return 0;
        }
        int fullHour = 250 + (int) ((hourStart / 3600 * 7919) % 500);
        return (int) (fullHour * Math.min(3600, now - hourStart) / 3600);
    }

    private static int stepsOfDay(long dayStart, long until) {
        int steps = 0;
        for (int hour = 0; hour < 24; hour++) {
            steps += stepsInHour(dayStart + hour * 3600L, until);
        }
        return steps;
    }

    private static int calories(int steps) {
        return steps * 4 / 100;
    }

    private static int distance(int steps) {
        return steps * 7 / 10;
    }

    /**
     * 0 for a time still to come.
     */
    private static int heartRateAt(long seconds) {
        if (seconds > nowSeconds()) {
            return 0;
        }
        long slot = seconds / 300;
        return asleep(seconds) ? 52 + (int) (slot % 7) : 66 + (int) (slot * 31 % 27);
    }

    /**
     * Maximum, minimum, average, sum and count of the samples from dayStart to until.
     */
    private static int[] heartRateOfDay(long dayStart, long until) {
        int max = 0;
        int min = 0;
        int sum = 0;
        int count = 0;
        for (long time = dayStart; time <= until; time += 300) {
            int rate = heartRateAt(time);
            max = Math.max(max, rate);
            min = count == 0 ? rate : Math.min(min, rate);
            sum += rate;
            count++;
        }
        return new int[]{max, min, count == 0 ? 0 : sum / count, sum, count};
    }

    /**
     * The lowest rate of the last day, slept through.
     */
    private int restingHeartRate() {
        return heartRateOfDay(nowSeconds() - 86400, nowSeconds())[1];
    }

    private int batteryLevel() {
        return (int) Math.max(10, 90 - (System.currentTimeMillis() - startedAt) / 3600000);
    }

    /**
     * Sent in the sport target setting (0309): four flags, four spare bytes, then the step target.
     */
    private int targetSteps() {
        byte[] target = bigDataSettings.get(0x0209);
        return target != null && target.length >= 12 ? ByteBuffer.wrap(target).getInt(8) : 8000;
    }

    private static void putText(ByteBuffer buffer, String text, int width) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        int start = buffer.position();
        buffer.put(bytes, 0, Math.min(bytes.length, width));
        buffer.position(start + width);
    }

    private static byte[] slice(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, bytes, 0, bytes.length);
        return bytes;
    }
}
