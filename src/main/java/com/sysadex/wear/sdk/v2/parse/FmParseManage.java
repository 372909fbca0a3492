package com.sysadex.wear.sdk.v2.parse;

import com.sysadex.wear.sdk.v2.bean.StreamData;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;
import com.vellario.wear.sdk.util.NumberUtil;
import com.vellario.wear.sdk.util.StringUtil;

/**
 * Parses the real-time stream of the C6 channel. BleComService drops the 4-byte frame header; the
 * body is one sample: UTC seconds (4 bytes), steps (4), calories (4), distance (4) and heart rate
 * (1), numbers in the byte order of the big-data records.
 */
public class FmParseManage {

    private static final int SAMPLE_LENGTH = 17;

    private static volatile FmParseManage fmParseManage;

    public static FmParseManage getInstance() {
        if (fmParseManage == null) {
            synchronized (FmParseManage.class) {
                if (fmParseManage == null) {
                    fmParseManage = new FmParseManage();
                }
            }
        }
        return fmParseManage;
    }

    /**
     * A body shorter than one sample is dropped with a log line only: stream errors must not
     * reach parseError, which would move the command queue on.
     */
    public void parse(byte[] body, ParseDataListener listener) {
        if (body == null || body.length < SAMPLE_LENGTH) {
            FissionLogUtils.e("wl", "stream sample too short: " + (body == null ? "null" : StringUtil.bytesToHexStr(body)));
            return;
        }
        int offset = 0;
        StreamData streamData = new StreamData();
        streamData.setTime(NumberUtil.parseNumberHighEnd(body, offset, offset += 4) & 0xFFFFFFFFL);
        streamData.setStep(NumberUtil.parseNumberHighEnd(body, offset, offset += 4));
        streamData.setCalorie(NumberUtil.parseNumberHighEnd(body, offset, offset += 4));
        streamData.setDistance(NumberUtil.parseNumberHighEnd(body, offset, offset += 4));
        streamData.setHeartRate(body[offset] & 0xFF);
        listener.parseFmResult(streamData);
    }
}
