package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.SleepReport;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Sleep statistics report, reply 8112. BigDataParseManage.parseSleepReport reads it, the same code
 * the v2 SDK parses this reply with.
 */
public class ParseSleepReport {

    public static void parse(byte[] data) {
        List<SleepReport> sleepReports = BigDataParseManage.getInstance().parseSleepReport(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnSleepReportCallback(sleepReports);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
