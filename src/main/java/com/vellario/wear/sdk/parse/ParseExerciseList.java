package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.ExerciseList;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * Exercise list, reply 8114. BigDataParseManage.parseExerciseList reads it, the same code the v2
 * SDK parses this reply with.
 */
public class ParseExerciseList {

    public static void parse(byte[] data) {
        List<ExerciseList> exerciseLists = BigDataParseManage.getInstance().parseExerciseList(data);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnExerciseListCallback(exerciseLists);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);// receiving progress
        }
    }
}
