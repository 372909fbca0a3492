package com.vellario.wear.sdk.ifs;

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
import com.vellario.wear.sdk.bean.param.DkWaterRemind;
import com.vellario.wear.sdk.bean.param.DndRemind;
import com.vellario.wear.sdk.bean.param.HrRateLevel;
import com.vellario.wear.sdk.bean.param.LiftWristPara;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;

import java.util.List;

/**
 * Results of the big-data requests, one method a reply id. Times are UTC seconds.
 */
public interface BigDataCallBack extends BaseBigDataCallback {

    /**
     * Dial transfer progress in percent with state 0; state -1 when the device answered the
     * transfer with an error.
     */
    void OnUpdateDialProgress(int state, int progress);

    /**
     * Device information, reply 8101
     */
    void OnHardwareInfo(HardWareInfo hardWareInfo);

    /**
     * Today's measurements, reply 8102
     */
    void OnMeasureInfoCallback(MeasureInfo measureInfo);

    /**
     * User information, reply 8200
     */
    void OnUserInfo(UserInfo userInfo);

    /**
     * Sedentary reminder, reply 8203
     */
    void OnSedentaryParaCallback(SedentaryBean sedentaryBean);

    /**
     * Daily activity statistics, reply 8110
     */
    void OnDaysReportCallback(List<DaysReport> daysReports);

    /**
     * Hourly activity statistics, reply 8111
     */
    void OnHoursReportCallback(List<HoursReport> hoursReports);

    /**
     * Sleep statistics report, reply 8112
     */
    void OnSleepReportCallback(List<SleepReport> sleepReports);

    /**
     * Sleep state records, reply 8113
     */
    void OnSleepRecordCallback(List<SleepRecord> sleepRecords);

    /**
     * Exercise list, reply 8114
     */
    void OnExerciseListCallback(List<ExerciseList> exerciseLists);

    /**
     * Exercise statistics reports, reply 8115
     */
    void OnExerciseReportCallback(List<ExerciseReport> exerciseReports);

    /**
     * Current sleep record, reply 8117
     */
    void OnCurSleepRecordCallback(SleepRecord sleepRecord);

    /**
     * Manual measurement records, reply 8118
     */
    void OnHandMeasureInfoCallback(List<HandMeasureInfoBean> handMeasureInfoBeans);

    /**
     * Heart rate records, reply 8180
     */
    void OnHeartRateRecordCallback(List<HeartRateRecord> heartRateRecords);

    /**
     * Step records, reply 8181
     */
    void OnStepsRecordCallback(List<StepsRecord> stepsRecords);

    /**
     * Blood oxygen records, reply 8182
     */
    void OnSpo2RecordCallback(List<Spo2Record> spo2Records);

    /**
     * Blood pressure records, reply 8183
     */
    void OnBloodPressureRecordCallback(List<BloodPressureRecord> bloodPressureRecords);

    /**
     * Exercise detail records, reply 8184
     */
    void OnExerciseDetailCallback(List<ExerciseDetail> exerciseDetails);

    /**
     * Exercise location records, reply 8185
     */
    void OnExerGpsDetailCallback(List<ExerGpsDetail> exerGpsDetails);

    /**
     * Alarms and reminders, reply 8201
     */
    void OnAlarmCallback(List<FissionAlarm> fissionAlarms);

    /**
     * Heart rate level parameters, reply 8204
     */
    void OnHrlevAlgoParaCallback(HrRateLevel hrRateLevel);

    /**
     * Drink water reminder, reply 8205
     */
    void OnDrinkWaterParaCallback(DkWaterRemind dkWaterRemind);

    /**
     * Do-not-disturb parameters, reply 8206
     */
    void OnNotDisturbParaCallback(DndRemind dndRemind);

    /**
     * Heart rate detection period, reply 8207
     */
    void OnHrCheckParaCallback(HrDetectPara hrDetectPara);

    /**
     * Lift wrist to wake period, reply 8208
     */
    void OnLiftWristParaCallback(LiftWristPara liftWristPara);

    /**
     * Sports targets, reply 8209
     */
    void OnTargetSetCallback(SportsTargetPara sportsTargetPara);

    /**
     * Heart rate warning parameters, reply 820B
     */
    void OnHrWarnParaCallback(HrWarnPara hrWarnPara);
}
