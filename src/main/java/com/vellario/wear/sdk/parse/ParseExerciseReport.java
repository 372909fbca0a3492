package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.ExerciseReport;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Exercise statistics reports, reply 8115. BigDataParseManage.parseExerciseReport reads it, the
 * same code the v2 SDK parses this reply with.
 */
public class ParseExerciseReport {

    public static void parse(byte[] data) {
        List<ExerciseReport> exerciseReports = BigDataParseManage.getInstance().parseExerciseReport(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnExerciseReportCallback(exerciseReports);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
