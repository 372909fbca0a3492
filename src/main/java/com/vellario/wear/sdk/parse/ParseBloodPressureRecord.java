/*
 * Turns a blood-pressure reply body into a list through the shared BigDataParseManage instance,
 * hands the list to the BigDataCallBack registered with BigDataTaskUtil, then adds the body's
 * length to receiving progress.
 */
package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Blood pressure records, reply 8183. BigDataParseManage.parseBloodPressureRecord reads it, the
 * same code the v2 SDK parses this reply with.
 */
public class ParseBloodPressureRecord {

    public static void parse(byte[] data) {
        List<BloodPressureRecord> bloodPressureRecords = BigDataParseManage.getInstance().parseBloodPressureRecord(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        // With no such callback registered the list is dropped, yet the progress below is still
        // counted.
        if (baseCallback != null) {
            baseCallback.OnBloodPressureRecordCallback(bloodPressureRecords);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
