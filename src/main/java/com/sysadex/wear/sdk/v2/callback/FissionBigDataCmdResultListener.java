/*
 * Every method here is an empty default, so a subclass overrides only the replies it handles and
 * silently ignores the rest. Most methods for ids in the 01xx and 02xx ranges hand over the parsed
 * data, as one bean, a list of beans or, for 02E0 and 02F2, a file path. Methods for ids in the
 * 03xx and 04xx ranges take no argument, so the call itself signals that the reply arrived. The
 * exception is onUpdateDialProgress, which is shared by several 03Fx ids and 03E0 and carries a
 * state and a percentage. The four BaseCmdResultListener methods at the end report the sending,
 * timeout and error outcomes instead of reply data.
 */
package com.sysadex.wear.sdk.v2.callback;

import com.sysadex.wear.sdk.v2.bean.QuickReply;
import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.bean.DaysReport;
import com.vellario.wear.sdk.bean.ExerGpsDetail;
import com.vellario.wear.sdk.bean.ExerciseDetail;
import com.vellario.wear.sdk.bean.ExerciseList;
import com.vellario.wear.sdk.bean.ExerciseReport;
import com.vellario.wear.sdk.bean.FissionAlarm;
import com.vellario.wear.sdk.bean.HandMeasureInfoBean;
import com.vellario.wear.sdk.bean.HardWareInfo;
import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.bean.HoursReport;
import com.vellario.wear.sdk.bean.HrDetectPara;
import com.vellario.wear.sdk.bean.HrWarnPara;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SedentaryBean;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.bean.SleepReport;
import com.vellario.wear.sdk.bean.Spo2Record;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.bean.UserInfo;
import com.vellario.wear.sdk.bean.param.CommunicatGps;
import com.vellario.wear.sdk.bean.param.DkWaterRemind;
import com.vellario.wear.sdk.bean.param.DndRemind;
import com.vellario.wear.sdk.bean.param.FemalePhysiology;
import com.vellario.wear.sdk.bean.param.HrRateLevel;
import com.vellario.wear.sdk.bean.param.LiftWristPara;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;
import java.util.List;

/**
 * Replies to big-data commands, reported under the request id in each comment. A listener
 * overrides only those it needs.
 */
public abstract class FissionBigDataCmdResultListener implements BaseCmdResultListener {

    /**
     * 0401
     */
    public void pushAppNotification() {
    }

    /**
     * 0101
     */
    public void getHardwareInfo(HardWareInfo hardWareInfo) {
    }

    /**
     * 0102
     */
    public void getMeasureInfo(MeasureInfo measureInfo) {
    }

    /**
     * 0110
     */
    public void getDaysReport(List<DaysReport> daysReports) {
    }

    /**
     * 0111
     */
    public void getHoursReport(List<HoursReport> hoursReports) {
    }

    /**
     * 0112
     */
    public void getSleepReport(List<SleepReport> sleepReports) {
    }

    /**
     * 0113
     */
    public void getSleepRecord(List<SleepRecord> sleepRecords) {
    }

    /**
     * 0114
     */
    public void getExerciseList(List<ExerciseList> exerciseLists) {
    }

    /**
     * 0115
     */
    public void getExerciseReport(List<ExerciseReport> exerciseReports) {
    }

    /**
     * 0116
     */
    public void getCurSleepReport(SleepRecord sleepRecord) {
    }

    /**
     * 0117
     */
    public void getCurSleepRecord(SleepRecord sleepRecord) {
    }

    /**
     * 0118
     */
    public void getHandMeasureInfo(List<HandMeasureInfoBean> handMeasureInfoBeans) {
    }

    /**
     * 0180
     */
    public void getHeartRateRecord(List<HeartRateRecord> heartRateRecords) {
    }

    /**
     * 0181
     */
    public void getStepsRecord(List<StepsRecord> stepsRecords) {
    }

    /**
     * 0182
     */
    public void getSpo2Record(List<Spo2Record> spo2Records) {
    }

    /**
     * 0183
     */
    public void getBloodPressureRecord(List<BloodPressureRecord> bloodPressureRecords) {
    }

    /**
     * 0184
     */
    public void getExerciseDetail(List<ExerciseDetail> exerciseDetails) {
    }

