/*
 * Declares a listener with nineteen methods, each with an empty default body. They cover dial
 * info, rendering of text, alarms and medals, picture choices, device scan results, connection and
 * rebinding state, and success, failure and dialog outcomes.
 */
package com.lw.commonsdk.interfaces;

import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.MedalEntity;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.models.DialInfoModel;

import java.util.List;

/**
 * No method is abstract, so an implementation overrides only the calls it handles, and every other
 * call returns without doing anything.
 */
public interface Callback {
    default void dialInfo(DialInfoModel dialInfoModel){}
    default void receiveInfo(int type){}
    default void renderContent(String content){}
    default void renderTime(String time){}
    default void renderWeek(String content){}
    default void renderNum(String num){}
    default void renderAlarm(List<AlarmEntity> alarmEntities){}
    default void renderMedalClick(MedalEntity medalEntity){}
    default void renderMedalConfirm(List<MedalEntity> medalEntities){}
    default void renderStarEndTime(long millis){}
    default void onClickPicture(){}
    default void onClickAlbum(){}
    default void onCompleteScan(List<DeviceModel> deviceModels){}
    default void connectState(int connectState){}
    default void onFail(){}
    default void onSuccess(){}
    default void isRebinding(int isRebinding){}
    default void onDialogConfirm(){}
    default void onDialogCancel(){}
}
