/*
 * Tests BigDataParse, which takes each frame together with a second list (HEAD for head frames,
 * CONTENT for content frames) and routes a finished reply to the callback set on BigDataTaskUtil.
 * A dynamic proxy stands in for that callback and records each method called, with its first
 * argument. Because the parser and BigDataTaskUtil are singletons, tearDown clears the callback
 * and resets the parser.
 */
package com.vellario.wear.sdk.parse;

import com.vellario.wear.sdk.bean.HoursReport;
import com.vellario.wear.sdk.ifs.BaseBigDataCallback;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The wear SDK's own frame parser, whose record parsers are the v2 SDK's.
 */
@RunWith(RobolectricTestRunner.class)
public class BigDataParseTest {

    /**
     * Passed with each head frame: 255, 255, the unsigned values of its FF FF start.
     */
    private static final ArrayList<Integer> HEAD = new ArrayList<>(Arrays.asList(255, 255));
    /**
     * Passed with each content frame.
     */
    private static final ArrayList<Integer> CONTENT = new ArrayList<>(Arrays.asList(0, 1));

    private final List<String> calls = new ArrayList<>();
    private final List<Object> arguments = new ArrayList<>();

    @After
    public void tearDown() {
        BigDataTaskUtil.getInstance().setBaseCallback(null);
        BigDataParse.getInstance().resetResultParse();
    }

    @Test
    public void splitReplyReachesTheCallbackOfItsId() {
        BigDataTaskUtil.getInstance().setBaseCallback(recordingCallback());
        BigDataTaskUtil.startTime = 0L;
        // A window from 0 to Integer.MAX_VALUE holds the record's UTC of 1,700,000,000.
        BigDataTaskUtil.endTime = Integer.MAX_VALUE;
        int utc = 1_700_000_000;
        // One 52-byte hourly record: UTC, version, steps 1234.
        byte[] payload = new byte[52];
        payload[0] = (byte) (utc >> 24);
        payload[1] = (byte) (utc >> 16);
        payload[2] = (byte) (utc >> 8);
        payload[3] = (byte) utc;
        // 0x04D2 = 1234.
        payload[10] = 0x04;
        payload[11] = (byte) 0xD2;
        BigDataParse parse = BigDataParse.getInstance();

        parse.parseResultData(head(0x8111, payload.length), HEAD);
        parse.parseResultData(content(payload, 0, 30), CONTENT);
        // The 52 bytes arrive in slices of 30 and 22, and the report comes once the head's length
        // is reached.
        parse.parseResultData(content(payload, 30, 52), CONTENT);

        // The hourly report is handed over first, then success.
        assertEquals(Arrays.asList("OnHoursReportCallback", "OnSuccess"), calls);
        List<?> reports = (List<?>) arguments.get(0);
        assertEquals(1, reports.size());
        assertEquals(utc, ((HoursReport) reports.get(0)).getTime());
    }

    @Test
    public void zeroLengthAcknowledgementsReportOneSuccess() {
        BigDataTaskUtil.getInstance().setBaseCallback(recordingCallback());
        BigDataParse parse = BigDataParse.getInstance();

        // A setting's acknowledgement, then the data-correct status.
        parse.parseResultData(head(0x8303, 0), HEAD);
        // 0x8303 and 0x8000 each give one OnSuccess, with no data callback.
        parse.parseResultData(head(0x8000, 0), HEAD);

        assertEquals(Arrays.asList("OnSuccess", "OnSuccess"), calls);
    }

    private BaseBigDataCallback recordingCallback() {
        return (BaseBigDataCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{BigDataCallBack.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    arguments.add(args == null ? null : args[0]);
                    return null;
                });
    }

    private static byte[] head(int replyId, int length) {
        byte[] head = new byte[20];
        head[0] = (byte) 0xFF;
        head[1] = (byte) 0xFF;
        head[6] = (byte) (replyId >> 8);
        head[7] = (byte) replyId;
        head[8] = (byte) (length >> 8);
        head[9] = (byte) length;
        return head;
    }

    /**
     * The two leading bytes stay zero; no sequence number is set here.
     */
    private static byte[] content(byte[] payload, int from, int to) {
        byte[] frame = new byte[2 + to - from];
        System.arraycopy(payload, from, frame, 2, to - from);
        return frame;
    }
}
