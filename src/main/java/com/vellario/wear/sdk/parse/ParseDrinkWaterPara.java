/*
 * Reads the drink-water reminder from a reply body with BigDataParseManage, passes it to the
 * BigDataCallBack registered with BigDataTaskUtil and adds the body length to receiving progress.
 */
package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.param.DkWaterRemind;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;

/**
 * Drink water reminder, reply 8205. BigDataParseManage.parseDkWaterRemind reads it, the same code
 * the v2 SDK parses this reply with.
 */
public class ParseDrinkWaterPara {

    public static void parse(byte[] data) {
        // A null body or one under 7 bytes is logged and dropped, so no callback, OnFailed
        // included, and no progress follows; a 6-byte body stops here.
        if (data == null || data.length < 7) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        DkWaterRemind dkWaterRemind = BigDataParseManage.getInstance().parseDkWaterRemind(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnDrinkWaterParaCallback(dkWaterRemind);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
