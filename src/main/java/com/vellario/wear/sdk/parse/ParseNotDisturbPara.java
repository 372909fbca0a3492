/*
 * Decodes a do-not-disturb reply: a length check, then the shared parser, then the registered
 * callback when it implements BigDataCallBack, then the frame length added to the receiving
 * progress.
 */
package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.param.DndRemind;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;

/**
 * Do-not-disturb parameters, reply 8206. BigDataParseManage.parseDndRemind reads it, the same code
 * the v2 SDK parses this reply with.
 */
public class ParseNotDisturbPara {

    public static void parse(byte[] data) {
        // Null or under 5 bytes stops here with only a log line, so the frame is neither reported
        // nor counted.
        if (data == null || data.length < 5) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        DndRemind dndRemind = BigDataParseManage.getInstance().parseDndRemind(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnNotDisturbParaCallback(dndRemind);
        }
        // Runs whether or not a callback received the parsed value.
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
