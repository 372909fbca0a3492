package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.ExerGpsDetail;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Exercise location records, reply 8185. BigDataParseManage.parseExerGpsDetail reads it, the same
 * code the v2 SDK parses this reply with.
 */
public class ParseExerGpsDetail {

    public static void parse(byte[] data) {
        List<ExerGpsDetail> exerGpsDetails = BigDataParseManage.getInstance().parseExerGpsDetail(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnExerGpsDetailCallback(exerGpsDetails);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
