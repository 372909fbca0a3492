package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Step records, reply 8181. BigDataParseManage.parseStepsRecord reads it, the same code the v2 SDK
 * parses this reply with.
 */
public class ParseStepsRecord {

    public static void parse(byte[] data) {
        List<StepsRecord> stepsRecords = BigDataParseManage.getInstance().parseStepsRecord(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnStepsRecordCallback(stepsRecords);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
