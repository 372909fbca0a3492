package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HrWarnPara;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;

/**
 * Heart rate warning parameters, reply 820B. BigDataParseManage.parseHrWarnPara reads it, the same
 * code the v2 SDK parses this reply with.
 */
public class ParseHrWarnPara {

    public static void parse(byte[] data) {
        if (data == null || data.length < 8) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        HrWarnPara hrWarnPara = BigDataParseManage.getInstance().parseHrWarnPara(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnHrWarnParaCallback(hrWarnPara);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
