package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.ExerciseDetail;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Exercise detail records, reply 8184. BigDataParseManage.parseExerciseDetail reads it, the same
 * code the v2 SDK parses this reply with.
 */
public class ParseExerciseDetail {

    public static void parse(byte[] data) {
        List<ExerciseDetail> exerciseDetails = BigDataParseManage.getInstance().parseExerciseDetail(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnExerciseDetailCallback(exerciseDetails);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
