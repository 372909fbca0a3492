package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.param.LiftWristPara;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;

/**
 * Lift wrist to wake period, reply 8208. BigDataParseManage.parseLiftWristPara reads it, the same
 * code the v2 SDK parses this reply with.
 */
public class ParseLiftWristPara {

    public static void parse(byte[] data) {
        if (data == null || data.length < 5) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        LiftWristPara liftWristPara = BigDataParseManage.getInstance().parseLiftWristPara(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnLiftWristParaCallback(liftWristPara);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
