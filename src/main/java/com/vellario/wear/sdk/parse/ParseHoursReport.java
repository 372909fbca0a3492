package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HoursReport;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Hourly activity statistics, reply 8111. BigDataParseManage.parseHoursReport reads it, the same
 * code the v2 SDK parses this reply with.
 */
public class ParseHoursReport {

    public static void parse(byte[] data) {
        List<HoursReport> hoursReports = BigDataParseManage.getInstance().parseHoursReport(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnHoursReportCallback(hoursReports);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
