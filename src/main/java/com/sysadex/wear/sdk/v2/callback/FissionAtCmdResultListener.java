package com.sysadex.wear.sdk.v2.callback;

import com.sysadex.wear.sdk.v2.bean.ControlGpsSportInfo;
import com.sysadex.wear.sdk.v2.bean.DeviceBattery;
import com.sysadex.wear.sdk.v2.bean.DeviceVersion;
import com.sysadex.wear.sdk.v2.bean.FssStatus;
import com.sysadex.wear.sdk.v2.bean.MusicConfig;

/**
 * Replies to AT commands and AT messages the watch sends by itself. Each method is named after the
 * command in its comment; a listener overrides only those it needs.
 */
public abstract class FissionAtCmdResultListener implements BaseCmdResultListener {

    /**
     * GSV
     */
    public void getDeviceVersion(DeviceVersion deviceVersion) {
    }

    /**
     * GBS
     */
    public void getDeviceBattery(DeviceBattery deviceBattery) {
    }

    /**
     * GPV
     */
    public void getProtocolVersion(String protocolVersion) {
    }

    /**
     * GUT
     */
    public void getTimes(String times) {
    }

    /**
     * GTZ
     */
    public void getTimezone(String timeZone) {
    }

    /**
     * STZ
     */
    public void setTimezone(String timeZone) {
    }

    /**
     * SUT
     */
    public void setTimes(String times) {
    }

    /**
     * GRH
     */
    public void getRestingHeartRate(String rateValue) {
    }

    /**
     * SHM
     */
    public void setTimeFormat(boolean is24hourTime) {
    }

    /**
     * SLG
     */
    public void setLanguage(int language) {
    }

    /**
     * SDU
     */
    public void setUnit(int unit) {
    }

    /**
     * SMI
     */
    public void setHeartRateHighTips(String highRate) {
    }

    /**
     * CVS
     */
    public void setSwitchVibration(boolean isOpen) {
    }

    /**
     * CWS
     */
    public void setSwitchWBScreen(boolean isOpen) {
    }

    /**
     * CPM
     */
    public void setSwitchPhotoMode(boolean isOpen) {
    }

    /**
     * CCS
     */
    public void setSwitchHighCh(boolean isOpen) {
    }

    /**
     * TFD
     */
    public void findDevice() {
    }

    /**
     * TFP, sent by the watch
     */
    public void findPhone() {
    }

    /**
     * DFP, sent by the watch
     */
    public void cancelFindPhone() {
    }

    /**
     * RST
     */
    public void rebootDevice() {
    }

    /**
     * RES
     */
    public void resetDevice() {
    }

    /**
     * OFF
     */
    public void shutdown() {
    }

    /**
     * CSC
     */
    public void safetyConfirmation(String safety) {
    }

    /**
     * AUT
     */
    public void setSwitchSelfInspectionMode(boolean isOpen) {
    }

    /**
     * CLU
     */
    public void clearUserInfo() {
    }

    /**
     * CLS
     */
    public void clearSportData() {
    }

    /**
     * JMP
     */
    public void setPageSkip(String skipPage) {
    }

    /**
     * MCS, operation type 0
     */
    public void setMusicVolume(MusicConfig musicConfig) {
    }

    /**
     * MCS, operation type 1
     */
    public void setMusicControl(MusicConfig musicConfig) {
    }

    /**
     * MCS, other operation types
     */
    public void setMusicProgress(MusicConfig musicConfig) {
    }

    /**
     * CDC
     */
    public void notifyDeviceDisconnect() {
    }

    /**
     * SUM
     */
    public void checkOTA(String checkVersion) {
    }

    /**
     * GBT
     */
    public void getScreenKeep(String screenKeep) {
    }

    /**
     * SBT
     */
    public void setScreenKeep() {
    }

    /**
     * GAI
     */
    public void getNotUsingAlarmId(String alarmId) {
    }

    /**
     * CFD
     */
    public void setDataStream(String streamData) {
    }

    /**
     * CHD
     */
    public void switchHrRate(boolean isSuccess) {
    }

    /**
     * STU
     */
    public void setTemType() {
    }

    /**
     * PCC
     */
    public void changeCallByPhone() {
    }

    /**
     * DCC, sent by the watch
     */
    public void onTakePhoneCallback(int call) {
    }

    /**
     * TTP, sent by the watch
     */
    public void onTakePhotoCallback() {
    }

    /**
     * GPS
     */
    public void gpsSuccess(boolean isSuccess) {
    }

    /**
     * FSS
     */
    public void fssSuccess(FssStatus fssStatus) {
    }

    /**
     * SPS
     */
    public void setPhoneSystem() {
    }

    /**
     * ESS with result 0
     */
    public void replyControlGpsSportResult(ControlGpsSportInfo gpsSportInfo) {
    }

    /**
     * ESS with any other result
     */
    public void controlGpsSportStatus(ControlGpsSportInfo gpsSportInfo) {
    }

    /**
     * ICM, sent by the watch
     */
    public void quickReply(int quickReplyId) {
    }

    /**
     * GUV
     */
    public void getUiVersion(String uiVersion) {
    }

    /**
     * SUI
     */
    public void notifyUpdateUi(String progress) {
    }

    /**
     * GES
     */
    public void getSportState(int state) {
    }

    @Override
    public void sendSuccess(String cmdId) {
    }

    @Override
    public void sendFail(String cmdId) {
    }

    @Override
    public void onResultTimeout(String cmdId) {
    }

    @Override
    public void onResultError(String errorMsg) {
    }
}
