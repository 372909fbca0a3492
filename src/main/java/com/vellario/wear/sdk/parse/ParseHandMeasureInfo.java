package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HandMeasureInfoBean;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Manual measurement records, reply 8118. BigDataParseManage.parseHandMeasureInfoBean reads it,
 * the same code the v2 SDK parses this reply with.
 */
public class ParseHandMeasureInfo {

    public static void parse(byte[] data) {
        List<HandMeasureInfoBean> handMeasureInfoBeans = BigDataParseManage.getInstance().parseHandMeasureInfoBean(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnHandMeasureInfoCallback(handMeasureInfoBeans);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