    /**
     * 0185
     */
    public void getExprGpsDetail(List<ExerGpsDetail> exerGpsDetails) {
    }

    /**
     * 0200
     */
    public void getUserInfo(UserInfo userInfo) {
    }

    /**
     * 0201
     */
    public void getAlarm(List<FissionAlarm> alarms) {
    }

    /**
     * 0203
     */
    public void getSedentaryPara(SedentaryBean sedentaryBean) {
    }

    /**
     * 0204
     */
    public void getHrRateLevelPara(HrRateLevel hrRateLevel) {
    }

    /**
     * 0205
     */
    public void getDrinkWaterPara(DkWaterRemind dkWaterRemind) {
    }

    /**
     * 0206
     */
    public void getDndPara(DndRemind dndRemind) {
    }

    /**
     * 0207
     */
    public void getHrDetectPara(HrDetectPara hrDetectPara) {
    }

    /**
     * 0208
     */
    public void getLiftWristPara(LiftWristPara liftWristPara) {
    }

    /**
     * 0209
     */
    public void getTargetSet(SportsTargetPara sportsTargetPara) {
    }

    /**
     * 020A
     */
    public void getFemalePhysiology(FemalePhysiology femalePhysiology) {
    }

    /**
     * 020B
     */
    public void getHrWarnPara(HrWarnPara hrWarnPara) {
    }

    /**
     * 0250
     */
    public void getQuickReplyData(List<QuickReply> quickReplies) {
    }

    /**
     * 02A0
     */
    public void sendGpsCommand(CommunicatGps communicatGps) {
    }

    /**
     * 02E0, the file the data was saved to
     */
    public void getFlashData(String path) {
    }

    /**
     * 02F2, the file the data was saved to
     */
    public void getBuriedData(String path) {
    }

    /**
     * 0300
     */
    public void setUserInfo() {
    }

    /**
     * 0301
     */
    public void setAlarmInfos() {
    }

    /**
     * 0303
     */
    public void setSedentaryPara() {
    }

    /**
     * 0304
     */
    public void setHrlevAlgoPara() {
    }

    /**
     * 0305
     */
    public void setDrinkWaterPara() {
    }

    /**
     * 0306
     */
    public void setDndPara() {
    }

    /**
     * 0307
     */
    public void setHrDetectPara() {
    }

    /**
     * 0308
     */
    public void setLiftWristPara() {
    }

    /**
     * 0309
     */
    public void setTargetSet() {
    }

    /**
     * 030A
     */
    public void setFemalePhysiology() {
    }

    /**
     * 030B
     */
    public void setHrWarnPara() {
    }

    /**
     * 0350
     */
    public void setQuickReplyData() {
    }

    /**
     * 0351
     */
    public void setPhoneBooks() {
    }

    /**
     * 0402
     */
    public void setWeather() {
    }

    /**
     * 0403
     */
    public void incomingCall() {
    }

    /**
     * 0404
     */
    public void sendMusicInfo() {
    }

    /**
     * 0405
     */
    public void setWeatherDetail() {
    }

    /**
     * 0406
     */
    public void setLocationInfo() {
    }

    /**
     * 03F0, 03F1, 03F3, 03F4, 03F5, 03E0: state -1 on failure, else 0 with the progress in percent
     */
    public void onUpdateDialProgress(int state, int progress) {
    }

    /**
     * Receives the id of the command in question, like sendFail and onResultTimeout. A subclass
     * can compare it with the ids listed above to tell which request it concerns. It is empty by
     * default, so it is ignored unless overridden.
     */
    @Override
    public void sendSuccess(String cmdId) {
    }

    /**
     * Receives a command id, like sendSuccess. Overriding only this method, and not
     * onResultTimeout, means a command that was sent but never answered is never seen by the
     * subclass.
     */
    @Override
    public void sendFail(String cmdId) {
    }

    /**
     * Receives the id of a command whose reply did not arrive. It is separate from sendFail, so a
     * subclass that must react to every unanswered request needs to override both.
     */
    @Override
    public void onResultTimeout(String cmdId) {
    }

    /**
     * Unlike the other three methods, this one receives only a message text and no command id. A
     * subclass that needs to know which request failed cannot learn it from this call alone.
     */
    @Override
    public void onResultError(String errorMsg) {
    }
}
