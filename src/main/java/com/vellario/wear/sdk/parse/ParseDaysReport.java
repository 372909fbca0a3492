package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.DaysReport;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Daily activity statistics, reply 8110. BigDataParseManage.parseDaysReport reads it, the same
 * code the v2 SDK parses this reply with.
 */
public class ParseDaysReport {

    public static void parse(byte[] data) {
        List<DaysReport> daysReports = BigDataParseManage.getInstance().parseDaysReport(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnDaysReportCallback(daysReports);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
