/*
 * Decodes a heart rate detection reply and reports it in a fixed order: a length guard, the shared
 * parser, the registered callback if it implements BigDataCallBack, and last the frame length
 * added to the receiving progress.
 */
package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HrDetectPara;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;

/**
 * Heart rate detection period, reply 8207. BigDataParseManage.parseHrDetectPara reads it, the same
 * code the v2 SDK parses this reply with.
 */
public class ParseHrCheckPara {

    public static void parse(byte[] data) {
        // A null frame or one under 7 bytes returns before parsing, so neither the callback nor
        // the progress count hears of it.
        if (data == null || data.length < 7) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        HrDetectPara hrDetectPara = BigDataParseManage.getInstance().parseHrDetectPara(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnHrCheckParaCallback(hrDetectPara);
        }
        // The progress still grows when no callback took the result.
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
