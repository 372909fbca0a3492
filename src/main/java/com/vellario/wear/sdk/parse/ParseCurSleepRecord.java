package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;

/**
 * Current sleep record, reply 8117. BigDataParseManage.parseCurSleepRecord reads it, the same code
 * the v2 SDK parses this reply with.
 */
public class ParseCurSleepRecord {

    public static void parse(byte[] data) {
        if (data == null || data.length < 24) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        SleepRecord sleepRecord;
        try {
            sleepRecord = BigDataParseManage.getInstance().parseCurSleepRecord(data);
        } catch (IllegalArgumentException e) {
            // Times or states out of range: the record is dropped, as a short one is.
            FsLogUtil.e(e.getMessage());
            return;
        }
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnCurSleepRecordCallback(sleepRecord);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
