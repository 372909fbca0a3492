/*
 * Decodes a heart rate level reply: after a length check it is parsed by the shared parser, passed
 * to the registered callback when that callback implements BigDataCallBack, and counted toward the
 * receiving progress by its full length.
 */
package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.param.HrRateLevel;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;

/**
 * Heart rate level parameters, reply 8204. BigDataParseManage.parseHrRateLevel reads it, the same
 * code the v2 SDK parses this reply with.
 */
public class ParseHrlevAlgoPara {

    public static void parse(byte[] data) {
        // Frames that are null or shorter than 6 bytes are logged and dropped here, with no
        // callback and no progress.
        if (data == null || data.length < 6) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        HrRateLevel hrRateLevel = BigDataParseManage.getInstance().parseHrRateLevel(data);
        // Null when no callback is registered or it does not implement BigDataCallBack; the result
        // is then discarded.
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnHrlevAlgoParaCallback(hrRateLevel);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
