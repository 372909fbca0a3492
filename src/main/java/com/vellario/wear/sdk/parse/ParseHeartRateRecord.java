package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Heart rate records, reply 8180. BigDataParseManage.parseHeartRateRecord reads it, the same code
 * the v2 SDK parses this reply with.
 */
public class ParseHeartRateRecord {

    public static void parse(byte[] data) {
        List<HeartRateRecord> heartRateRecords = BigDataParseManage.getInstance().parseHeartRateRecord(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnHeartRateRecordCallback(heartRateRecords);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
