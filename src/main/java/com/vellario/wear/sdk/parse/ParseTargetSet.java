/*
 * Decodes a sports target reply: frames of 24 bytes or more go through the shared parser, the
 * result goes to the registered callback if that callback implements BigDataCallBack, and the
 * frame length is added to the receiving progress.
 */
package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;

/**
 * Sports targets, reply 8209. BigDataParseManage.parseSportsTargetPara reads it, the same code the
 * v2 SDK parses this reply with.
 */
public class ParseTargetSet {

    public static void parse(byte[] data) {
        // Null or shorter than 24 bytes is logged and skipped, with no callback and no progress.
        if (data == null || data.length < 24) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        SportsTargetPara sportsTargetPara = BigDataParseManage.getInstance().parseSportsTargetPara(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnTargetSetCallback(sportsTargetPara);
        }
        // Counted with the whole frame length even if no callback was found.
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
