package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.FissionAlarm;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Alarms and reminders, reply 8201. BigDataParseManage.parseFissionAlarm reads it, the same code
 * the v2 SDK parses this reply with.
 */
public class ParseAlarm {

    public static void parse(byte[] data) {
        List<FissionAlarm> fissionAlarms = BigDataParseManage.getInstance().parseFissionAlarm(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnAlarmCallback(fissionAlarms);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
