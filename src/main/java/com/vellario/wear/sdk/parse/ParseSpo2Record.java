package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.Spo2Record;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Blood oxygen records, reply 8182. BigDataParseManage.parseSpo2Record reads it, the same code the
 * v2 SDK parses this reply with.
 */
public class ParseSpo2Record {

    public static void parse(byte[] data) {
        List<Spo2Record> spo2Records = BigDataParseManage.getInstance().parseSpo2Record(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnSpo2RecordCallback(spo2Records);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
