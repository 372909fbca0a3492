package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Sleep state records, reply 8113. BigDataParseManage.parseSleepRecords reads it, the same code
 * the v2 SDK parses this reply with.
 */
public class ParseSleepRecord {

    public static void parse(byte[] data) {
        List<SleepRecord> sleepRecords = BigDataParseManage.getInstance().parseSleepRecords(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnSleepRecordCallback(sleepRecords);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
