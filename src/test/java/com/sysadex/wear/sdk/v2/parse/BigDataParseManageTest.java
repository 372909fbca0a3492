/*
 * Unit tests that feed BigDataParseManage hand-built frames: a 20-byte head carrying the reply id
 * and payload length, then content frames carrying slices of the payload. The parser is a shared
 * singleton, so setUp and tearDown reset it, and setUp also sets the BigDataTaskUtil time window.
 * RecordingListener collects each reported result id with its result, and each error, into the
 * lists the tests assert on.
 */
package com.sysadex.wear.sdk.v2.parse;

import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The reassembly rules of the big-data channel, fed frame by frame as BleComService feeds them.
 */
@RunWith(RobolectricTestRunner.class)
public class BigDataParseManageTest {

    private final List<String> resultIds = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();
    private final BigDataParseManage parseManage = BigDataParseManage.getInstance();

    private final ParseDataListener listener = new RecordingListener();

    @Before
    public void setUp() {
        parseManage.resetResultParse();
        BigDataTaskUtil.startTime = 0L;
        // A window from 0 to Integer.MAX_VALUE holds the records' UTC of 1,700,000,000.
        BigDataTaskUtil.endTime = Integer.MAX_VALUE;
    }

    @After
    public void tearDown() {
        parseManage.resetResultParse();
    }

    /**
     * A head frame: FF FF, the reply id in bytes 6-7 and the payload length in bytes 8-9.
     */
    static byte[] head(int replyId, int length) {
        byte[] head = new byte[20];
        head[0] = (byte) 0xFF;
        head[1] = (byte) 0xFF;
        // Big-endian: 0x8180 gives bytes 0x81, 0x80, and a length of 76 gives 0x00, 0x4C.
        head[6] = (byte) (replyId >> 8);
        head[7] = (byte) replyId;
        head[8] = (byte) (length >> 8);
        head[9] = (byte) length;
        return head;
    }

    /**
     * A content frame: a two-byte sequence number, then payload bytes from..to-1.
     */
    static byte[] content(int sequence, byte[] payload, int from, int to) {
        // Only the low byte of the sequence is set; for example, content(1, payload, 0, 30) is 32
        // bytes: 00 01, then 30 payload bytes.
        byte[] frame = new byte[2 + to - from];
        frame[1] = (byte) sequence;
        System.arraycopy(payload, from, frame, 2, to - from);
        return frame;
    }

    /**
     * One 76-byte heart rate record starting at utc, one sample a minute, all 72 bpm.
     */
    static byte[] heartRateRecord(int utc) {
        // The UTC goes big-endian into bytes 0-3, and bytes 16-75 hold the 60 samples.
        byte[] record = new byte[76];
        record[0] = (byte) (utc >> 24);
        record[1] = (byte) (utc >> 16);
        record[2] = (byte) (utc >> 8);
        record[3] = (byte) utc;
        record[9] = 1;
        record[11] = 60;
        for (int i = 16; i < 76; i++) {
            record[i] = 72;
        }
        return record;
    }

    @Test
    public void replySplitOverFramesIsParsedOnceComplete() {
        int utc = 1_700_000_000;
        byte[] payload = heartRateRecord(utc);
        // The 76 bytes are split 30 + 30 + 16, and nothing is reported until the last slice
        // completes the length the head gave.
        parseManage.parseResultData(head(0x8180, payload.length), listener);
        parseManage.parseResultData(content(1, payload, 0, 30), listener);
        parseManage.parseResultData(content(2, payload, 30, 60), listener);
        assertTrue(resultIds.isEmpty());

        parseManage.parseResultData(content(3, payload, 60, 76), listener);

        assertEquals(1, resultIds.size());
        // The reply id is reported with its top bit cleared: 0x8180 becomes 0180.
        assertEquals("0180", resultIds.get(0));
        List<?> records = (List<?>) results.get(0);
        assertEquals(1, records.size());
        assertEquals(utc, ((HeartRateRecord) records.get(0)).getTime());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void frameLongerThanItsHeadIsAnError() {
        parseManage.parseResultData(head(0x8180, 10), listener);
        // Eleven payload bytes against a head of ten give one error and no result.
        parseManage.parseResultData(content(1, new byte[11], 0, 11), listener);

        assertEquals(1, errors.size());
        assertTrue(resultIds.isEmpty());
    }

    @Test
    public void unknownIdIsAnsweredOnlyWhenEmpty() {
        // No payload: reported as done under the request id.
        parseManage.parseResultData(head(0x8777, 0), listener);
        assertEquals("0777", resultIds.get(0));
        assertNull(results.get(0));

        // A payload: assembled and dropped, and the next reply still parses.
        parseManage.parseResultData(head(0x8777, 4), listener);
        parseManage.parseResultData(content(1, new byte[4], 0, 4), listener);
        assertEquals(1, resultIds.size());

        byte[] payload = heartRateRecord(1_700_000_000);
        parseManage.parseResultData(head(0x8180, payload.length), listener);
        parseManage.parseResultData(content(1, payload, 0, payload.length), listener);
        assertEquals("0180", resultIds.get(1));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void anAcknowledgementIsReportedOnce() {
        // The queue moves on at each report, so a second one would start a command too early.
        parseManage.parseResultData(head(0x8303, 0), listener);
        parseManage.parseResultData(head(0x8401, 0), listener);

        // Each zero-length acknowledgement yields one report, in arrival order.
        assertEquals(Arrays.asList("0303", "0401"), resultIds);
    }

    @Test
    public void aRefusedDialIsReportedOnce() {
        parseManage.parseResultData(head(0x93F0, 0), listener);

        assertEquals(Arrays.asList("13F0"), resultIds);
        // 0x93F0 with its top bit cleared is 13F0, and the refusal comes back as -1f.
        assertEquals(-1f, results.get(0));
    }

    /**
     * Keeps only big-data results and errors; the AT, FM and receiving callbacks are ignored.
     */
    private class RecordingListener implements ParseDataListener {

        @Override
        public <T> void parseAtResult(String cmdId, T o) {
        }

        @Override
        public <T> void parseBigDataResult(String cmdId, T result) {
            resultIds.add(cmdId);
            results.add(result);
        }

        @Override
        public void parseError(Exception e) {
            errors.add(e);
        }

        @Override
        public <T> void parseFmResult(T r) {
        }

        @Override
        public void receivingBigData() {
        }
    }
}
