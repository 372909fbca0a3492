/*
 * Home-screen logic for a health app paired with a watch-style device: Presenter reads stored
 * records through the DAO session from DbManager, groups them into day, week, month or year
 * buckets, and passes the results to View callbacks. Every View callback has an empty default
 * body, so a screen overrides only the ones it shows. Presenter also sets up MPAndroidChart
 * charts, builds date-picker popups and dialogs, and fetches weather and watch faces with RxJava.
 * It keeps an hourly greeting timer as well. Picker flags, the current popup, its header label,
 * the week-selection counters and the timer handle are shared fields, so a new picker or timer
 * replaces the previous one.
 */
package com.lw.commonsdk.contracts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.gyf.cactus.Cactus;
import com.haibin.calendarview.CalendarView;
import com.lw.commonres.R;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.adapter.CalendarMonthAdapter;
import com.lw.commonsdk.adapter.DeviceListAdapter;
import com.lw.commonsdk.calendar.CustomRangeMonthView;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.TimePickerDialog;
import com.lw.commonsdk.dialog.WeightDialog;
import com.lw.commonsdk.dialog.WheelViewDialog;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.RefreshWeight;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.lw.commonsdk.gen.BloodOxygenEntityDao;
import com.lw.commonsdk.gen.BloodPressureEntity;
import com.lw.commonsdk.gen.BloodPressureEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.gen.MainCardEntityDao;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.MenstrualEntityDao;
import com.lw.commonsdk.gen.PressureEntity;
import com.lw.commonsdk.gen.PressureEntityDao;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepEntityDao;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.SleepStateEntityDao;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.StepEntityDao;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.gen.WatchTotalEntityDao;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.gen.WeightEntityDao;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.models.ManuallyRecordModel;
import com.lw.commonsdk.models.MenstrualModel;
import com.lw.commonsdk.models.MonthModel;
import com.lw.commonsdk.models.PublicListModel;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.models.StepsModel;
import com.lw.commonsdk.models.SyncGoogleFitModel;
import com.lw.commonsdk.models.WeightModel;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.chart.XFormattedValue;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairs the screen-side View callbacks with the Presenter that computes what they display.
 * Presenter reaches the screen only through mView.
 */
public interface HomeContract {

    /**
     * Every callback has an empty default body. A screen implements only the renders it needs, and
     * the presenter can call any of them without checking what the screen supports.
     */
    interface View extends RequestContract.View {

        /**
         * dataType is the MainCardEntity id the presenter just refreshed: 2 heart rate, 3 sleep, 4
         * weight, 5 blood oxygen, 6 blood pressure, 7 the menstrual card.
         */
        default void renderMainData(MainCardEntity entity, int dataType) {

        }

        default void renderMainSport(MainCardEntity mainCardEntity) {

        }

        /**
         * Receives the mode, type, branch-dependent number and card text computed by
         * getMainMenstrualState. The same text is saved on card 7.
         */
        default void renderMainMenstrual(MenstrualModel menstrualModel) {

        }

        default void renderHeartRateData(List<PublicListModel> entities) {

        }

        /**
         * Gets one SportModel per session of the day with type 1, or a single placeholder with
         * type 2 when the day has no sessions.
         */
        default void renderSportData(List<SportModel> sportModels) {

        }

        /**
         * Called by the one-day sleep view with the timeline segments, at most one device row, and
         * the summary model. Both lists are empty when no night segment survives nap removal and
         * edge trimming.
         */
        default void renderSleepData(List<SleepModel> sleepModels, List<DataRecordModel> models, SleepModel sleepModel) {

        }

        /**
         * The arguments here are steps, distance, calories, while renderPeriodStepsData takes
         * calories before distance. models holds the progress row and the target row, or nothing
         * when every total for the day is zero.
         */
        default void renderTodayStepsData(List<StepsModel> mList, int mStepNum, float mKmNum, float calorie, List<DataRecordModel> models) {

        }


        /**
         * models holds at most one average row. It stays empty when the period has no steps,
         * calories or distance at all.
         */
        default void renderPeriodStepsData(List<StepsModel> mList, int mStepNum, float calorie, float mKmNum, List<DataRecordModel> models) {

        }

        /**
         * The first list carries the 48 plotted half-hour values, and the second carries their
         * marker strings with time range and min-max. The day view passes dataType 2.
         */
        default void renderSpoListData(List<Float> markerList, List<String> bottom, int avgNum, List<DataRecordModel> manuallyRecordModels, int dataType) {

        }

        /**
         * Entries cover one calendar day, newest first with ties broken by id. Weights marked
         * IsDelete 2 are left out.
         */
        default void renderWeightData(List<PublicEntity> weight) {

        }

        /**
         * dataType tags the feed that produced the values: 1 for the one-day heart-rate curve, 12
         * for weight periods.
         */
        default void renderListData(List<Float> heartRateList, float avgInteger, List<DataRecordModel> dataRecordModels, int dataType) {

        }

        /**
         * For heart rate and blood oxygen, count is the number of automatic readings and avgNum is
         * bpm or percent. For sleep, count is the number of nights with sleep and avgNum is the
         * average seconds slept per night.
         */
        default void renderRangeData(List<ChartDataModel> chartDataModels, int count, List<DataRecordModel> models, int avgNum) {

        }

        /**
         * type is echoed unchanged from menstrualSetting so the screen knows which wheel produced
         * content.
         */
        default void renderMenstrualDays(String content, int type) {

        }

        /**
         * type is echoed from menstrualLatest: 26 means the latest-period picker opened, any other
         * value the due-date picker.
         */
        default void renderDate(long mTime, int type) {

        }

        /**
         * Receives the millisecond time chosen in any of the calendar popups that initCalendar
         * builds.
         */
        default void renderSelectTime(long mTime) {

        }

        default void renderMenstrualType(String sleep) {

        }

        /**
         * Sent when a row of the device list popup is tapped, with that device's watch type and
         * MAC address.
         */
        default void renderDeviceInfo(String mDevice, String mac) {

        }

        /**
         * time is whatever DateUtil.getNextHourTime returns for the moment the greeting was
         * chosen.
         */
        default void renderGreetings(String mGreetings, long time) {

        }

        default void renderNewAddWeightData(PublicEntity mPreEntity, Long id) {

        }

        /**
         * Gets one row per reading of the day, or a single placeholder row with null time and
         * status 2 when there is none.
         */
        default void renderBloodPressureData(List<PublicListModel> models) {

        }

        default void renderOxyData(List<PublicListModel> models) {

        }

        /**
         * The list has day header rows followed by their record rows, newest first, or one
         * empty-state row of kind 2.
         */
        default void renderManuallyRecordList(List<ManuallyRecordModel> manuallyRecordModels) {

        }

        /**
         * Carries the day's weights oldest first, their plotted values, the chart's start and end
         * times, and the summary rows.
         */
        default void renderWightModelData(WeightModel weightModel) {

        }

        /**
         * On success, weatherText holds the city name and isSyncWeather is true. On failure, it
         * holds the unknown-weather text, with temperature 0 and false.
         */
        default void renderWeather(String weatherText, int weatherImg, String weatherStr, int temperature, boolean isSyncWeather) {

        }

        /**
         * Receives the time picked in the reminder TimePickerDialog built by setRemindTime.
         */
        default void renderRemindTime(long timeLong) {

        }

        /**
         * Receives the first page of up to 20 watch faces requested for the stored device number.
         */
        default void renderNewDial(List<WatchFaceEntity> dials) {

        }

        /**
         * The one-day sleep view passes that day's raw sleep records together with an empty model
         * list.
         */
        default void renderSyncSleepForGoogleFit(List<SleepEntity> sleepEntities, List<SyncGoogleFitModel> models) {

        }

    }

    class Presenter extends RequestContract.Presenter<View> {
        /**
         * Timestamp taken on the third range-select callback of the day/week calendar. It is
         * copied into the caller's Calendar when that picker reports a selection after more than
         * two callbacks.
         */
        private long mFirstTime;
        /**
         * Holds the pending greeting timer created by downTime, so weatherDisposable can cancel
         * it.
         */
        private Disposable mDisposable;
        /**
         * Per-column labels for TimePickerDialog. It is allocated together with mList on first use
         * and cleared, not replaced, for later pickers.
         */
        List<String> mLabel;
        /**
         * Six per-column flags for TimePickerDialog, rebuilt by setRemindTime and menstrualLatest
         * before each dialog.
         */
        List<Integer> mList;
        /**
         * Counts range-select callbacks since the day/week popup was set up. Only that popup's
         * setup resets it.
         */
        private int mSelectCount;
        /**
         * Set once a range-select callback has been seen. The next start-of-range callback then
         * re-snaps the selection to a whole week and clears it.
         */
        private boolean isSelect;
        /**
         * Last popup built by initCalendar or initDeviceList. Listeners dismiss whichever popup is
         * stored here at the time they run.
         */
        private CustomPopupWindow mCustomPopupWindow;
        /**
         * Header label of the month or day popup. Paging or changing month updates it.
         */
        private TextView mTextView;
        /**
         * Three-entry table indexed by days % 3 in getMainMenstrualState. All four mPregnancyPro
         * lists are refilled on every call of that method.
         */
        private List<Integer> mPregnancyPro;
        /**
         * Ten-entry table indexed by a row's days minus one, so those days must lie between 1 and
         * 10.
         */
        private List<Integer> mPregnancyPro2;
        /**
         * Ten values, indexed by the days since the last stored row before today.
         */
        private List<Integer> mPregnancyPro1;
        /**
         * Fifteen values, of which only the first ten positions are reachable from the index
         * arithmetic in getMainMenstrualState.
         */
        private List<Integer> mPregnancyPro3;


        /**
         * mDataType selects the span: 0 is one day in hourly buckets, 1 a week of 7 days, 2 a
         * month of its day count, 3 a year of 12 months. Any other value renders nothing. type
         * picks the metric the summary rows describe: 5 steps, 6 calories, 11 distance.
         */
        public void getStepsData(int mDataType, long mTime, int type) {
            switch (mDataType) {
                case 0:
                    getTodayStepData(mTime, type);
                    break;
                case 1:
                    getStepData(mTime, 7, mDataType, type);
                    break;
                case 2:
                    getStepData(mTime, DateUtil.getMonthDays(mTime), mDataType, type);
                    break;
                case 3:
                    getStepData(mTime, 12, mDataType, type);
                    break;
            }
        }

        /**
         * Builds the day's hourly step chart and its totals. Totals are the hourly StepEntity
         * sums, except that for today the newest WatchTotalEntity row supplies them. For SDK type
         * 5, the day's sport sessions are added on top.
         */
        private void getTodayStepData(long mTime, int type) {
            WatchTotalEntityDao watchTotalEntityDao = DbManager.getDaoSession().getWatchTotalEntityDao();
            // Fetches any one summary row inside the day; only whether it exists matters at this
            // point.
            WatchTotalEntity mEntity = watchTotalEntityDao.queryBuilder().where(WatchTotalEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, 0),
                    DateUtil.getHourTime(mTime, 24))).limit(1).build().unique();
            // A day without a summary row gets an all-zero one saved, so later reads for this day
            // find a record. For today, the stored current step count is also reset to 0.
            if (mEntity == null) {
                mEntity = new WatchTotalEntity();
                // A null id makes save insert a new row rather than update one.
                mEntity.setId(null);
                mEntity.setSteps(0);
                mEntity.setDistance(0);
                mEntity.setCalorie(0);
                mEntity.setDeepSleep(0L);
                mEntity.setLightSleep(0L);
                mEntity.setTime(mTime);
                watchTotalEntityDao.save(mEntity);
                // Today's stored live step count follows the new empty row, so it becomes 0.
                if (DateUtil.isToday(mTime)) {
                    SharedPreferencesUtil.getInstance().setNowStep(mEntity.getSteps());
                }
            }
            StepEntityDao stepEntityDao = DbManager.getDaoSession().getStepEntityDao();
            List<StepsModel> mList = new ArrayList<>();
            int mStepNum = 0;
            float mKmNum = 0;
            float mCal = 0;
            // Each hour sums the StepEntity rows from hour i up to hour i+1, so a record stamped at
            // the start of an hour counts once. The buckets feed the chart, and their sums become
            // the totals unless the today branch below replaces them.
            for (int i = 0; i < 24; i++) {
                List<StepEntity> stepEntityList = stepEntityDao.queryBuilder().where(StepEntityDao.Properties.Time.ge(DateUtil.getHourTime(mTime, i)),
                        StepEntityDao.Properties.Time.lt(DateUtil.getHourTime(mTime, i + 1))).list();
                int hourStep = 0;
                float hourDistance = 0.0F;
                float hourCalories = 0;
                for (StepEntity entity : stepEntityList) {
                    hourStep += entity.getStep();
                    hourDistance += entity.getDistance();
                    hourCalories += entity.getCalories();
                }
                LogUtils.d("clx", "日期：" + DateUtil.format(mTime, 1) + "\n分时小时：" + i + "\n步数为：" + hourStep);
                mStepNum += hourStep;
                mKmNum += hourDistance;
                mCal += hourCalories;
                mList.add(new StepsModel(i, hourStep, hourDistance, hourCalories));
            }
            // Calories above 1 are floored to whole numbers through a BigDecimal built from the
            // float's string form, so 12.7 becomes 12. A value of 0.6 keeps its fraction, so a
            // small hour does not show 0. Only the per-hour chart values change; mCal keeps the
            // unrounded sum.
            for (StepsModel bean : mList) {
                bean.setCalories(bean.getCalories() > 1
                        ? new BigDecimal(String.valueOf(bean.getCalories())).setScale(0, BigDecimal.ROUND_FLOOR).floatValue()
                        : bean.getCalories());
            }
            // For today, the running sums are replaced by the summary row with the highest Id.
            // With SDK type 6, the step count comes from the live count in preferences instead of
            // that row. Distance and calorie are divided by 1000, so a stored 4200 becomes 4.2.
            if (DateUtil.isToday(mTime)) {
                WatchTotalEntity mStepEntityList = watchTotalEntityDao.queryBuilder().where(WatchTotalEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, 0),
                        DateUtil.getHourTime(mTime, 24))).orderDesc(WatchTotalEntityDao.Properties.Id).limit(1).build().unique();
                if (mStepEntityList != null) {
                    mStepNum = SharedPreferencesUtil.getInstance().getSdkType() == 6 ? SharedPreferencesUtil.getInstance().getNowStep() : mStepEntityList.getSteps();
                    mKmNum = (float) mStepEntityList.getDistance() / 1000;
                    mCal = mStepEntityList.getCalorie() / 1000;
                }
            }
            // For SDK type 5, the day's sport sessions are added to whichever totals were chosen
            // above, whether or not the day is today.
            if (SharedPreferencesUtil.getInstance().getSdkType() == 5) {
                SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
                List<SportEntity> sportEntities = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, 0),
                        DateUtil.getHourTime(mTime, 24))).list();
                for (SportEntity entity : sportEntities) {
                    mStepNum += entity.getSteps();
                    mKmNum += entity.getDistance();
                    mCal += entity.getCalories();
                }
            }
            String title = "";
            String notes = "";
            int progressColor = 0;
            int progressBgColor = 0;
            List<DataRecordModel> models = new ArrayList<>();
            // Two rows are built only when some total is positive. Index 0 is the progress row,
            // with a percentage as its note; index 1 is the target row.
            if (mStepNum > 0 || mCal > 0 || mKmNum > 0) {
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        double percent = 0;
                        switch (type) {
                            case 5:
                                // Steps against the step goal as a percentage: 6000 of 8000 gives
                                // 75.0. Going through String and parseDouble only widens the ints
                                // to double.
                                percent = (Double.parseDouble(String.valueOf(mStepNum)) / Double.parseDouble(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagStep())) * 100);
                                title = StringUtils.getString(R.string.public_today_steps_target);
                                progressColor = ContextCompat.getColor(LinWearApplication.getInstance(), R.color.public_chart_step);
                                progressBgColor = ContextCompat.getColor(LinWearApplication.getInstance(), R.color.public_step_progress_bg);
                                break;
                            case 6:
                                // Calories against the calorie goal, computed the same way as
                                // steps.
                                percent = (Double.parseDouble(String.valueOf(mCal)) / Double.parseDouble(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagCal())) * 100);
                                title = StringUtils.getString(R.string.public_today_calorie_target);
                                progressColor = ContextCompat.getColor(LinWearApplication.getInstance(), R.color.public_chart_calorie);
                                progressBgColor = ContextCompat.getColor(LinWearApplication.getInstance(), R.color.public_calorie_progress_bg);
                                break;
                            // Distance compares like units. When the label is not km, both today's
                            // distance and the goal are converted to miles with 0.62137, and the
                            // goal is rounded to whole miles. With a goal of 5000 and 4 km walked,
                            // that is 2.485 against 3, about 82.8 percent.
                            case 11: {
                                float userMkType = mKmNum;
                                if (!StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km")) {
                                    userMkType = 0.62137F * mKmNum;
                                }
                                double target = Double.parseDouble(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagDistance() / 1000));
                                if (!StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km")) {
                                    target = (int) Math.round(target * 0.62137F);
                                }
                                percent = Double.parseDouble(String.valueOf(userMkType)) / target * 100;
                                title = StringUtils.getString(R.string.public_today_distance_target);
                                progressColor = ContextCompat.getColor(LinWearApplication.getInstance(), R.color.public_chart_distance);
                                progressBgColor = ContextCompat.getColor(LinWearApplication.getInstance(), R.color.public_distance_progress_bg);
                            }
                            break;
                        }
                        // The note is the percentage truncated to an int and capped at 100, so
                        // 82.8 shows as 82 and 130 shows as 100.
                        notes = String.valueOf((int) (percent > 100 ? 100 : percent));
                    } else if (i == 1) {
                        switch (type) {
                            case 5:
                                // The target row shows the goal value with its unit instead of a
                                // percentage.
                                notes = SharedPreferencesUtil.getInstance().getUserFlagStep() + StringUtils.getString(com.lw.commonsdk.R.string.public_steps);
                                title = StringUtils.getString(R.string.public_target_steps);
                                break;
                            case 6:
                                notes = SharedPreferencesUtil.getInstance().getUserFlagCal() + "kcal";
                                title = StringUtils.getString(R.string.public_target_calorie);
                                break;
                            case 11: {
                                // Goal distance is divided by 1000, rounded to whole miles when
                                // the label is not km, then truncated to an int and followed by
                                // the distance label. A goal of 5000 with a non-km label gives 3.
                                float targetDistance = SharedPreferencesUtil.getInstance().getUserFlagDistance() / 1000;
                                if (!StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km")) {
                                    targetDistance = Math.round(targetDistance * 0.62137);
                                }
                                notes = (int) targetDistance + SharedPreferencesUtil.getInstance().getLabelDistance();
                                title = StringUtils.getString(R.string.public_target_distance);
                            }
                            break;
                        }
                    }
                    DataRecordModel item = new DataRecordModel();
                    item.setTitle(title);
                    item.setNotes(notes);
                    item.setProgressColor(progressColor);
                    item.setProgressBgColor(progressBgColor);
                    // Only the first row, the percentage row, draws a progress bar.
                    item.setProgress(i == 0);
                    item.setType(0);
                    models.add(item);
                }
            }
            mView.renderTodayStepsData(mList, mStepNum, mKmNum, mCal, models);
        }

        /**
         * Fills one StepsModel per bucket from the period start. Week and month buckets are
         * 24-hour days; year buckets end at DateUtil.getMonthEndTime(startTime, i). Each bucket's
         * end becomes the next start, so the buckets are contiguous.
         */
        private void getStepData(long mTime, int days, int mDataType, int type) {
            StepEntityDao stepEntityDao = DbManager.getDaoSession().getStepEntityDao();
            List<StepsModel> mList = new ArrayList<>();
            long startTime;
            String title = "";
            String notes;
            // mDataType fixes the first bucket's start and the average row's title. Value 2, and
            // anything other than 1 or 3, is treated as a month.
            switch (mDataType) {
                case 1:
                    startTime = DateUtil.getWeekStartTime(mTime);
                    switch (type) {
                        case 5:
                            title = StringUtils.getString(R.string.public_week_avg_step);
                            break;
                        case 6:
                            title = StringUtils.getString(R.string.public_week_avg_calorie);
                            break;
                        case 11:
                            title = StringUtils.getString(R.string.public_week_avg_distance);
                            break;
                    }
                    break;
                case 3:
                    startTime = DateUtil.getYearStartTime(mTime);
                    switch (type) {
                        case 5:
                            title = StringUtils.getString(R.string.public_year_avg_step);
                            break;
                        case 6:
                            title = StringUtils.getString(R.string.public_year_avg_calorie);
                            break;
                        case 11:
                            title = StringUtils.getString(R.string.public_year_avg_distance);
                            break;
                    }
                    break;
                case 2:
                default:
                    startTime = DateUtil.getMonthStartTime(mTime);
                    switch (type) {
                        case 5:
                            title = StringUtils.getString(R.string.public_month_avg_step);
                            break;
                        case 6:
                            title = StringUtils.getString(R.string.public_month_avg_calorie);
                            break;
                        case 11:
                            title = StringUtils.getString(R.string.public_month_avg_distance);
                            break;
                    }
                    break;
            }
            // Counts buckets that have steps: days for week and month, months for the year.
            int mGoodDays = 0;
            for (int i = 0; i < days; i++) {
                if (mDataType == 3) {
                    mTime = DateUtil.getMonthEndTime(startTime, i);
                } else {
                    mTime = startTime + 86400000L;
                }
                int steps = 0;
                float mKm = 0;
                float mCal = 0;
                // The ge and lt bounds keep each bucket half-open, so a record stamped exactly on
                // a bucket edge counts once.
                List<StepEntity> stepEntityList = stepEntityDao.queryBuilder().where(StepEntityDao.Properties.Time.ge(startTime), StepEntityDao.Properties.Time.lt(mTime)).list();
                for (StepEntity entity : stepEntityList) {
                    steps += entity.getStep();
                    mKm += entity.getDistance();
                    mCal += entity.getCalories();
                }
                // Only buckets with steps count toward the average, so empty days or months do not
                // pull it down.
                if (steps > 0) {
                    mGoodDays++;
                }
                // Bucket values are raw sums. Unlike the day view, calories here are not floored.
                mList.add(new StepsModel(i, steps, mKm, mCal));
                startTime = mTime;
            }
            int mStepNum = 0;
            float mCalories = 0;
            float mKmNum = 0;
            for (int i = 0; i < mList.size(); i++) {
                mStepNum += mList.get(i).getStep();
                mCalories += mList.get(i).getCalories();
                mKmNum += mList.get(i).getDistance();
            }
            List<DataRecordModel> models = new ArrayList<>();
            // The single average row appears only when the period has any steps, calories or
            // distance.
            if (mStepNum > 0 || mCalories > 0 || mKmNum > 0) {
                DataRecordModel item = new DataRecordModel();
                item.setTitle(title);
                // Totals are divided by the buckets that had steps, or by 1 when none did, so
                // there is no division by zero: 21000 steps over 3 walking days gives 7000.
                int dayAvgReal = mGoodDays == 0 ? 1 : mGoodDays;
                switch (type) {
                    case 5: {
                        int dayAvg = mStepNum / dayAvgReal;
                        // An average that truncates to 0 is shown as 1 step.
                        notes = dayAvg == 0 ? 1 + StringUtils.getString(R.string.public_step) : dayAvg + StringUtils.getString(R.string.public_step);
                    }
                    break;
                    case 6:
                        // The cast binds to mCalories, so calories are truncated before dividing,
                        // with the same floor of 1: 2500.9 over 3 days gives 833kcal.
                        notes = ((int) mCalories / dayAvgReal == 0 ? 1 : (int) mCalories / dayAvgReal) + "kcal";
                        break;
                    case 11: {
                        // The distance average keeps at most two decimals, rounding down, with
                        // grouping size 0. Miles use the 0.62137 factor: 10 km over 4 days gives
                        // 2.5, or 1.55 in miles.
                        DecimalFormat df = new DecimalFormat();
                        df.setMaximumFractionDigits(2);
                        df.setGroupingSize(0);
                        df.setRoundingMode(RoundingMode.FLOOR);
                        notes = df.format(StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km")
                                ? mKmNum / dayAvgReal : mKmNum * 0.62137 / dayAvgReal) + SharedPreferencesUtil.getInstance().getLabelDistance();
                    }
                    break;
                    default:
                        notes = "";
                        break;
                }
                item.setNotes(notes);
                item.setProgress(false);
                item.setRightIcon(true);
                item.setType(0);
                models.add(item);
            }
            mView.renderPeriodStepsData(mList, mStepNum, mCalories, mKmNum, models);
        }

        /**
         * Refreshes card 2 with the newest automatic heart reading above 30. When there is none,
         * the card keeps its stored values but is still saved and rendered. Card row 2 is expected
         * to exist, because its query result is used directly.
         */
        public void getMainHeartRateData(MainCardEntityDao mMainCardEntityDao) {
            MainCardEntity mainCardEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(2)).build().unique();
            HeartDateEntityDao heartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
            // Readings of 30 or below and manual readings are skipped, so the card shows the
            // newest automatic value over 30.
            HeartDateEntity bean = heartDateEntityDao.queryBuilder().where(HeartDateEntityDao.Properties.HeartDateNum.gt(30), HeartDateEntityDao.Properties.IsManually.notEq(1)).orderDesc(HeartDateEntityDao.Properties.Time).limit(1).build().unique();
            if (bean != null) {
                mainCardEntity.setTime(bean.getTime());
                mainCardEntity.setData(String.valueOf(bean.getHeartDateNum()));
                mainCardEntity.setLabel("bpm");
            }
            mMainCardEntityDao.save(mainCardEntity);
            LogUtils.d("clx", "------mainHeartDateCardEntity" + mainCardEntity.getId());
            mView.renderMainData(mainCardEntity, 2);
        }

        /**
         * Card 3 only gets its time refreshed, from getLastRecordTime(4). Unlike the other cards,
         * it is not saved back to the database.
         */
        public void getMainSleepData(MainCardEntityDao mMainCardEntityDao) {
            MainCardEntity entityData = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(3)).build().unique();
            entityData.setTime(getLastRecordTime(4));
            mView.renderMainData(entityData, 3);
        }

        /**
         * Card 4 shows the latest weight not marked deleted (IsDelete 2). The stored weight
         * carries its unit; it is shown in the current unit, whose label is cut off the end:
         * "65.5kg" with label "lb" gives "144.4". The profile weight is kept in step with this
         * record. Without any weight the card resets to time 0 and "- -".
         */
        public void getMainWeightData(MainCardEntityDao mMainCardEntityDao) {
            MainCardEntity cardEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(4)).build().unique();
            WeightEntityDao weightEntityDao = DbManager.getDaoSession().getWeightEntityDao();
            WeightEntity weightEntity = weightEntityDao.queryBuilder().where(WeightEntityDao.Properties.IsDelete.notEq(2)).orderDesc(WeightEntityDao.Properties.Time)
                    .limit(1).build().unique();
            if (weightEntity != null) {
                cardEntity.setTime(weightEntity.getTime());
                String weight = LinWearUtil.getWeight(weightEntity.getWeight());
                String weightStr = weight.substring(0, weight.length() - SharedPreferencesUtil.getInstance().getLabelWeight().length());
                cardEntity.setData(weightStr);
                cardEntity.setLabel(SharedPreferencesUtil.getInstance().getLabelWeight());
                SharedPreferencesUtil.getInstance().setUserWeight(weight);
            } else {
                cardEntity.setTime(0L);
                cardEntity.setData(String.valueOf("- -"));
                cardEntity.setLabel("");
            }
            mMainCardEntityDao.save(cardEntity);
            mView.renderMainData(cardEntity, 4);
        }

        /**
         * Card 5 uses the newest automatic oxygen reading above 80. As with the heart card, no
         * match leaves the stored values unchanged, but the card is still saved and rendered.
         */
        public void getMainSpoData(MainCardEntityDao mMainCardEntityDao) {
            MainCardEntity mainCardEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(5)).build().unique();
            BloodOxygenEntityDao bloodOxygenEntityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
            BloodOxygenEntity bean = bloodOxygenEntityDao.queryBuilder().where(BloodOxygenEntityDao.Properties.Oxygen.gt(80), BloodOxygenEntityDao.Properties.IsManually.notEq(1)).orderDesc(BloodOxygenEntityDao.Properties.Time).limit(1).build().unique();
            if (bean != null) {
                mainCardEntity.setTime(bean.getTime());
                mainCardEntity.setData(String.valueOf(bean.getOxygen()));
                mainCardEntity.setLabel("%");
            }
            mMainCardEntityDao.save(mainCardEntity);
            LogUtils.d("clx", "------mainSpoEntity" + mainCardEntity.getId());
            mView.renderMainData(mainCardEntity, 5);
        }

        /**
         * Card 6 takes the newest blood pressure reading of any kind and shows sb and db joined by
         * a slash, such as 120/80, with the mmHg label.
         */
        public void getMainBpData(MainCardEntityDao mMainCardEntityDao) {
            MainCardEntity mainCardEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(6)).build().unique();
            BloodPressureEntityDao mBloodPressureEntityDao = DbManager.getDaoSession().getBloodPressureEntityDao();
            BloodPressureEntity bean = mBloodPressureEntityDao.queryBuilder().orderDesc(BloodPressureEntityDao.Properties.Time).limit(1).build().unique();
            if (bean != null) {
                mainCardEntity.setTime(bean.getTime());
                mainCardEntity.setData(bean.getSb() + "/" + bean.getDb());
                mainCardEntity.setLabel("mmHg");
            }
            mMainCardEntityDao.save(mainCardEntity);
            mView.renderMainData(mainCardEntity, 6);
        }

        /**
         * Lists the day's sport sessions newest first. Distance is multiplied by 62/100 when the
         * distance label is not km, so 10 becomes 6.2. Speed is distance divided by duration,
         * times 3600, for types 1, 3 and 4; it is zero for type 2 and left unset for other types.
         * Only detail heart rates above 30 are kept.
         */
        public void getSportData(long mTime) {
            SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
            List<SportModel> models = new ArrayList<>();
            // getHourTime(mTime, 0) and getHourTime(mTime, 24) bound the calendar day, and between
            // includes both ends.
            List<SportEntity> entities = sportEntityDao.queryBuilder().where(SportEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, 0),
                    DateUtil.getHourTime(mTime, 24))).orderDesc(SportEntityDao.Properties.Time).build().list();
            if (entities.size() > 0) {
                for (SportEntity entity : entities) {
                    SportModel model = new SportModel();
                    model.setId(entity.getId());
                    model.setType(1);
                    model.setCalories(entity.getCalories());
                    model.setDistance(StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km") ? entity.getDistance() : entity.getDistance() * 62f / 100f);
                    model.setTime(entity.getTime());
                    model.setSportType(entity.getType());
                    model.setDuration(entity.getDuration());
                    switch (entity.getType()) {
                        case 1:
                            model.setSpeed(entity.getDistance() / (float) entity.getDuration() * 3600);
                            break;
                        case 2:
                            model.setSpeed(0);
                            break;
                        case 3:
                        case 4:
                            model.setSpeed(entity.getDistance() / (float) entity.getDuration() * 3600);
                            break;
                    }

                    List<Integer> heart = new ArrayList<>();
                    List<SportDetailsEntity> details = entity.getSportDetails();
                    for (SportDetailsEntity bean : details) {
                        if (bean.getHeartRate() > 30) {
                            heart.add(bean.getHeartRate());
                        }
                    }
                    model.setHeartRate(heart);
                    models.add(model);
                }
            } else {
                SportModel model = new SportModel();
                model.setType(2);
                models.add(model);
            }
            mView.renderSportData(models);
        }

        /**
         * Returns the time of the newest record of one kind. It returns the current time when
         * there is no such record or the kind is not handled. Kinds: 1 automatic heart rate, 2
         * automatic blood oxygen, 3 blood pressure, 4 sleep, 12 weight below IsDelete 2, 14
         * pressure.
         */
        public long getLastRecordTime(int dataType) {
            long sleepTime = System.currentTimeMillis();
            switch (dataType) {
                case 1: {
                    HeartDateEntityDao mDao = DbManager.getDaoSession().getHeartDateEntityDao();
                    // Heart and oxygen filter on IsManually 0, so manual entries do not move the
                    // last-record time.
                    HeartDateEntity bean = mDao.queryBuilder().where(HeartDateEntityDao.Properties.IsManually.eq(0)).orderDesc(HeartDateEntityDao.Properties.Time).
                            limit(1).build().unique();
                    if (bean != null) {
                        sleepTime = bean.getTime();
                    }
                }

                break;
                case 2: {
                    BloodOxygenEntityDao entityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
                    BloodOxygenEntity entity = entityDao.queryBuilder().where(BloodOxygenEntityDao.Properties.IsManually.eq(0)).orderDesc(BloodOxygenEntityDao.Properties.Time).limit(1).build().unique();
                    if (entity != null) {
                        sleepTime = entity.getTime();
                    }
                }

                break;
                case 3: {
                    BloodPressureEntityDao entityDao = DbManager.getDaoSession().getBloodPressureEntityDao();
                    BloodPressureEntity entity = entityDao.queryBuilder().orderDesc(BloodPressureEntityDao.Properties.Time).limit(1).build().unique();
                    if (entity != null) {
                        sleepTime = entity.getTime();
                    }
                }
                break;
                case 4:
                    SleepEntityDao mSleepDao = DbManager.getDaoSession().getSleepEntityDao();
                    // For sleep, finds the latest-ending segment whose status is below 5 and not
                    // 3. It then walks the sleep records newest first, looking for the record
                    // whose id equals that segment's SId.
                    SleepStateEntity stateEntity = DbManager.getDaoSession().getSleepStateEntityDao().queryBuilder().where(SleepStateEntityDao.Properties.Status.lt(5), SleepStateEntityDao.Properties.Status.notEq(3)).
                            orderDesc(SleepStateEntityDao.Properties.EndTime).limit(1).unique();
                    if (stateEntity != null) {
                        long stateId = stateEntity.getSId();
                        List<SleepEntity> sleepEntities = mSleepDao.queryBuilder().orderDesc(SleepEntityDao.Properties.Time).list();

                        if (sleepEntities != null) {
                            for (SleepEntity entity : sleepEntities) {
                                // If a record with device firm 2 comes up before the owning
                                // record, the search ends and returns the segment's own start time
                                // instead of a record time.
                                if (entity.getDeviceFirm() == 2) {
                                    return stateEntity.getStartTime();
                                }
                                if (entity.getId() == stateId) {
                                    sleepTime = entity.getTime();
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case 14:
                    PressureEntity mPressureEntity = DbManager.getDaoSession().getPressureEntityDao().queryBuilder().orderDesc(PressureEntityDao.Properties.Time).limit(1).unique();
                    if (mPressureEntity != null) {
                        sleepTime = mPressureEntity.getTime();
                    }
                    break;
                case 12:
                    // IsDelete below 2 admits values 0 and 1; only 2 and above are excluded.
                    WeightEntity entity = DbManager.getDaoSession().getWeightEntityDao().queryBuilder().where(WeightEntityDao.Properties.IsDelete.lt(2)).orderDesc(WeightEntityDao.Properties.Time).limit(1).unique();
                    if (entity != null) {
                        sleepTime = entity.getTime();
                    }
                    break;
            }
            return sleepTime;
        }

        /**
         * The day view starts 1 ms after the day start given by DateUtil.getHourTime(mTime, 0).
         * Other spans reuse the week, month and year bucketing. An unknown mDataType does nothing.
         */
        public void getHeartRateData(long mTime, int mDataType) {
            switch (mDataType) {
                case 0:
                    getTodayHeartRateData(DateUtil.getHourTime(mTime, 0) + 1);
                    break;
                case 1:
                    getHeartRateData(mTime, 7, mDataType);
                    break;
                case 2:
                    getHeartRateData(mTime, DateUtil.getMonthDays(mTime), mDataType);
                    break;
                case 3:
                    getHeartRateData(mTime, 12, mDataType);
                    break;
                default:
                    break;
            }
        }

        /**
         * Plots the day's automatic heart rate in 144 slots, keeping the newest reading above 30
         * in each slot and 0 where there is none. The average uses every reading above 30 in the
         * day, while max and min come from the slot values. Up to three manual readings from the
         * day are attached, oldest first.
         */
        private void getTodayHeartRateData(long mTime) {
            HeartDateEntityDao mDao = DbManager.getDaoSession().getHeartDateEntityDao();
            List<Integer> mList = new ArrayList<>();
            List<Float> fList = new ArrayList<>();
            List<Integer> hmList = new ArrayList<>();
            int step = 10 * 60 * 1000;
            // For SDK type 1, each query window is 20 minutes less one second. The start still
            // advances by 10 minutes because end is pulled back by 599000 ms: 1199000 - 599000 =
            // 600000. The windows therefore overlap, and one reading can fill two neighbouring
            // slots.
            if (SharedPreferencesUtil.getInstance().getSdkType() == 1) {
                step = 20 * 60 * 1000 - 1000;
            }
            // This full-day pass feeds only the average, so every reading above 30 counts there,
            // not just the newest in each slot.
            List<HeartDateEntity> heartDateEntities = mDao.queryBuilder().where(HeartDateEntityDao.Properties.Time.ge(mTime), HeartDateEntityDao.Properties.Time.lt(
                    mTime + 86400000L), HeartDateEntityDao.Properties.IsManually.notEq(1)).build().list();
            for (HeartDateEntity bean : heartDateEntities) {
                if (bean.getHeartDateNum() > 30) {
                    hmList.add(bean.getHeartDateNum());
                }
            }
            // Manual readings use an open start and a closed end, unlike the automatic queries.
            // The newest three are taken, then reversed to oldest first.
            List<HeartDateEntity> manuallyList = mDao.queryBuilder().where(HeartDateEntityDao.Properties.Time.gt(mTime), HeartDateEntityDao.Properties.Time.le(DateUtil.getHourTime(mTime, 24)),
                    HeartDateEntityDao.Properties.IsManually.eq(1), HeartDateEntityDao.Properties.IsDelete.notEq(1)).orderDesc(HeartDateEntityDao.Properties.Time).limit(3).list();
            Collections.reverse(manuallyList);
            String mDevice = "";
            // With the default 10-minute step, 144 slots cover the 24 hours starting at mTime.
            for (int i = 0; i < 144; i++) {
                long end = mTime + step;
                HeartDateEntity bean = mDao.queryBuilder().where(HeartDateEntityDao.Properties.Time.ge(mTime), HeartDateEntityDao.Properties.Time.lt(end), HeartDateEntityDao.Properties.IsManually.notEq(1)).orderDesc(HeartDateEntityDao.Properties.Time).
                        limit(1).build().unique();
                if (bean != null && bean.getHeartDateNum() > 30) {
                    mDevice = bean.getDeviceName();
                    mList.add(bean.getHeartDateNum());
                    fList.add((float) bean.getHeartDateNum());
                } else {
                    mList.add(0);
                    fList.add(0f);
                }
                if (SharedPreferencesUtil.getInstance().getSdkType() == 1) {
                    end -= 599000L;
                }
                mTime = end;
            }
            // Order matters: getModelList labels index 0 average, 1 maximum and 2 minimum.
            List<Integer> heartRate = new ArrayList<>();
            int max = LinWearUtil.getMaxIntegerNum(mList);
            int min = LinWearUtil.getMinIntegerNum(mList);
            int avg = LinWearUtil.getAvgIntegerNum(hmList);
            heartRate.add(avg);
            heartRate.add(max);
            heartRate.add(min);
            mView.renderListData(fList, avg, getModelList(0, "--", mDevice, heartRate, manuallyList == null ? new ArrayList<>() : manuallyList), 1);
        }


        /**
         * Week, month and year heart data: one ChartDataModel per bucket holds that bucket's
         * automatic readings, along with per-bucket max, min and average. The overall average
         * spans every reading, while the overall max and min come from the per-bucket extremes.
         * mIndex ends as the total number of automatic readings.
         */
        private void getHeartRateData(long mTime, int days, int mDataType) {
            HeartDateEntityDao dao = DbManager.getDaoSession().getHeartDateEntityDao();
            List<ChartDataModel> chartDataModels = new ArrayList<>();
            List<HeartDateEntity> manuallyHeartRate = new ArrayList<>();
            List<Integer> mMaxList = new ArrayList<>();
            List<Integer> mMinList = new ArrayList<>();
            List<Integer> mAvg = new ArrayList<>();
            List<Integer> aList = new ArrayList<>();
            long stepTime;
            switch (mDataType) {
                case 1:
                    stepTime = DateUtil.getWeekStartTime(mTime);
                    break;
                case 3:
                    stepTime = DateUtil.getYearStartTime(mTime);
                    break;
                default:
                    stepTime = DateUtil.getMonthStartTime(mTime);
                    break;
            }
            String mDevice = "";
            int mIndex = 0;
            for (int i = 0; i < days; i++) {
                if (mDataType == 3) {
                    mTime = DateUtil.getMonthEndTime(stepTime, i);
                } else {
                    mTime = stepTime + 86400000L;
                }
                // Each bucket contributes its newest three manual readings, reversed to oldest
                // first before appending, so manuallyHeartRate stays in time order across buckets.
                List<HeartDateEntity> list = dao.queryBuilder().where(HeartDateEntityDao.Properties.Time.gt(stepTime), HeartDateEntityDao.Properties.Time.lt(mTime),
                        HeartDateEntityDao.Properties.IsManually.eq(1), HeartDateEntityDao.Properties.IsDelete.notEq(1)).orderDesc(HeartDateEntityDao.Properties.Time).limit(3).list();
                if (list != null) {
                    Collections.reverse(list);
                    manuallyHeartRate.addAll(list);
                }
                List<Integer> mList = new ArrayList<>();
                List<Float> fList = new ArrayList<>();
                // Unlike the day view, range buckets keep automatic readings without the above-30
                // filter.
                List<HeartDateEntity> entities = dao.queryBuilder().where(HeartDateEntityDao.Properties.Time.gt(stepTime), HeartDateEntityDao.Properties.Time.lt(mTime),
                        HeartDateEntityDao.Properties.IsManually.notEq(1)).build().list();
                for (HeartDateEntity entity : entities) {
                    mDevice = entity.getDeviceName();
                    mIndex++;
                    mList.add(entity.getHeartDateNum());
                    fList.add((float) entity.getHeartDateNum());
                }
                mMaxList.add(LinWearUtil.getMaxIntegerNum(mList));
                mMinList.add(LinWearUtil.getMinIntegerNum(mList));
                mAvg.add(LinWearUtil.getAvgIntegerNum(mList));
                aList.addAll(mList);
                chartDataModels.add(new ChartDataModel(i, fList));
                stepTime = mTime;
            }
            List<Integer> temp = new ArrayList<>();
            float mMax = LinWearUtil.getMaxIntegerNum(mMaxList);
            float mMin = LinWearUtil.getMinIntegerNum(mMinList);
            int mAvgNum = LinWearUtil.getAvgIntegerNum(aList);
            temp.add(mAvgNum);
            temp.add((int) mMax);
            temp.add((int) mMin);
            // Only the last three manual readings of the whole span reach the summary, taken from
            // the tail of the time-ordered list.
            mView.renderRangeData(chartDataModels, mIndex, getModelList(mDataType, "--", mDevice, temp, manuallyHeartRate.size() <= 3 ? manuallyHeartRate :
                    manuallyHeartRate.subList(manuallyHeartRate.size() - 3, manuallyHeartRate.size())), mAvgNum);
        }

        /**
         * Soft-deletes one manual reading by setting IsDelete to 1, which every manual query here
         * excludes. mDataType 1 is heart rate and 2 blood oxygen. An unknown id or any other type
         * changes nothing.
         */
        public void delManuallyData(int mDataType, long deleteId) {
            switch (mDataType) {
                case 1:
                    HeartDateEntityDao mDao = DbManager.getDaoSession().getHeartDateEntityDao();
                    HeartDateEntity bean = mDao.queryBuilder().where(HeartDateEntityDao.Properties.Id.eq(deleteId)).build().unique();
                    if (bean != null) {
                        bean.setIsDelete(1);
                        mDao.update(bean);
                    }
                    break;
                case 2:
                    BloodOxygenEntityDao entityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
                    BloodOxygenEntity entity = entityDao.queryBuilder().where(BloodOxygenEntityDao.Properties.Id.eq(deleteId)).build().unique();
                    if (entity != null) {
                        entity.setIsDelete(1);
                        entityDao.update(entity);
                    }
                    break;
            }
        }

        /**
         * Lists manual heart readings for the span, newest first. A header row with id -1 and flag
         * true is inserted before the first reading of each calendar day, repeating that reading's
         * time and value. With no readings, a single row of kind 2 stands for the empty state.
         */
        public void getHeartManuallyList(long mTime, int mDataType) {
            List<ManuallyRecordModel> mModelList = new ArrayList<>();
            long startTime = 0;
            long endTime = 0;
            switch (mDataType) {
                case 0:
                    startTime = DateUtil.getHourTime(mTime, 0) + 1;
                    endTime = DateUtil.getHourTime(startTime, 24);
                    break;
                case 1:
                    startTime = DateUtil.getWeekStartTime(mTime);
                    // A week span is exactly seven days from the week start; a month span is the
                    // month's day count times 24 hours.
                    endTime = startTime + 604800000L;
                    break;
                case 2:
                    int monthDays = DateUtil.getMonthDays(mTime);
                    startTime = DateUtil.getMonthStartTime(mTime);
                    endTime = startTime + monthDays * 86400000L;
                    break;
                default:
                    // The year span starts one second after the year start, and both bounds are
                    // exclusive.
                    startTime = DateUtil.getYearStartTime(mTime);
                    startTime += 1000;
                    endTime = DateUtil.getYearEndTime(startTime);
                    break;
            }
            HeartDateEntityDao heartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
            List<HeartDateEntity> list = heartDateEntityDao.queryBuilder().where(HeartDateEntityDao.Properties.Time.gt(startTime), HeartDateEntityDao.Properties.Time.lt(endTime),
                    HeartDateEntityDao.Properties.IsManually.eq(1), HeartDateEntityDao.Properties.IsDelete.notEq(1)).orderDesc(HeartDateEntityDao.Properties.Time).list();
            long hourTime = 0;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Day start plus 1 ms serves as a grouping key. Because readings come newest
                    // first, a change of key starts a new day group.
                    long mHourTime = DateUtil.getHourTime(list.get(i).getTime(), 0) + 1;
                    if (hourTime != mHourTime) {
                        mModelList.add(new ManuallyRecordModel(-1, 1, true, list.get(i).getTime(), list.get(i).getHeartDateNum() + ""));
                        hourTime = mHourTime;
                    }
                    mModelList.add(new ManuallyRecordModel(list.get(i).getId(), 1, false, list.get(i).getTime(), list.get(i).getHeartDateNum() + ""));
                }
            } else {
                mModelList.add(new ManuallyRecordModel(-1, 2, false, 0L, ""));
            }
            mView.renderManuallyRecordList(mModelList);
        }

        /**
         * Builds the three heart-rate summary rows. Row 0 lists the manual readings, row 1 carries
         * the device name, and row 2 shows average, maximum and minimum from mList in that order.
         * A zero value prints as --bpm. Row 2's title follows mDataType, and any value other than
         * 0, 1 or 3 uses the month title.
         */
        private List<DataRecordModel> getModelList(int mDataType, String sleepAvg, String mDevice, List<Integer> mList, List<HeartDateEntity> mManuallyList) {
            List<DataRecordModel> models = new ArrayList<>();
            String[] title;
            switch (mDataType) {
                case 0:
                    title = new String[]{StringUtils.getString(R.string.public_manual_measurement), mDevice, StringUtils.getString(R.string.public_today_overview)};
                    break;
                case 1:
                    title = new String[]{StringUtils.getString(R.string.public_manual_measurement), mDevice, StringUtils.getString(R.string.public_week_overview)};
                    break;
                case 3:
                    title = new String[]{StringUtils.getString(R.string.public_manual_measurement), mDevice, StringUtils.getString(R.string.public_year_overview)};
                    break;
                default:
                    title = new String[]{StringUtils.getString(R.string.public_manual_measurement), mDevice, StringUtils.getString(R.string.public_month_overview)};
                    break;
            }
            for (int i = 0; i < 3; i++) {
                DataRecordModel item = new DataRecordModel();
                item.setTitle(title[i]);
                item.setProgress(false);
                item.setRightIcon(false);
                List<PublicEntity> entities = new ArrayList<>();
                switch (i) {
                    case 0:
                        // Reverses the caller's list in place, turning the oldest-first input into
                        // newest first for display.
                        Collections.reverse(mManuallyList);
                        item.setType(2);
                        item.setRightIcon(true);
                        List<PublicEntity> list = new ArrayList<>();
                        for (int j = 0; j < mManuallyList.size(); j++) {
                            PublicEntity entity;
                            entity = new PublicEntity(-2, 0, DateUtil.format(mManuallyList.get(j).getTime(), 6), mManuallyList.get(j).getHeartDateNum() != 0 ? mManuallyList.get(j).getHeartDateNum() + "bpm" : "--bpm", 3, false, false, 0);
                            list.add(entity);
                        }
                        item.setEntityList(list);
                        break;
                    case 1:
                        item.setType(1);
                        break;
                    case 2:
                        item.setType(2);
                        String[] heartRateWeek = {StringUtils.getString(R.string.public_average_heart_rate), StringUtils.getString(R.string.public_max_heart_rate), StringUtils.getString(R.string.public_min_heart_rate)};
                        for (int j = 0; j < heartRateWeek.length; j++) {
                            PublicEntity entity;
                            entities.add(entity = new PublicEntity(-1, 0, heartRateWeek[j], mList.get(j) != 0 ? mList.get(j) + "bpm" : "--bpm", 0, false, true, 0));
                        }
                        item.setEntityList(entities);
                        break;
                }
                models.add(item);
            }
            return models;
        }

        /**
         * Opens the one-day sleep view on the day of the newest night sleep record, or on today
         * when none is found.
         */
        public void getLastSleepData() {
            long lastRecordTime = getLastRecordTime(4);
            getSleepData(lastRecordTime, 0);
        }

        /**
         * Dispatches like the other metrics, except that the year goes to getSleepYearData, where
         * each month sums the nights of its days.
         */
        public void getSleepData(long mTime, int mDataType) {
            switch (mDataType) {
                case 0:
                    getTodaySleepData(DateUtil.getHourTime(mTime, 0) + 1);
                    break;
                case 1:
                    getSleepData(mTime, 7, mDataType);
                    break;
                case 2:
                    getSleepData(mTime, DateUtil.getMonthDays(mTime), mDataType);
                    break;
                case 3:
                    getSleepYearData(mTime, 12, mDataType);
                    break;
                default:
                    break;
            }
        }

        /**
         * Merges every sleep segment from records stamped within the day and sorts them by end
         * time, then start time. Nap segments (status 5) are summed and removed, awake segments
         * are trimmed at both ends, and the rest form the timeline. Totals and the device row are
         * filled only when some segment remains.
         */
        private void getTodaySleepData(Long mTime) {
            SleepEntityDao sleepDao = DbManager.getDaoSession().getSleepEntityDao();
            List<SleepEntity> sleepEntities = sleepDao.queryBuilder().where(SleepEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, 0),
                    DateUtil.getHourTime(mTime, 24))).build().list();


            List<SleepModel> models = new ArrayList<>();
            List<DataRecordModel> models1 = new ArrayList<>();
            List<Integer> deviceFirm = new ArrayList<>();
            List<String> deviceName = new ArrayList<>();
            List<String> deviceMac = new ArrayList<>();


            SleepModel sleepModel = new SleepModel();


            List<SleepStateEntity> stateEntityList = new ArrayList<>();
            for (SleepEntity sleepEntity : sleepEntities) {
                // Each record overwrites this value, so the summary carries the device firm of the
                // last record returned.
                sleepModel.setSdkType(sleepEntity.getDeviceFirm());
                deviceFirm.add(sleepEntity.getDeviceFirm());
                deviceName.add(sleepEntity.getDeviceName());
                deviceMac.add(sleepEntity.getDeviceMac());
                List<SleepStateEntity> sleepStateEntityList = sleepEntity.getState();
                stateEntityList.addAll(sleepStateEntityList);
            }


            // Sorting by end time, then by start time, puts the segments in timeline order before
            // the edges are trimmed.
            Collections.sort(stateEntityList, new Comparator<SleepStateEntity>() {

                @Override
                public int compare(SleepStateEntity state, SleepStateEntity state1) {
                    int byEnd = Long.compare(state.getEndTime(), state1.getEndTime());
                    return byEnd != 0 ? byEnd : Long.compare(state.getStartTime(), state1.getStartTime());
                }

                @Override
                public boolean equals(Object o) {
                    return false;
                }
            });


            // The device lists are deduplicated so the device row names each device once.
            LinWearUtil.removeDuplicate(deviceName);
            LinWearUtil.removeDuplicate(deviceMac);
            LinWearUtil.removeDuplicate2(deviceFirm);

            long totalNap = 0;
            for (SleepStateEntity entity : stateEntityList) {
                if (entity.getStatus() == 5) {
                    totalNap += (entity.getEndTime() - entity.getStartTime());
                }
            }
            Iterator<SleepStateEntity> iterator = stateEntityList.iterator();
            while (iterator.hasNext()) {
                SleepStateEntity entity = iterator.next();
                if (entity.getStatus() == 5) {
                    iterator.remove();
                }
            }

            // drop leading awake segments
            boolean isRemove = true;
            Iterator<SleepStateEntity> itr2 = stateEntityList.iterator();
            while (itr2.hasNext()) {
                SleepStateEntity next = itr2.next();
                if (next.getStatus() == 3 && isRemove) {
                    itr2.remove();
                } else {
                    isRemove = false;
                }
            }
            // drop trailing awake segments
            Collections.reverse(stateEntityList);
            boolean removeEnd = true;
            Iterator<SleepStateEntity> itr3 = stateEntityList.iterator();
            while (itr3.hasNext()) {
                SleepStateEntity next = itr3.next();
                if (next.getStatus() == 3 && removeEnd) {
                    itr3.remove();
                } else {
                    removeEnd = false;
                }
            }
            Collections.reverse(stateEntityList);

            // With nothing left after trimming, the summary model keeps its defaults and only
            // empty lists are rendered.
            if (stateEntityList.size() > 0) {
                SleepStateEntity firstState = stateEntityList.get(0);
                SleepStateEntity endState = stateEntityList.get(stateEntityList.size() - 1);
                // The span runs from the first remaining segment's start to the last one's end, in
                // ms. Each segment's share is its duration over this span: 90 minutes of an 8-hour
                // span gives 0.1875.
                long sleepStartTime = endState.getEndTime() - firstState.getStartTime();
                sleepModel.setStartTime(firstState.getStartTime());
                sleepModel.setEndTime(endState.getEndTime());

                long lightTime = 0;
                long deepTime = 0;
                long eyeTime = 0;
                long wakeTime = 0;
                long nightTotalTime;
                for (int i = 0; i < stateEntityList.size(); i++) {
                    long duration = stateEntityList.get(i).getEndTime() - stateEntityList.get(i).getStartTime();
                    switch (stateEntityList.get(i).getStatus()) {
                        case 1:
                            deepTime += duration;
                            break;
                        case 2:
                            lightTime += duration;
                            break;
                        case 3:
                            wakeTime += duration;
                            break;
                        case 4:
                            eyeTime += duration;
                            break;
                    }
                    float percent = (float) duration * 1.0f / (float) sleepStartTime;
                    models.add(new SleepModel(stateEntityList.get(i).getStatus(), stateEntityList.get(i).getStartTime(), stateEntityList.get(i).getEndTime(),
                            stateEntityList.get(i).getStatus(), percent));
                }
                // Night total counts deep, light and eye-movement time. Awake time inside the
                // night is kept separately, and naps are added only to the overall total.
                nightTotalTime = deepTime + lightTime + eyeTime;
                LogUtils.d("夜间睡眠总时间：" + DateUtil.getHourMinute2(nightTotalTime) + "\n深睡：" + DateUtil.getHourMinute2(deepTime)
                        + "\n浅睡：" + DateUtil.getHourMinute2(lightTime) + "\n小睡总时长：" + DateUtil.getHourMinute2(totalNap));
                sleepModel.setTotalSleep(nightTotalTime + totalNap);
                sleepModel.setNightTotalSleep(nightTotalTime);
                sleepModel.setDeepSleep(deepTime);
                sleepModel.setLightSleep(lightTime);
                sleepModel.setWakeSleep(wakeTime);
                sleepModel.setEyeMovement(eyeTime);
                sleepModel.setNapTime(totalNap);


                DataRecordModel model1 = new DataRecordModel();
                // The device row is titled with the first distinct device name and also carries
                // every distinct firm, name and MAC.
                model1.setTitle(deviceName.size() > 0 ? deviceName.get(0) : "");
                model1.setDeviceFirm(deviceFirm);
                model1.setDeviceName(deviceName);
                model1.setDeviceMac(deviceMac);
                model1.setType(1);
                models1.add(model1);
            }
            mView.renderSleepData(models, models1, sleepModel);
            mView.renderSyncSleepForGoogleFit(sleepEntities, new ArrayList<>());
        }


        /**
         * Week and month sleep: one ChartDataModel per 24-hour day from the period start. Days
         * that keep a segment after nap removal and edge trimming get stage totals and sleep start
         * and end times, and mGoodDays counts them. The reported average is seconds per good
         * night: 24 hours over 3 nights gives 28800.
         */
        private void getSleepData(long mTime, int days, int mDataType) {
            SleepEntityDao sleepDao = DbManager.getDaoSession().getSleepEntityDao();
            List<ChartDataModel> chartDataModels = new ArrayList<>();
            List<DataRecordModel> models = new ArrayList<>();
            int mGoodDays = 0;
            long stepTime;
            switch (mDataType) {
                case 1:
                    stepTime = DateUtil.getWeekStartTime(mTime);
                    break;
                case 3:
                    stepTime = DateUtil.getYearStartTime(mTime);
                    break;
                default:
                    stepTime = DateUtil.getMonthStartTime(mTime);
                    break;
            }
            long mTotalSleep = 0;
            List<Integer> deviceFirm = new ArrayList<>();
            List<String> deviceName = new ArrayList<>();
            List<String> deviceMac = new ArrayList<>();
            for (int i = 0; i < days; i++) {
                ChartDataModel chartDataModel = new ChartDataModel();
                chartDataModel.setId(i);
                // between includes both ends, so a record stamped exactly on a day boundary
                // matches both neighbouring days.
                List<SleepEntity> mData = sleepDao.queryBuilder().where(SleepEntityDao.Properties.Time.between(stepTime, stepTime + 86400000L)).build().list();
                List<SleepStateEntity> stateEntityList = new ArrayList<>();
                for (SleepEntity sleepEntity : mData) {
                    deviceFirm.add(sleepEntity.getDeviceFirm());
                    deviceName.add(sleepEntity.getDeviceName());
                    deviceMac.add(sleepEntity.getDeviceMac());
                    List<SleepStateEntity> sleepStateEntityList = sleepEntity.getState();
                    stateEntityList.addAll(sleepStateEntityList);
                }

                Collections.sort(stateEntityList, new Comparator<SleepStateEntity>() {

                    @Override
                    public int compare(SleepStateEntity state, SleepStateEntity state1) {
                        int byEnd = Long.compare(state.getEndTime(), state1.getEndTime());
                        return byEnd != 0 ? byEnd : Long.compare(state.getStartTime(), state1.getStartTime());
                    }

                    @Override
                    public boolean equals(Object o) {
                        return false;
                    }
                });

                // The device lists accumulate across all days and are deduplicated each day, so
                // they end as the distinct devices of the whole period.
                LinWearUtil.removeDuplicate(deviceName);
                LinWearUtil.removeDuplicate(deviceMac);
                LinWearUtil.removeDuplicate2(deviceFirm);

                long totalNap = 0;
                for (SleepStateEntity entity : stateEntityList) {
                    if (entity.getStatus() == 5) {
                        totalNap += (entity.getEndTime() - entity.getStartTime());
                    }
                }
                Iterator<SleepStateEntity> iterator = stateEntityList.iterator();
                while (iterator.hasNext()) {
                    SleepStateEntity entity = iterator.next();
                    if (entity.getStatus() == 5) {
                        iterator.remove();
                    }
                }

                boolean isRemove = true;
                Iterator<SleepStateEntity> itr2 = stateEntityList.iterator();
                while (itr2.hasNext()) {
                    SleepStateEntity next = itr2.next();
                    if (next.getStatus() == 3 && isRemove) {
                        itr2.remove();
                    } else {
                        isRemove = false;
                    }
                }
                Collections.reverse(stateEntityList);
                boolean removeEnd = true;
                Iterator<SleepStateEntity> itr3 = stateEntityList.iterator();
                while (itr3.hasNext()) {
                    SleepStateEntity next = itr3.next();
                    if (next.getStatus() == 3 && removeEnd) {
                        itr3.remove();
                    } else {
                        removeEnd = false;
                    }
                }
                Collections.reverse(stateEntityList);
                // Only days with a remaining segment get times and a device firm and count as good
                // days; other days chart zeros.
                if (stateEntityList.size() > 0) {
                    long sleepStartTime = stateEntityList.get(0).getStartTime();
                    long sleepEndTime = stateEntityList.get(stateEntityList.size() - 1).getEndTime();
                    long lightTime = 0;
                    long deepTime = 0;
                    long eyeTime = 0;
                    long wakeTime = 0;
                    for (int j = 0; j < stateEntityList.size(); j++) {
                        long duration = stateEntityList.get(j).getEndTime() - stateEntityList.get(j).getStartTime();
                        // mTotalSleep adds deep, light and eye-movement time across the period.
                        // Awake time is charted but not included in the average.
                        switch (stateEntityList.get(j).getStatus()) {
                            case 1:
                                mTotalSleep += duration;
                                deepTime += duration;
                                break;
                            case 2:
                                lightTime += duration;
                                mTotalSleep += duration;
                                break;
                            case 3:
                                wakeTime += duration;
                                break;
                            case 4:
                                mTotalSleep += duration;
                                eyeTime += duration;
                                break;
                            case 5:
                                break;
                        }
                    }
                    chartDataModel.setDeepSleep(deepTime);
                    chartDataModel.setLightSleep(lightTime);
                    chartDataModel.setEyeMovement(eyeTime);
                    chartDataModel.setWake(wakeTime);
                    chartDataModel.setStartSleepTime(sleepStartTime);
                    chartDataModel.setEndSleepTime(sleepEndTime);
                    // Takes the first distinct firm seen in the period so far, which is not
                    // necessarily this day's device.
                    chartDataModel.setSdkType(deviceFirm.get(0));
                    mGoodDays++;
                } else {
                    chartDataModel.setDeepSleep(0);
                    chartDataModel.setLightSleep(0);
                    chartDataModel.setEyeMovement(0);
                    chartDataModel.setWake(0);
                }
                chartDataModels.add(chartDataModel);
                // Days advance in fixed 24-hour steps from the period start.
                stepTime += 86400000L;
            }
            if (mGoodDays > 0) {
                DataRecordModel model = new DataRecordModel();
                model.setTitle(deviceName.size() > 0 ? deviceName.get(0) : "");
                model.setDeviceFirm(deviceFirm);
                model.setDeviceName(deviceName);
                model.setDeviceMac(deviceMac);
                model.setType(1);
                models.add(model);
            }
            // The average is total ms divided by good nights, then by 1000, giving seconds. Zero
            // good nights gives 0.
            mView.renderRangeData(chartDataModels, mGoodDays, models, mGoodDays == 0 ? 0 : (int) (mTotalSleep / mGoodDays / 1000));
        }


        /**
         * Year sleep: twelve bars, each summing the stage times of every day in its month. Days
         * are walked in 24-hour steps from the year start, and each day's segments are trimmed as
         * in the day view. mGoodDays counts nights, not months, so the average is still seconds
         * per night.
         */
        private void getSleepYearData(long mTime, int days, int mDataType) {
            SleepEntityDao sleepDao = DbManager.getDaoSession().getSleepEntityDao();
            List<ChartDataModel> chartDataModels = new ArrayList<>();
            List<DataRecordModel> models = new ArrayList<>();
            int mGoodDays = 0;
            long mTotalSleep = 0;
            long stepTime = DateUtil.getYearStartTime(mTime);
            List<Integer> deviceFirm = new ArrayList<>();
            List<String> deviceName = new ArrayList<>();
            List<String> deviceMac = new ArrayList<>();
            for (int j = 0; j < days; j++) {
                ChartDataModel chartDataModel = new ChartDataModel();
                chartDataModel.setId(j);
                long lightTime = 0;
                long deepTime = 0;
                long eyeTime = 0;
                long wakeTime = 0;
                // DateUtil.getMonthDays2(mTime, j) sets how many days are walked for month j.
                // stepTime keeps advancing across months without resetting.
                for (int i = 0; i < DateUtil.getMonthDays2(mTime, j); i++) {
                    List<SleepEntity> mData = sleepDao.queryBuilder().where(SleepEntityDao.Properties.Time.between(stepTime, stepTime + 86400000L)).build().list();
                    List<SleepStateEntity> stateEntityList = new ArrayList<>();
                    for (SleepEntity sleepEntity : mData) {
                        deviceFirm.add(sleepEntity.getDeviceFirm());
                        deviceName.add(sleepEntity.getDeviceName());
                        deviceMac.add(sleepEntity.getDeviceMac());
                        List<SleepStateEntity> sleepStateEntityList = sleepEntity.getState();
                        stateEntityList.addAll(sleepStateEntityList);
                    }
                    Collections.sort(stateEntityList, new Comparator<SleepStateEntity>() {

                        @Override
                        public int compare(SleepStateEntity state, SleepStateEntity state1) {
                            int byEnd = Long.compare(state.getEndTime(), state1.getEndTime());
                            return byEnd != 0 ? byEnd : Long.compare(state.getStartTime(), state1.getStartTime());
                        }

                        @Override
                        public boolean equals(Object o) {
                            return false;
                        }
                    });

                    LinWearUtil.removeDuplicate2(deviceFirm);
                    LinWearUtil.removeDuplicate(deviceName);
                    LinWearUtil.removeDuplicate(deviceMac);

                    long totalNap = 0;
                    for (SleepStateEntity entity : stateEntityList) {
                        if (entity.getStatus() == 5) {
                            totalNap += (entity.getEndTime() - entity.getStartTime());
                        }
                    }
                    Iterator<SleepStateEntity> iterator = stateEntityList.iterator();
                    while (iterator.hasNext()) {
                        SleepStateEntity entity = iterator.next();
                        if (entity.getStatus() == 5) {
                            iterator.remove();
                        }
                    }
                    boolean isRemove = true;
                    Iterator<SleepStateEntity> itr2 = stateEntityList.iterator();
                    while (itr2.hasNext()) {
                        SleepStateEntity next = itr2.next();
                        if (next.getStatus() == 3 && isRemove) {
                            itr2.remove();
                        } else {
                            isRemove = false;
                        }
                    }

                    Collections.reverse(stateEntityList);
                    boolean removeEnd = true;
                    Iterator<SleepStateEntity> itr3 = stateEntityList.iterator();
                    while (itr3.hasNext()) {
                        SleepStateEntity next = itr3.next();
                        if (next.getStatus() == 3 && removeEnd) {
                            itr3.remove();
                        } else {
                            removeEnd = false;
                        }
                    }
                    Collections.reverse(stateEntityList);

                    if (stateEntityList.size() > 0) {
                        long sleepStartTime = stateEntityList.get(0).getStartTime();
                        long sleepEndTime = stateEntityList.get(stateEntityList.size() - 1).getEndTime();
                        for (int k = 0; k < stateEntityList.size(); k++) {
                            long duration = stateEntityList.get(k).getEndTime() - stateEntityList.get(k).getStartTime();
                            switch (stateEntityList.get(k).getStatus()) {
                                case 1:
                                    deepTime += duration;
                                    mTotalSleep += duration;
                                    break;
                                case 2:
                                    lightTime += duration;
                                    mTotalSleep += duration;
                                    break;
                                case 3:
                                    wakeTime += duration;
                                    break;
                                case 4:
                                    eyeTime += duration;
                                    mTotalSleep += duration;
                                    break;
                            }

                            long endTime = stateEntityList.get(k).getEndTime();
                            long startTime = stateEntityList.get(k).getStartTime();
                        }
                        mGoodDays++;
                    }
                    stepTime = stepTime + 86400000L;
                }

                chartDataModel.setDeepSleep(deepTime);
                chartDataModel.setLightSleep(lightTime);
                chartDataModel.setEyeMovement(eyeTime);
                chartDataModel.setWake(wakeTime);
                // Year bars carry no sleep start or end time. The firm is the first one seen so
                // far, or 0 before any record.
                chartDataModel.setSdkType(deviceFirm.size() > 0 ? deviceFirm.get(0) : 0);
                chartDataModels.add(chartDataModel);
            }
            if (mGoodDays > 0) {
                DataRecordModel model = new DataRecordModel();
                model.setTitle(deviceName.size() > 0 ? deviceName.get(0) : "");
                model.setDeviceFirm(deviceFirm);
                model.setDeviceName(deviceName);
                model.setDeviceMac(deviceMac);
                model.setType(1);
                models.add(model);
            }
            mView.renderRangeData(chartDataModels, mGoodDays, models, mGoodDays == 0 ? 0 : (int) (mTotalSleep / mGoodDays / 1000));
        }


        /**
         * Marks one weight as removed by overwriting its row with IsDelete 2, keeping the weight
         * string, id and time from the list entry. The update writes this freshly built object, so
         * other columns take the values it was constructed with. A sync event for kind 4 follows.
         */
        public void deleteWeightData(PublicEntity entity) {
            WeightEntityDao weightDao = DbManager.getDaoSession().getWeightEntityDao();
            WeightEntity weight = new WeightEntity();
            weight.setWeight(entity.getNotes());
            weight.setId(entity.getDataId());
            weight.setIsDelete(2);
            weight.setTime(entity.getDataTime());
            weightDao.update(weight);
            List<Integer> list = new ArrayList<>();
            list.add(4);
            // SyncDataEvent(1, [4]) is the same event setWeightData posts after a change.
            EventBus.getDefault().post(new SyncDataEvent(1, list));
        }

        /**
         * Lists one day's weights newest first, with ties broken by higher id, and excludes
         * IsDelete 2. getHourTime(mTime, 0) is the day start.
         */
        public void getWeightData(long mTime) {
            long startTime = DateUtil.getHourTime(mTime, 0);
            WeightEntityDao weightDao = DbManager.getDaoSession().getWeightEntityDao();
            List<PublicEntity> list = new ArrayList<>();
            List<WeightEntity> entities = weightDao.queryBuilder().where(WeightEntityDao.Properties.Time.between(startTime, startTime + 86400000L), WeightEntityDao.Properties.IsDelete.notEq(2)).orderDesc(WeightEntityDao.Properties.Time, WeightEntityDao.Properties.Id).list();
            for (WeightEntity bean : entities) {
                list.add(new PublicEntity(bean.getId(), bean.getTime(), 0, DateUtil.format(bean.getTime(), 6), bean.getWeight(), 0, false, true, 0));
            }
            mView.renderWeightData(list);
        }


        /**
         * Opens a weight picker titled with the current weight unit; the callback stores the
         * chosen string and its metric value. A null id inserts a new record at mTime; otherwise
         * the existing row is updated, keeping its stored sync state. Either path then posts the
         * sync and RefreshWeight events and reloads the one-day weight view.
         */
        public void setWeightData(Context mContext, List<String> data1, List<String> data2, int wPositionItem, int fPositionItem, Long id, long mTime) {
            List<Integer> list = new ArrayList<>();
            WeightDialog weightDialog = new WeightDialog(mContext, data1, data2,
                    mContext.getString(R.string.public_weight) + "(" + SharedPreferencesUtil.getInstance().getLabelWeight() + ")",
                    wPositionItem, fPositionItem, 14);
            weightDialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    WeightEntity bean = new WeightEntity();
                    bean.setId(id);
                    bean.setWeight(content);
                    bean.setWeightValue(LinWearUtil.getMetricWeight(content, 0));
                    if (id == null) {
                        LogUtils.d("clx", "-----保存新数据");
                        // This time is replaced on the next line by mTime, the day being viewed.
                        bean.setTime(System.currentTimeMillis());
                        bean.setTime(mTime);
                        DbManager.getDaoSession().getWeightEntityDao().save(bean);
                        // Only a weight entered for today becomes the profile weight.
                        if (DateUtil.isToday(mTime)) {
                            SharedPreferencesUtil.getInstance().setUserWeight(content);
                        }
                    } else {
                        LogUtils.d("clx", "-----更新数据库数据");
                        bean.setTime(mTime);
                        // IsSync and IsDelete are copied from the stored row, so the rules below
                        // start from that row's state.
                        WeightEntity stored = DbManager.getDaoSession().getWeightEntityDao().load(id);
                        if (stored != null) {
                            bean.setIsSync(stored.getIsSync());
                            bean.setIsDelete(stored.getIsDelete());
                        }
                        // Sync state drives the flags. IsSync 1 becomes 2 with IsDelete 1, IsSync
                        // 0 gets IsDelete 0, and IsSync 2 keeps 2 with IsDelete 1. If the row was
                        // not found, the new object's initial values decide the branch.
                        if (bean.getIsSync() == 1) {
                            bean.setIsDelete(1);
                            bean.setIsSync(2);
                        } else if (bean.getIsSync() == 0) {
                            bean.setIsDelete(0);
                        } else if (bean.getIsSync() == 2) {
                            bean.setIsDelete(1);
                        }
                        bean.setWeightValue(LinWearUtil.getMetricWeight(content, 0));
                        DbManager.getDaoSession().getWeightEntityDao().update(bean);
                    }
                    list.add(4);
                    EventBus.getDefault().post(new SyncDataEvent(1, list));
                    EventBus.getDefault().post(new RefreshWeight(mTime));
                    // Reloads the day through the mDataType 0 path, so the chart and list show the
                    // change.
                    getWeightData(mTime, 0);
                }
            });
            weightDialog.show();
        }

        public void getWeightData(long mTime, int mDataType) {
            switch (mDataType) {
                case 0:
                    getWeightDataToday(DateUtil.getHourTime(mTime, 0) + 1);
                    break;
                case 1:
                    getWeightData(mTime, 7, mDataType);
                    break;
                case 2:
                    getWeightData(mTime, DateUtil.getMonthDays(mTime), mDataType);
                    break;
                case 3:
                    getWeightData(mTime, 12, mDataType);
                    break;
                default:
                    break;
            }
        }

        /**
         * Builds the day view from weights between the given start and 24 hours later, excluding
         * IsDelete 2, reversed to oldest first for plotting. The chart spans the first to the last
         * record time, or now when the day is empty. An empty day gets no summary rows.
         */
        public void getWeightDataToday(long mTime) {
            List<Float> fList = new ArrayList<>();
            WeightEntityDao dao = DbManager.getDaoSession().getWeightEntityDao();
            List<WeightEntity> list = dao.queryBuilder()
                    .where(WeightEntityDao.Properties.Time.between(mTime, mTime + 86400000L),
                            WeightEntityDao.Properties.IsDelete.notEq(2))
                    .orderDesc(WeightEntityDao.Properties.Time, WeightEntityDao.Properties.Id).list();
            if (list == null) {
                list = new ArrayList<>();
            }
            Collections.reverse(list);
            if (list.size() > 0) {
                for (WeightEntity entity : list) {
                    String weightStr = LinWearUtil.getWeight(entity.getWeight());
                    // The last two characters of the LinWearUtil.getWeight string are cut off as
                    // the unit: 65.5kg gives 65.5.
                    fList.add(Float.parseFloat(weightStr.substring(0, weightStr.length() - 2)));
                }
            }
            WeightModel model = new WeightModel();
            model.setWeightEntityList(list);
            model.setStartTime(list.size() > 0 ? list.get(0).getTime() : System.currentTimeMillis());
            model.setEndTime(list.size() > 0 ? list.get(list.size() - 1).getTime() : System.currentTimeMillis());
            model.setList(fList);
            model.setModels(list.size() == 0 ? new ArrayList<>() : getWeightModelList(0, list, new ArrayList<>()));
            mView.renderWightModelData(model);
        }


        /**
         * Week, month and year weights: each bucket's records are converted and rounded, and the
         * chart gets per-bucket averages. The summary holds the largest bucket maximum and the
         * smallest bucket minimum. The overall average covers every value.
         */
        private void getWeightData(long mTime, int days, int mDataType) {
            WeightEntityDao weightDao = DbManager.getDaoSession().getWeightEntityDao();
            List<WeightEntity> wList = new ArrayList<>();
            List<Float> fList = new ArrayList<>();
            List<Float> maxList = new ArrayList<>();
            List<Float> minList = new ArrayList<>();
            List<Float> avg = new ArrayList<>();
            // The unit choice reads the distance label. When that label is not km, weightValue is
            // multiplied by 2.2046226 before rounding.
            boolean isKm = StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance());
            long stepTime = 0;
            switch (mDataType) {
                case 1:
                    stepTime = DateUtil.getWeekStartTime(mTime);
                    break;
                case 3:
                    stepTime = DateUtil.getYearStartTime(mTime);
                    break;
                default:
                    stepTime = DateUtil.getMonthStartTime(mTime);
                    break;
            }
            for (int i = 0; i < days; i++) {
                if (mDataType == 3) {
                    mTime = DateUtil.getMonthEndTime(stepTime, i);
                } else {
                    mTime = stepTime + 86400000L;
                }
                List<Float> mList = new ArrayList<>();
                // Both bounds are open, so a weight stamped exactly on a bucket edge falls in
                // neither bucket.
                List<WeightEntity> dList = weightDao.queryBuilder().where(WeightEntityDao.Properties.Time.gt(stepTime), WeightEntityDao.Properties.Time.lt(mTime), WeightEntityDao.Properties.IsDelete.notEq(2)).build().list();
                for (WeightEntity bean : dList) {
                    bean.setWeight(bean.getWeight());
                    wList.add(bean);
                    double weight = bean.getWeightValue();
                    if (!isKm) {
                        weight *= 2.2046226;
                    }
                    // Half-up rounding to one decimal: 70.0 converts to 154.32358 and is kept as
                    // 154.3.
                    BigDecimal db = BigDecimal.valueOf(weight);
                    float floatNum = db.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    mList.add(floatNum);
                }
                fList.addAll(mList);
                // Each bucket's max, min and average come from LinWearUtil, empty buckets
                // included.
                maxList.add(LinWearUtil.getMaxNum(mList));
                minList.add(LinWearUtil.getMinNum(mList));
                avg.add(LinWearUtil.getAvgFloatNum(mList));
                stepTime = mTime;
            }
            List<Float> max = new ArrayList<>();
            float m1 = LinWearUtil.getMaxNum(maxList);
            float m2 = LinWearUtil.getMinNum(minList);
            float avgAll = LinWearUtil.getAvgFloatNum(fList);
            max.add(m1);
            max.add(m2);
            // mDataType is never 0 on this path, so the per-bucket averages are what get plotted.
            // The overall average is rounded half-up to one decimal, and the list is tagged 12.
            mView.renderListData(mDataType == 0 ? fList : avg, BigDecimal.valueOf(avgAll).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
                    wList.size() > 0 ? getWeightModelList(mDataType, wList, max) : new ArrayList<>(), 12);
        }

        /**
         * Renders card 7 as stored, without recomputing it; getMainMenstrualState is what
         * refreshes it.
         */
        public void getMenstrualState(MainCardEntityDao entityDao) {
            MainCardEntity data = entityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(7)).build().unique();
            mView.renderMainData(data, 7);
        }


        /**
         * Any stored menstrual row at all counts as set up.
         */
        public boolean isSettingMenstrualState() {
            MenstrualEntityDao mDao = DbManager.getDaoSession().getMenstrualEntityDao();
            return mDao.count() > 0;
        }

        /**
         * Computes the menstrual card text with its mode, type and number, then saves the text on
         * card 7. If today has its own row, that row's mode and type pick the text. If stored rows
         * only reach today or later, the preferred mode picks a text from the nearby rows. If no
         * row reaches today, the card shows no data with type -2.
         */
        public void getMainMenstrualState() {
            Calendar c = Calendar.getInstance();
            int type = -1;
            int percent = -1;
            // Defaults reported when a branch leaves them unset: mode 10, type -1, number -1.
            int mMode = 10;
            c.setTimeInMillis(System.currentTimeMillis());
            MenstrualEntityDao mDao = DbManager.getDaoSession().getMenstrualEntityDao();
            // Rows are keyed by the day id from DateUtil.getTimeId, so load finds only today's
            // row.
            MenstrualEntity entity = mDao.load(DateUtil.getTimeId(c));
            mPregnancyPro = new ArrayList<>();
            mPregnancyPro1 = new ArrayList<>();
            mPregnancyPro2 = new ArrayList<>();
            mPregnancyPro3 = new ArrayList<>();

            mPregnancyPro.add(3);
            mPregnancyPro.add(4);
            mPregnancyPro.add(2);
            // Fills 12, 14, up to 30, for i from 6 to 15.
            for (int i = 6; i < 16; i++) {
                mPregnancyPro1.add(i * 2);
            }

            mPregnancyPro2.add(35);
            mPregnancyPro2.add(48);
            mPregnancyPro2.add(66);
            mPregnancyPro2.add(74);
            mPregnancyPro2.add(88);
            mPregnancyPro2.add(90);
            mPregnancyPro2.add(87);
            mPregnancyPro2.add(72);
            mPregnancyPro2.add(51);
            mPregnancyPro2.add(43);

            // Fills 35, 33, down to 7, for i from 18 down to 4.
            for (int i = 18; i > 3; i--) {
                mPregnancyPro3.add(i * 2 - 1);
            }

            String pregnancyPro3;
            if (entity != null) {
                mMode = entity.getMode();
                type = entity.getType();
                switch (entity.getMode()) {
                    case 0:
                        pregnancyPro3 = StringUtils.getString(R.string.public_menstrual_state);
                        // In mode 0, the number is the row's day count.
                        percent = entity.getDays();
                        switch (entity.getType()) {
                            case 2:
                                long firstTime = SharedPreferencesUtil.getInstance().getMenstrualLatest();
                                int interval = SharedPreferencesUtil.getInstance().getMenstrualInterval();
                                int space = DateUtil.getDaysInterval(firstTime, entity.getTime());
                                // space / interval is a prediction index used only in the log line
                                // below.
                                int position = space / interval;
                                LogUtils.d("第几次预测：---》" + position + "----相距天数：---》" + space + "-----第一次预测日期：----》" + (firstTime + position * interval * 86400000L) + "-----------下一次预测时间：-------》" + (firstTime + (position + 1) * interval * 86400000L));
                                // A row dated on or after the latest recorded start shows the
                                // day-count text and is reported as type 1.
                                if (entity.getTime() >= SharedPreferencesUtil.getInstance().getMenstrualLatest()) {
                                    pregnancyPro3 = String.format(StringUtils.getString(R.string.public_day_2), entity.getDays());
                                    type = 1;
                                }
                                break;
                            case 3:
                                pregnancyPro3 = StringUtils.getString(R.string.public_period_of_ovulation);
                                break;
                            case 1:
                                if (entity.getTime() >= SharedPreferencesUtil.getInstance().getMenstrualLatest()) {
                                    pregnancyPro3 = String.format(StringUtils.getString(R.string.public_day_2), entity.getDays());
                                }
                                break;
                        }
                        break;
                    case 1:
                        if (entity.getType() == 1 || entity.getType() == 2) {
                            // The index is days % 3 - 1, with -1 mapped to 2. Days 1, 2 and 3 pick
                            // positions 0, 1 and 2, giving 3, 4 and 2 percent, and the pattern
                            // repeats every three days.
                            int position = entity.getDays() % 3 - 1;
                            pregnancyPro3 = String.format(StringUtils.getString(R.string.public_probability_of_pregnancy1), mPregnancyPro.get(position == -1 ? 2 : position)) + "%";
                            percent = mPregnancyPro.get(position == -1 ? 2 : position);
                        } else {
                            // Other types read mPregnancyPro2 at days - 1, mapping days 1 to 10
                            // onto its ten entries.
                            pregnancyPro3 = String.format(StringUtils.getString(R.string.public_probability_of_pregnancy2), mPregnancyPro2.get(entity.getDays() - 1)) + "%";
                            percent = mPregnancyPro2.get(entity.getDays() - 1);
                        }
                        break;
                    case 2:
                        // Mode 2 maps types 4, 5 and 6 to the early, middle and late stage texts,
                        // with numbers 0, 1 and 2.
                        switch (entity.getType()) {
                            case 4:
                                pregnancyPro3 = StringUtils.getString(R.string.public_pregnancy_early);
                                percent = 0;
                                break;
                            case 5:
                                pregnancyPro3 = StringUtils.getString(R.string.public_pregnancy_mid_period);
                                percent = 1;
                                break;
                            case 6:
                                pregnancyPro3 = StringUtils.getString(R.string.public_pregnancy_late);
                                percent = 2;
                                break;
                            default:
                                pregnancyPro3 = "";
                                break;
                        }
                        break;
                    default:
                        pregnancyPro3 = "";
                        break;
                }
            } else {
                // The highest and lowest ids bound the stored range. If either reaches today's id,
                // rows exist for today or later.
                MenstrualEntity menstrualEntity = mDao.queryBuilder().orderDesc(MenstrualEntityDao.Properties.Id).limit(1).unique();
                MenstrualEntity menstrualEntity1 = mDao.queryBuilder().orderAsc(MenstrualEntityDao.Properties.Id).limit(1).unique();
                if (menstrualEntity != null && menstrualEntity1 != null && (menstrualEntity.getId() >= DateUtil.getTimeId(c) || menstrualEntity1.getId() >= DateUtil.getTimeId(c))) {
                    int mode = SharedPreferencesUtil.getInstance().getMenstrualMode();
                    mMode = mode;
                    if (mode == 1) {
                        // Mode 1 reads the newest row before today and counts the days since it.
                        List<MenstrualEntity> entities = mDao.queryBuilder().where(MenstrualEntityDao.Properties.Id.lt(DateUtil.getTimeId(c))).orderDesc(MenstrualEntityDao.Properties.Id).list();
                        if (entities.size() > 0) {
                            MenstrualEntity f = entities.get(0);
                            int daysInterval = DateUtil.getDaysInterval(f.getTime(), c.getTimeInMillis());
                            // The index is daysInterval % 10 - 1, with -1 mapped to 9; 10 days or
                            // more is fixed at 9. Three days after a type 1 or 2 row gives index
                            // 2, which is 16.
                            int index = daysInterval % 10 - 1;
                            if (f.getType() == 1 || f.getType() == 2) {
                                if (daysInterval >= 10) {
                                    pregnancyPro3 = String.format(StringUtils.getString(R.string.public_probability_of_pregnancy3), mPregnancyPro1.get(9)) + "%";
                                    percent = mPregnancyPro1.get(9);
                                } else {
                                    pregnancyPro3 = String.format(StringUtils.getString(R.string.public_probability_of_pregnancy3), mPregnancyPro1.get(index == -1 ? 9 : index)) + "%";
                                    percent = mPregnancyPro1.get(index == -1 ? 9 : index);
                                }
                            } else if (f.getType() == 3) {
                                if (daysInterval >= 10) {
                                    pregnancyPro3 = String.format(StringUtils.getString(R.string.public_probability_of_pregnancy3), mPregnancyPro3.get(9)) + "%";
                                    percent = mPregnancyPro3.get(9);
                                    type = f.getType();
                                } else {
                                    pregnancyPro3 = String.format(StringUtils.getString(R.string.public_probability_of_pregnancy3), mPregnancyPro3.get(index == -1 ? 9 : index)) + "%";
                                    percent = mPregnancyPro3.get(index == -1 ? 9 : index);
                                }
                            } else {
                                pregnancyPro3 = StringUtils.getString(R.string.public_pregnancy_state);
                                type = f.getType();
                            }
                        } else {
                            pregnancyPro3 = StringUtils.getString(R.string.public_pregnancy_state);
                        }
                        // With no row from today onwards, the text falls back to the plain state
                        // text, replacing any probability set above.
                        if (mDao.queryBuilder().where(MenstrualEntityDao.Properties.Id.ge(DateUtil.getTimeId(c))).count() == 0) {
                            pregnancyPro3 = StringUtils.getString(R.string.public_pregnancy_state);
                        }
                    } else if (mode == 2) {
                        pregnancyPro3 = StringUtils.getString(R.string.public_pregnancy_status);
                    } else if (mode == 0) {
                        // Mode 0 needs at least one row from today onwards before it looks for the
                        // next start.
                        if (mDao.queryBuilder().where(MenstrualEntityDao.Properties.Id.ge(DateUtil.getTimeId(c))).count() != 0) {
                            int interval;
                            long nowTime = DateUtil.getHourTime(System.currentTimeMillis(), 0) + 1;
                            // The next row of type 1 or 2 from today gives the days-until count,
                            // which is also the number sent to the view.
                            MenstrualEntity nextMenstruation = mDao.queryBuilder().where(MenstrualEntityDao.Properties.Time.ge(nowTime), MenstrualEntityDao.Properties.Type.in(2, 1)).orderAsc(MenstrualEntityDao.Properties.Time).limit(1).unique();
                            if (nextMenstruation != null) {
                                interval = (int) DateUtil.getDaysIntervalCycle(nowTime, DateUtil.getHourTime(nextMenstruation.getTime(), 0) + 1);
                                percent = interval;
                                pregnancyPro3 = String.format(StringUtils.getString(R.string.public_menstruation_next_until_interval), interval);
                            } else {
                                pregnancyPro3 = StringUtils.getString(R.string.public_pregnancy_state);
                            }
                        } else {
                            pregnancyPro3 = StringUtils.getString(R.string.public_pregnancy_state);
                        }
                    } else {
                        pregnancyPro3 = StringUtils.getString(R.string.public_menstrual_state);
                    }
                } else {
                    // No row reaches today: the no-data text is shown with type -2 and number -1.
                    pregnancyPro3 = StringUtils.getString(R.string.public_not_data);
                    type = -2;
                    percent = -1;
                }
            }
            MainCardEntityDao entityDao = DbManager.getDaoSession().getMainCardEntityDao();
            // Card 7 is expected to exist. Its data is replaced by the text and its time by now.
            MainCardEntity cardEntity = DbManager.getDaoSession().getMainCardEntityDao().queryBuilder().where(MainCardEntityDao.Properties.Id.eq(7)).build().unique();
            cardEntity.setData(pregnancyPro3);
            cardEntity.setTime(System.currentTimeMillis());
            entityDao.save(cardEntity);
            MenstrualModel menstrualModel = new MenstrualModel(mMode, type, percent, pregnancyPro3);
            mView.renderMainMenstrual(menstrualModel);
        }

        /**
         * Lists one day's blood pressure readings, passing db before sb to PublicListModel. An
         * empty day yields one row with a null time and status 2.
         */
        public void getBloodPressureData(long mTime) {
            BloodPressureEntityDao dao = DbManager.getDaoSession().getBloodPressureEntityDao();
            List<BloodPressureEntity> entities = dao.queryBuilder().where(BloodPressureEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, 0),
                    DateUtil.getHourTime(mTime, 24))).build().list();
            List<PublicListModel> models = new ArrayList<>();
            if (entities != null && entities.size() > 0) {
                for (BloodPressureEntity entity : entities) {
                    models.add(new PublicListModel(entity.getTime(), entity.getDb(), entity.getSb(), 1, 3));
                }
            } else {
                models.add(new PublicListModel(null, 0, 0, 2, 3));
            }
            mView.renderBloodPressureData(models);
        }

        /**
         * Same span dispatch as heart rate: the day view starts 1 ms past the day start, followed
         * by the week, month and year buckets.
         */
        public void getSpoData(long mTime, int mDataType) {
            switch (mDataType) {
                case 0:
                    getTodaySpoData(DateUtil.getHourTime(mTime, 0) + 1);
                    break;
                case 1:
                    getSpoData(mTime, 7, mDataType);
                    break;
                case 2:
                    getSpoData(mTime, DateUtil.getMonthDays(mTime), mDataType);
                    break;
                case 3:
                    getSpoData(mTime, 12, mDataType);
                    break;
                default:
                    break;
            }
        }

        /**
         * Day blood oxygen: the average, maximum and minimum come from every automatic,
         * non-deleted reading of the day. The chart shows the newest reading in each half-hour
         * slot. Each slot also gets a marker with its time range and, when it has readings, the
         * lowest and highest percent. Up to three manual readings are attached, oldest first.
         */
        private void getTodaySpoData(Long mTime) {
            BloodOxygenEntityDao dao = DbManager.getDaoSession().getBloodOxygenEntityDao();
            List<Float> fList = new ArrayList<>();
            List<Integer> spoList = new ArrayList<>();
            List<String> markerList = new ArrayList<>();
            List<BloodOxygenEntity> entities = dao.queryBuilder().where(BloodOxygenEntityDao.Properties.Time.ge(mTime), BloodOxygenEntityDao.Properties.Time.lt(mTime + 86400000L),
                    BloodOxygenEntityDao.Properties.IsManually.notEq(1), BloodOxygenEntityDao.Properties.IsDelete.notEq(1)).orderDesc(BloodOxygenEntityDao.Properties.Time).list();
            for (BloodOxygenEntity bean : entities) {
                spoList.add(bean.getOxygen());
            }
            // As in the heart day view, manual readings use an inclusive end and skip soft-deleted
            // rows. The newest three are reversed to oldest first.
            List<BloodOxygenEntity> manuallyList = dao.queryBuilder().where(BloodOxygenEntityDao.Properties.Time.ge(mTime), BloodOxygenEntityDao.Properties.Time.le(DateUtil.getHourTime(mTime, 24)),
                    BloodOxygenEntityDao.Properties.IsManually.eq(1), BloodOxygenEntityDao.Properties.IsDelete.notEq(1)).orderDesc(BloodOxygenEntityDao.Properties.Time).limit(3).list();
            Collections.reverse(manuallyList);
            String mDevice = "";
            long start = mTime;
            // 48 half-hour slots
            for (int i = 0; i < 48; i++) {
                long end = start + 1800000L;
                // Slot queries order newest first, so index 0 supplies both the plotted value and
                // the device name.
                List<BloodOxygenEntity> list = dao.queryBuilder().where(BloodOxygenEntityDao.Properties.Time.ge(start), BloodOxygenEntityDao.Properties.Time.lt(end),
                        BloodOxygenEntityDao.Properties.IsManually.notEq(1)).orderDesc(BloodOxygenEntityDao.Properties.Time).build().list();
                if (list != null && list.size() > 0) {
                    mDevice = list.get(0).getDeviceName();
                    fList.add((float) list.get(0).getOxygen());
                    List<Float> values = new ArrayList<>();
                    for (BloodOxygenEntity bean : list) {
                        values.add(bean.getOxygen() * 1.0f);
                    }
                    // Readings of 95 and 97 in a slot give the slot's times followed by 95%-97%.
                    markerList.add(DateUtil.format(start, 6) + "-" + DateUtil.format(end, 6) + "  "
                            + LinWearUtil.getMinNum(values).intValue() + "%-" + LinWearUtil.getMaxNum(values).intValue() + "%");
                } else {
                    fList.add(0f);
                    // Empty slots plot 0, and their marker keeps only the time range.
                    markerList.add(DateUtil.format(start, 6) + "-" + DateUtil.format(end, 6) + "  ");
                }
                start = end;
            }
            List<Integer> spo = new ArrayList<>();
            int max = LinWearUtil.getMaxIntegerNum(spoList);
            int min = LinWearUtil.getMinIntegerNum(spoList);
            int avg = LinWearUtil.getAvgIntegerNum(spoList);
            spo.add(avg);
            spo.add(max);
            spo.add(min);
            mView.renderSpoListData(fList, markerList, avg, getSpoModelList(0, mDevice, spo, manuallyList == null ? new ArrayList<>() : manuallyList), 2);
        }

        /**
         * Week, month and year blood oxygen mirror the heart-rate ranges, but each bucket is open
         * at its start and closed at its end (gt and le). Per-bucket extremes give the summary max
         * and min, every reading feeds the average, and mIndex counts readings.
         */
        private void getSpoData(long mTime, int days, int mDataType) {
            BloodOxygenEntityDao dao = DbManager.getDaoSession().getBloodOxygenEntityDao();
            List<ChartDataModel> chartDataModels = new ArrayList<>();
            List<BloodOxygenEntity> manuallySpo = new ArrayList<>();
            List<Integer> mMaxList = new ArrayList<>();
            List<Integer> mMinList = new ArrayList<>();
            List<Integer> aList = new ArrayList<>();
            long stepTime;
            switch (mDataType) {
                case 1:
                    stepTime = DateUtil.getWeekStartTime(mTime);
                    break;
                case 3:
                    stepTime = DateUtil.getYearStartTime(mTime);
                    break;
                default:
                    stepTime = DateUtil.getMonthStartTime(mTime);
                    break;
            }
            String mDevice = "";
            int mIndex = 0;
            for (int i = 0; i < days; i++) {
                if (mDataType == 3) {
                    mTime = DateUtil.getMonthEndTime(stepTime, i);
                } else {
                    mTime = stepTime + 86400000L;
                }
                List<Float> fList = new ArrayList<>();
                List<Integer> mList = new ArrayList<>();
                List<BloodOxygenEntity> entities = dao.queryBuilder().where(BloodOxygenEntityDao.Properties.Time.gt(stepTime), BloodOxygenEntityDao.Properties.Time.le(mTime),
                        BloodOxygenEntityDao.Properties.IsManually.notEq(1)).build().list();
                List<BloodOxygenEntity> list = dao.queryBuilder().where(BloodOxygenEntityDao.Properties.Time.gt(stepTime), BloodOxygenEntityDao.Properties.Time.le(mTime),
                        BloodOxygenEntityDao.Properties.IsManually.eq(1), BloodOxygenEntityDao.Properties.IsDelete.notEq(1)).orderDesc(BloodOxygenEntityDao.Properties.Time).limit(3).list();
                if (list != null) {
                    Collections.reverse(list);
                    manuallySpo.addAll(list);
                }
                for (BloodOxygenEntity entity : entities) {
                    mIndex++;
                    mDevice = entity.getDeviceName();
                    fList.add((float) entity.getOxygen());
                    mList.add(entity.getOxygen());
                    aList.add(entity.getOxygen());
                }
                mMaxList.add(LinWearUtil.getMaxIntegerNum(mList));
                mMinList.add(LinWearUtil.getMinIntegerNum(mList));
                chartDataModels.add(new ChartDataModel(i, fList));
                stepTime = mTime;
            }
            List<Integer> temp = new ArrayList<>();
            int mMax = LinWearUtil.getMaxIntegerNum(mMaxList);
            int mMin = LinWearUtil.getMinIntegerNum(mMinList);
            int mAvgNum = LinWearUtil.getAvgIntegerNum(aList);
            temp.add(mAvgNum);
            temp.add(mMax);
            temp.add(mMin);
            // When more than three manual readings exist, only the last three of the span are
            // kept.
            mView.renderRangeData(chartDataModels, mIndex, getSpoModelList(mDataType, mDevice, temp, manuallySpo.size() > 3 ?
                    manuallySpo.subList(manuallySpo.size() - 3, manuallySpo.size()) : manuallySpo), mAvgNum);
        }

        /**
         * Same layout as getHeartManuallyList, except that header rows carry id -2; the
         * empty-state row still uses id -1.
         */
        public void getSpoManuallyList(long mTime, int mDataType) {
            List<ManuallyRecordModel> mModelList = new ArrayList<>();
            long startTime;
            long endTime;
            switch (mDataType) {
                case 0:
                    startTime = DateUtil.getHourTime(mTime, 0) + 1;
                    endTime = DateUtil.getHourTime(startTime, 24);
                    break;
                case 1:
                    startTime = DateUtil.getWeekStartTime(mTime);
                    endTime = startTime + 604800000L;
                    break;
                case 2:
                    int monthDays = DateUtil.getMonthDays(mTime);
                    startTime = DateUtil.getMonthStartTime(mTime);
                    endTime = startTime + monthDays * 86400000L;
                    break;
                default:
                    startTime = DateUtil.getYearStartTime(mTime);
                    startTime += 1000;
                    endTime = DateUtil.getYearEndTime(startTime);
                    break;
            }
            BloodOxygenEntityDao dao = DbManager.getDaoSession().getBloodOxygenEntityDao();
            List<BloodOxygenEntity> list = dao.queryBuilder().where(BloodOxygenEntityDao.Properties.Time.gt(startTime), BloodOxygenEntityDao.Properties.Time.lt(endTime),
                    BloodOxygenEntityDao.Properties.IsManually.eq(1), BloodOxygenEntityDao.Properties.IsDelete.notEq(1)).orderDesc(BloodOxygenEntityDao.Properties.Time).list();
            long hourTime = 0;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    long mHourTime = DateUtil.getHourTime(list.get(i).getTime(), 0) + 1;
                    if (hourTime != mHourTime) {
                        mModelList.add(new ManuallyRecordModel(-2, 1, true, list.get(i).getTime(), list.get(i).getOxygen() + ""));
                        hourTime = mHourTime;
                    }
                    mModelList.add(new ManuallyRecordModel(list.get(i).getId(), 1, false, list.get(i).getTime(), list.get(i).getOxygen() + ""));
                }
            } else {
                mModelList.add(new ManuallyRecordModel(-1, 2, false, 0L, ""));
            }
            mView.renderManuallyRecordList(mModelList);
        }

        /**
         * Same three rows as getModelList, for blood oxygen: manual readings, device, then
         * average, highest and lowest, with --% standing in for zero. It also reverses the manual
         * list in place to show newest first.
         */
        private List<DataRecordModel> getSpoModelList(int mDataType, String mDevice, List<Integer> mList, List<BloodOxygenEntity> mManuallyList) {
            List<DataRecordModel> models = new ArrayList<>();
            String[] title;
            switch (mDataType) {
                case 0:
                    title = new String[]{StringUtils.getString(R.string.public_manual_measurement), mDevice, StringUtils.getString(R.string.public_today_overview)};
                    break;
                case 1:
                    title = new String[]{StringUtils.getString(R.string.public_manual_measurement), mDevice, StringUtils.getString(R.string.public_week_overview)};
                    break;
                case 3:
                    title = new String[]{StringUtils.getString(R.string.public_manual_measurement), mDevice, StringUtils.getString(R.string.public_year_overview)};
                    break;
                default:
                    title = new String[]{StringUtils.getString(R.string.public_manual_measurement), mDevice, StringUtils.getString(R.string.public_month_overview)};
                    break;
            }
            for (int i = 0; i < 3; i++) {
                DataRecordModel item = new DataRecordModel();
                item.setTitle(title[i]);
                item.setProgress(false);
                item.setRightIcon(false);
                List<PublicEntity> entities = new ArrayList<>();
                switch (i) {
                    case 0:
                        Collections.reverse(mManuallyList);
                        item.setType(2);
                        item.setRightIcon(true);
                        List<PublicEntity> list = new ArrayList<>();
                        for (int j = 0; j < mManuallyList.size(); j++) {
                            PublicEntity entity;
                            entity = new PublicEntity(-2, 0, DateUtil.format(mManuallyList.get(j).getTime(), 6), mManuallyList.get(j).getOxygen() != 0 ? mManuallyList.get(j).getOxygen() + "%" : "--%", 3, false, 0);
                            list.add(entity);
                        }
                        item.setEntityList(list);
                        break;
                    case 1:
                        item.setType(1);
                        break;
                    case 2:
                        item.setType(2);
                        String[] spoTitle = {StringUtils.getString(R.string.public_avg_spo), StringUtils.getString(R.string.public_highest_spo), StringUtils.getString(R.string.public_lowest_spo)};
                        for (int j = 0; j < spoTitle.length; j++) {
                            PublicEntity entity;
                            entities.add(entity = new PublicEntity(-1, 0, spoTitle[j], mList.get(j) != 0 ? mList.get(j) + "%" : "--%", 0, false, 0));
                        }
                        item.setEntityList(entities);
                        break;
                }
                models.add(item);
            }
            return models;
        }


        /**
         * Two weight rows share the span's title. Row 0 is a plain type 1 header. Row 1 lists
         * either the day's records or, for longer spans, the maximum and minimum from lis with the
         * weight label. The right icon appears only in the day view.
         */
        private List<DataRecordModel> getWeightModelList(int mDataType, List<WeightEntity> list, List<Float> lis) {
            List<DataRecordModel> models = new ArrayList<>();
            String title;
            switch (mDataType) {
                case 0:
                    title = StringUtils.getString(R.string.public_weight_record_today);
                    break;
                case 1:
                    title = StringUtils.getString(R.string.public_weight_week_record);
                    break;
                case 3:
                    title = StringUtils.getString(R.string.public_weight_year_record);
                    break;
                default:
                    title = StringUtils.getString(R.string.public_weight_month_record);
                    break;
            }
            for (int i = 0; i < 2; i++) {
                DataRecordModel item = new DataRecordModel();
                item.setTitle(title);
                item.setProgress(false);
                item.setRightIcon(mDataType == 0);
                List<PublicEntity> entities = new ArrayList<>();
                switch (i) {
                    case 1:
                        item.setType(2);
                        String[] heartRateWeek = {StringUtils.getString(R.string.public_weight_max), StringUtils.getString(R.string.public_weight_min)};
                        if (mDataType != 0) {
                            for (int j = 0; j < heartRateWeek.length; j++) {
                                PublicEntity entity;
                                entities.add(entity = new PublicEntity(-1, 0, heartRateWeek[j], lis.get(j) + SharedPreferencesUtil.getInstance().getLabelWeight(), 0, false, true, 0));
                            }
                        } else {
                            // The day list arrives oldest first and is reversed in place, so the
                            // records show newest first.
                            Collections.reverse(list);
                            for (int j = 0; j < list.size(); j++) {
                                entities.add(new PublicEntity(list.get(j).getId(), list.get(j).getTime(), 0, DateUtil.format(list.get(j).getTime(), 6), list.get(j).getWeight(), 3, false, true, 0));
                            }
                        }
                        item.setEntityList(entities);
                        break;
                    case 0:
                        item.setType(1);
                        break;
                }
                models.add(item);
            }
            return models;
        }


        /**
         * Shows a wheel picker and forwards the picked string, with the caller's type, to
         * renderMenstrualDays.
         */
        public void menstrualSetting(Context mContext, List<String> list, String title, String label, int index, int type) {
            WheelViewDialog dialog = new WheelViewDialog(mContext, list, title, label, index, type);
            dialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    mView.renderMenstrualDays(content, type);
                }
            });
            dialog.show();
        }

        /**
         * Fills six column flags and blank labels for TimePickerDialog and shows it with mode 24.
         * Alarm-clock pickers get flags 1,1,1,1,1,0. Otherwise the flags are 0,0,0,1,1,0, or
         * 0,0,0,1,0,0 when isSHowSecond is true. The picked time goes to renderRemindTime.
         */
        public void setRemindTime(Context context, String title, Calendar timeSelector, int type, boolean isSHowSecond, boolean isAlarmClock) {
            if (mList == null) {
                mList = new ArrayList<>();
                mLabel = new ArrayList<>();
            } else {
                mList.clear();
                mLabel.clear();
            }
            for (int i = 0; i < 6; i++) {
                if (isAlarmClock && i != 5) {
                    mList.add(1);
                } else {
                    if (i == 3 || i == 4) {
                        if (isSHowSecond && i == 4) {
                            mList.add(0);
                        } else {
                            mList.add(1);
                        }
                    } else {
                        mList.add(0);
                    }
                }
                mLabel.add("");
            }
            TimePickerDialog dialog = new TimePickerDialog(context, title, timeSelector, type, 24, mList, mLabel);
            dialog.show();
            dialog.setCallback(new Callback() {
                @Override
                public void renderStarEndTime(long timeLong) {
                    mView.renderRemindTime(timeLong);
                }
            });
        }

        /**
         * Date pickers use flags 1,1,1,0,0,0 and mode 20. Type 26 gets the latest-period title and
         * any other type the due-date title. type comes back with the picked time through
         * renderDate.
         */
        public void menstrualLatest(Activity context, Calendar selectedDate, int type) {
            if (mList == null) {
                mList = new ArrayList<>();
                mLabel = new ArrayList<>();
            } else {
                mList.clear();
                mLabel.clear();
            }

            for (int i = 0; i < 6; i++) {
                if (i == 0 || i == 1 || i == 2) {
                    mList.add(1);
                } else {
                    mList.add(0);
                }
                mLabel.add("");
            }

            TimePickerDialog dialog;

            if (type == 26) {
                dialog = new TimePickerDialog(context, context.getString(R.string.public_menstrual_latest),
                        selectedDate, type, 20, mList, mLabel);
                dialog.show();
            } else {
                dialog = new TimePickerDialog(context, context.getString(R.string.public_set_due_date),
                        selectedDate, type, 20, mList, mLabel);
                dialog.show();
            }

            dialog.setCallback(new Callback() {
                @Override
                public void renderStarEndTime(long timeLong) {
                    mView.renderDate(timeLong, type);
                }
            });
        }

        /**
         * Builds a header label from a 1-based month, falling back to January outside 1 to 12. The
         * Chinese locale puts the year first with a full-width comma; other locales put the month
         * first with an ASCII comma.
         */
        public String getDate(int year, int month) {
            String monthStr;
            switch (month) {
                case 1:
                    monthStr = StringUtils.getString(R.string.public_january);
                    break;
                case 2:
                    monthStr = StringUtils.getString(R.string.public_february);
                    break;
                case 3:
                    monthStr = StringUtils.getString(R.string.public_march);
                    break;
                case 4:
                    monthStr = StringUtils.getString(R.string.public_april);
                    break;
                case 5:
                    monthStr = StringUtils.getString(R.string.public_may);
                    break;
                case 6:
                    monthStr = StringUtils.getString(R.string.public_june);
                    break;
                case 7:
                    monthStr = StringUtils.getString(R.string.public_july);
                    break;
                case 8:
                    monthStr = StringUtils.getString(R.string.public_august);
                    break;
                case 9:
                    monthStr = StringUtils.getString(R.string.public_september);
                    break;
                case 10:
                    monthStr = StringUtils.getString(R.string.public_october);
                    break;
                case 11:
                    monthStr = StringUtils.getString(R.string.public_november);
                    break;
                case 12:
                    monthStr = StringUtils.getString(R.string.public_december);
                    break;
                default:
                    monthStr = StringUtils.getString(R.string.public_january);
                    break;
            }
            return DateUtil.isChinese() ? year + "，" + monthStr : monthStr + "," + year;
        }

        /**
         * Rebuilds the persistent notification with the live step count, the goal and the
         * completed percentage, capped at 100 and floored: 4500 of 6000 shows 75%. A zero goal
         * with any steps gives an infinite ratio, which the cap turns into 100.
         */
        public void refreshNotification() {
            int stepNum = SharedPreferencesUtil.getInstance().getNowStep();
            int flagStep = SharedPreferencesUtil.getInstance().getUserFlagStep();
            double percent = (Double.parseDouble(String.valueOf(stepNum)) / Double.parseDouble(String.valueOf(flagStep)) * 100);
            percent = percent > 100 ? 100 : percent;
            LogUtils.d("clx", "当前步数：" + stepNum + "目标步数：" + flagStep);
            // Registers through Cactus a visible notification with service id 100000010, music off
            // and one-pixel mode on, using the app name as both channel id and channel name.
            Cactus.getInstance()
                    .isDebug(false)
                    //设置通知渠道Id
                    .setChannelId(StringUtils.getString(R.string.public_app_name))
                    .setServiceId(100000010)
                    .setBackgroundMusicEnabled(false)
                    .hideNotification(false)
                    .hideNotificationAfterO(false)
                    .setOnePixEnabled(true)
                    //设置通知渠道名称
                    .setChannelName(StringUtils.getString(R.string.public_app_name))
                    .setMusicEnabled(false)
                    //设置常驻通知内容
                    .setContent(StringUtils.getString(R.string.public_now_steps) + stepNum + "," +
                            StringUtils.getString(R.string.public_flag_steps) + flagStep + "," +
                            StringUtils.getString(R.string.public_flag_complete) + "：" + (int) Math.floor(percent) + "%")
                    //注册
                    .register(LinWearApplication.getInstance());
        }

        /**
         * Shorthand for the full overload that keeps the y-axis minimum at 1.
         */
        public void initBarChart(BarChart mBarChart, List<ChartDataModel> mChartDataModel, int mDataType, int mDateType, boolean isGone, boolean isGoneXY, boolean isSleep, boolean isTouchClick) {
            initBarChart(mBarChart, mChartDataModel, mDataType, mDateType, isGone, isGoneXY, isSleep, isTouchClick, true);
        }

        /**
         * Configures a non-zoomable bar chart from mChartDataModel, which must not be empty. If
         * the first model has a value list, its values become single bars coloured by metric: 2
         * oxygen, 5 steps, 6 calories, 11 distance. Otherwise each model becomes one stacked sleep
         * bar. isGone hides x labels, isGoneXY hides y labels and grid, and isSleep hides y
         * labels.
         */
        public void initBarChart(BarChart mBarChart, List<ChartDataModel> mChartDataModel, int mDataType, int mDateType, boolean isGone, boolean isGoneXY, boolean isSleep, boolean isTouchClick, boolean isSetMin) {
            XFormattedValue xFormattedValue = new XFormattedValue();
            mBarChart.setTouchEnabled(isTouchClick);
            mBarChart.getLegend().setEnabled(false);
            mBarChart.getDescription().setEnabled(false);// 数据描述
            mBarChart.setDoubleTapToZoomEnabled(false);
            mBarChart.setPinchZoom(false);
            mBarChart.setScaleEnabled(false);
            // Values sit above the bars unless both axes are hidden.
            mBarChart.setDrawValueAboveBar(!isGone || !isGoneXY);

            YAxis rightAxis = mBarChart.getAxisRight();
            rightAxis.setEnabled(false);
            rightAxis.setDrawTopYLabelEntry(false);
            YAxis leftAxis = mBarChart.getAxisLeft();
            leftAxis.setDrawLabels(!isSleep);
            leftAxis.setLabelCount(5, true);
            leftAxis.setTextSize(12f);
            leftAxis.setTextColor(isGoneXY ? Color.TRANSPARENT : ColorUtils.getColor(R.color.public_text_gray));
            leftAxis.setGridColor(Color.TRANSPARENT);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setLabelCount(5);// 数据分段个数
            // isSetMin sets a y floor of 1 instead of 0.
            if (isSetMin) {
                leftAxis.setAxisMinimum(1);
            } else {
                leftAxis.setAxisMinimum(0);
            }

            leftAxis.setGridColor(isGoneXY ? Color.TRANSPARENT : Color.parseColor("#FFEBEBEB"));
            leftAxis.setGridLineWidth(0.5f);
            leftAxis.setAxisLineColor(Color.parseColor("#FFEBEBEB"));
            leftAxis.setAxisLineWidth(1f);
            leftAxis.enableGridDashedLine(5f, 10f, 20f);
            leftAxis.setDrawGridLines(true);

            XAxis xAxis = mBarChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(isGone ? Color.TRANSPARENT : ColorUtils.getColor(R.color.public_text_gray));
            // Starting at -0.3 leaves room for the left half of the first bar.
            xAxis.setAxisMinimum(-0.3f);
            // The x axis runs to the model count for sleep and to the first model's value count
            // otherwise.
            xAxis.setAxisMaximum(isSleep ? mChartDataModel.size() : mChartDataModel.get(0).getList().size());
            xAxis.setTextSize(10f);
            xAxis.setLabelCount(isSleep ? mChartDataModel.size() : mChartDataModel.get(0).getList().size(), false);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xFormattedValue.setDateType(mDateType);
            xAxis.setValueFormatter(xFormattedValue);

            List<BarEntry> entries = new ArrayList<>();
            BarDataSet barDataSet;
            // single-value bars when a value list exists, stacked sleep bars otherwise
            if (mChartDataModel.get(0).getList() != null) {
                for (int i = 0; i < mChartDataModel.get(0).getList().size(); i++) {
                    entries.add(new BarEntry(i, mChartDataModel.get(0).getList().get(i)));
                }
                barDataSet = new BarDataSet(entries, "");
                switch (mDataType) {
                    case 2:
                        barDataSet.setColors(ColorUtils.getColor(R.color.public_orange_spo_main));
                        break;
                    case 5:
                        barDataSet.setColors(ColorUtils.getColor(R.color.public_yellow));
                        break;
                    case 6:
                        barDataSet.setColors(ColorUtils.getColor(R.color.public_chart_calorie_top));
                        break;
                    case 11:
                        barDataSet.setColors(ColorUtils.getColor(R.color.public_chart_distance));
                        break;
                    default:
                        barDataSet.setColors(ColorUtils.getColor(R.color.public_yellow));
                        break;
                }
                barDataSet.setStackLabels(new String[]{"0"});
            } else {
                for (int i = 0; i < mChartDataModel.size(); i++) {
                    float deepSleep = mChartDataModel.get(i).getDeepSleep();
                    float lightSleep = mChartDataModel.get(i).getLightSleep();
                    float eyeMovement = mChartDataModel.get(i).getEyeMovement();
                    float wake = mChartDataModel.get(i).getWake();
                    // Stack order is deep, light, eye movement, awake, matching the four colours
                    // and the stack labels below.
                    entries.add(new BarEntry(i, new float[]{deepSleep, lightSleep, eyeMovement, wake}));
                }
                barDataSet = new BarDataSet(entries, "");
                barDataSet.setColors(ColorUtils.getColor(R.color.public_deep_sleep), ColorUtils.getColor(R.color.public_light_sleep), ColorUtils.getColor(R.color.public_eye_movement),
                        ColorUtils.getColor(R.color.public_yellow));
                barDataSet.setStackLabels(new String[]{"3", "2", "1", "0"});
            }

            barDataSet.setDrawValues(false);
            barDataSet.setForm(Legend.LegendForm.SQUARE);
            barDataSet.setHighlightEnabled(true);
            barDataSet.setHighLightAlpha(0);
            List<IBarDataSet> ibarDataSets = new ArrayList<>();
            ibarDataSets.add(barDataSet);
            BarData barData = new BarData(ibarDataSets);
            // Bars are narrower (0.4) when mDateType is 1 and 0.55 otherwise.
            barData.setBarWidth(mDateType == 1 ? 0.4f : 0.55f);
            mBarChart.setData(barData);
            mBarChart.invalidate();
        }

        /**
         * Draws a smoothed, filled line chart on a fixed y range of 30 to 180. mDataType is used
         * as a colour int: it colours the line and starts a top-to-bottom gradient fading to
         * white. isGone hides the labels and disables touch and drag.
         */
        public void initMainLineChart(LineChart mLineChart, List<Float> mList, int mDataType, boolean isGone, int mType, int count) {
            XFormattedValue xFormattedValue = new XFormattedValue();
            mLineChart.setTouchEnabled(!isGone);
            mLineChart.getLegend().setEnabled(false);
            mLineChart.setDragEnabled(!isGone);
            mLineChart.getDescription().setEnabled(false);// 数据描述
            mLineChart.setDoubleTapToZoomEnabled(false);
            mLineChart.setPinchZoom(false);
            mLineChart.setScaleEnabled(false);
            YAxis rightAxis = mLineChart.getAxisRight();
            rightAxis.setEnabled(false);
            rightAxis.setDrawTopYLabelEntry(false);
            YAxis leftAxis = mLineChart.getAxisLeft();
            leftAxis.setTextSize(12f);
            leftAxis.setTextColor(isGone ? Color.TRANSPARENT : ColorUtils.getColor(R.color.public_text_gray));
            leftAxis.setLabelCount(5, true);
            leftAxis.setGridColor(Color.TRANSPARENT);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setGridColor(Color.TRANSPARENT);
            leftAxis.setGridLineWidth(0.5f);
            leftAxis.setAxisLineColor(Color.TRANSPARENT);
            leftAxis.setAxisLineWidth(1f);
            leftAxis.enableGridDashedLine(5f, 10f, 20f);
            leftAxis.setDrawGridLines(true);
            // count set here replaces the label count of 5 set above.
            leftAxis.setLabelCount(count);
            leftAxis.setAxisMinimum(30);
            leftAxis.setAxisMaximum(180);

            XAxis xAxis = mLineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(isGone ? Color.TRANSPARENT : ColorUtils.getColor(R.color.public_text_gray));
            xAxis.setTextSize(10f);
            xAxis.setLabelCount(mList.size(), true);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setGranularity(1f);

            xFormattedValue.setDateType(mType);
            xFormattedValue.setCount(mList.size());
            xAxis.setValueFormatter(xFormattedValue);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);

            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                entries.add(new Entry(i, mList.get(i)));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, null);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawHighlightIndicators(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setCircleRadius(0);
            lineDataSet.setFormSize(0);
            lineDataSet.setValues(entries);
            lineDataSet.setForm(Legend.LegendForm.CIRCLE);
            lineDataSet.setColor(mDataType);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawFilled(true);
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{mDataType, ColorUtils.getColor(R.color.public_white)});
            lineDataSet.setFillDrawable(drawable);
            LineData lineData = new LineData(lineDataSet);
            mLineChart.setData(lineData);
            mLineChart.invalidate();
        }


        /**
         * Variant with a caller-chosen line mode, y maximum and circle styling. The y floor stays
         * at 30, the line is 3 wide, and mDataType is again the line and gradient colour.
         */
        public void initMainLineChart(LineChart mLineChart, LineDataSet.Mode mode, List<Float> mList, int max, int mDataType,
                                      boolean isGone, int mType, int count, boolean isDrawCircle, boolean isDrawCircleHole, int circleColor) {
            XFormattedValue xFormattedValue = new XFormattedValue();
            mLineChart.setTouchEnabled(!isGone);
            mLineChart.getLegend().setEnabled(false);
            mLineChart.setDragEnabled(!isGone);
            mLineChart.getDescription().setEnabled(false);// 数据描述
            mLineChart.setDoubleTapToZoomEnabled(false);
            mLineChart.setPinchZoom(false);
            mLineChart.setScaleEnabled(false);

            YAxis rightAxis = mLineChart.getAxisRight();
            rightAxis.setEnabled(false);
            rightAxis.setDrawTopYLabelEntry(false);
            YAxis leftAxis = mLineChart.getAxisLeft();
            leftAxis.setTextSize(12f);
            leftAxis.setTextColor(isGone ? Color.TRANSPARENT : ColorUtils.getColor(R.color.public_text_gray));
            leftAxis.setLabelCount(count, true);
            leftAxis.setGridColor(Color.TRANSPARENT);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setGridColor(Color.TRANSPARENT);
            leftAxis.setGridLineWidth(0.5f);
            leftAxis.setAxisLineColor(Color.TRANSPARENT);
            leftAxis.setAxisLineWidth(1f);
            leftAxis.enableGridDashedLine(5f, 10f, 20f);
            leftAxis.setDrawGridLines(true);
            leftAxis.setAxisMinimum(30);
            leftAxis.setAxisMaximum(max);

            XAxis xAxis = mLineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(isGone ? Color.TRANSPARENT : ColorUtils.getColor(R.color.public_text_gray));
            xAxis.setTextSize(10f);
            xAxis.setLabelCount(mList.size(), true);
            xAxis.setGranularity(1f);
            xFormattedValue.setDateType(mType);
            xFormattedValue.setCount(mList.size());
            xAxis.setValueFormatter(xFormattedValue);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);

            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                entries.add(new Entry(i, mList.get(i)));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, null);
            lineDataSet.setMode(mode);
            lineDataSet.setDrawHighlightIndicators(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setFormSize(0);
            lineDataSet.setValues(entries);
            lineDataSet.setForm(Legend.LegendForm.CIRCLE);
            lineDataSet.setColor(mDataType);
            lineDataSet.setLineWidth(3f);
            lineDataSet.setDrawCircles(isDrawCircle);
            lineDataSet.setCircleColor(circleColor);
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setDrawCircleHole(isDrawCircleHole);
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{mDataType, ColorUtils.getColor(R.color.public_white)});
            lineDataSet.setFillDrawable(drawable);
            LineData lineData = new LineData(lineDataSet);
            mLineChart.setData(lineData);
            mLineChart.invalidate();
        }

        /**
         * Builds and shows a date-picker popup chosen by dateType: 3 is a year wheel, 2 a month
         * grid pager, and anything else a day calendar that selects whole weeks when dateType is
         * 1. Each picker writes into timeCalendar and reports through renderSelectTime. map is
         * cleared and, in the day calendar, refilled with days that have data of kind dataType.
         */
        public void initCalendar(Activity context, Map<String, com.haibin.calendarview.Calendar> map, Calendar timeCalendar, int dateType, int dataType) {
            map.clear();
            isSelect = false;
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTimeInMillis(System.currentTimeMillis());
            int layoutId;
            switch (dateType) {
                case 1:
                    layoutId = R.layout.public_calendar_popup;
                    break;
                case 2:
                    layoutId = R.layout.public_calendar_month_popup;
                    break;
                case 3:
                    layoutId = R.layout.public_calendar_year_popup;
                    break;
                default:
                    layoutId = R.layout.public_calendar_popup;
                    break;
            }
            // The popup is stored before it is shown, so the listeners created in customListener
            // dismiss this instance.
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(context, layoutId))
                    .customListener(contentView -> {
                        ConstraintLayout constRoot = contentView.findViewById(R.id.constrain_root);
                        // Tapping the backdrop dismisses the popup. The inner root's empty
                        // listeners keep taps inside the panel from reaching it.
                        constRoot.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                        switch (dateType) {
                            case 3: {
                                RelativeLayout rlYear = contentView.findViewById(R.id.rl_root);
                                WheelView wvYear = contentView.findViewById(R.id.wheel_view);
                                rlYear.setOnClickListener(v -> {
                                });
                                List<String> yearList = new ArrayList<>();
                                int year = 1900;
                                int position = 0;
                                // The wheel lists 151 years from 1900. position remembers where
                                // timeCalendar's year lies, so the wheel opens there.
                                for (int i = 0; i < 151; i++) {
                                    yearList.add(String.valueOf(year + i));
                                    if (year + i == timeCalendar.get(Calendar.YEAR)) {
                                        position = i;
                                    }
                                }

                                Typeface mTypeface = Typeface.create("normal", R.style.public_TextView_Black);

                                wvYear.setAdapter(new ArrayWheelAdapter<>(yearList));
                                wvYear.setCyclic(false);
                                wvYear.setCurrentItem(position);
                                wvYear.setItemsVisibleCount(5);
                                wvYear.setLineSpacingMultiplier(3);
                                wvYear.setTextColorOut(context.getResources().getColor(R.color.public_text_gray));
                                wvYear.setTextColorCenter(context.getResources().getColor(R.color.public_white));
                                wvYear.isCenterLabel(true);
                                wvYear.setDividerColor(Color.TRANSPARENT);
                                wvYear.setTypeface(mTypeface);
                                wvYear.setOnItemSelectedListener(position1 -> {
                                    // Choosing a future year does nothing, and the popup stays
                                    // open.
                                    if (Integer.parseInt(yearList.get(position1)) > nowCalendar.get(Calendar.YEAR)) {
                                        return;
                                    }
                                    mCustomPopupWindow.dismiss();
                                    timeCalendar.set(Calendar.YEAR, Integer.parseInt(yearList.get(position1)));
                                    mView.renderSelectTime(timeCalendar.getTimeInMillis());
                                });
                            }

                            break;
                            case 2: {
                                LinearLayout llRoot = contentView.findViewById(R.id.ll_root);
                                mTextView = contentView.findViewById(R.id.tv_time);
                                llRoot.setOnClickListener(v -> {
                                });
                                mTextView.setText(String.valueOf(timeCalendar.get(Calendar.YEAR)));
                                ViewPager viewPager = contentView.findViewById(R.id.view_pager);
                                PagerAdapter pagerAdapter = new PagerAdapter() {
                                    @Override
                                    public int getCount() {
                                        // There are 150 pages; page p shows the months of year
                                        // 1900 + p.
                                        return 150;
                                    }

                                    @Override
                                    public boolean isViewFromObject(android.view.View view, Object o) {
                                        return view == o;
                                    }

                                    @Override
                                    public void destroyItem(ViewGroup container, int position, Object object) {
                                        container.removeView((android.view.View) object);
                                    }

                                    @Override
                                    public Object instantiateItem(ViewGroup container, int position) {
                                        // Each page builds a fresh RecyclerView with a 4-column
                                        // grid of the 12 months.
                                        CalendarMonthAdapter adapter = new CalendarMonthAdapter();
                                        RecyclerView recyclerView = new RecyclerView(context);
                                        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                                        container.addView(recyclerView);
                                        recyclerView.setAdapter(adapter);
                                        for (int i = 1; i <= 12; i++) {
                                            // A month counts as after now when its year is later
                                            // than the current year, or when it is in the current
                                            // year and later than the current month.
                                            boolean isAfter = (position + 1900) >= nowCalendar.get(Calendar.YEAR) &&
                                                    ((position + 1900) != nowCalendar.get(Calendar.YEAR) || i > nowCalendar.get(Calendar.MONTH) + 1);
                                            // A month is marked selected when it matches
                                            // timeCalendar's year and month.
                                            adapter.addData(new MonthModel((position + 1900), i,
                                                    timeCalendar.get(Calendar.YEAR) == position + 1900
                                                            && timeCalendar.get(Calendar.MONTH) + 1 == i, isAfter));
                                        }
                                        adapter.setOnItemClickListener((adapter1, view, pos) -> {
                                            MonthModel monthModel = adapter.getItem(pos);
                                            if (monthModel.isAfter())
                                                return;
                                            // The year comes from the pager's current page, and
                                            // the day is reset to the 1st.
                                            timeCalendar.set(Calendar.YEAR, viewPager.getCurrentItem() + 1900);
                                            timeCalendar.set(Calendar.MONTH, monthModel.getMonth() - 1);
                                            timeCalendar.set(Calendar.DAY_OF_MONTH, 1);
                                            mView.renderSelectTime(timeCalendar.getTimeInMillis());
                                            mCustomPopupWindow.dismiss();
                                        });
                                        return recyclerView;
                                    }
                                };
                                viewPager.setAdapter(pagerAdapter);
                                // The pager opens on the page for timeCalendar's year.
                                viewPager.setCurrentItem(timeCalendar.get(Calendar.YEAR) - 1900);
                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // The header follows the page on screen, not the month
                                        // picked.
                                        mTextView.setText(String.valueOf(position + 1900));
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                            }
                            break;
                            default: {
                                // Week and day state resets here; the range listener below counts
                                // its callbacks from this point.
                                mSelectCount = 0;
                                LinearLayout llRoot = contentView.findViewById(R.id.ll_root);
                                constRoot.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                                llRoot.setOnClickListener(v -> {
                                });
                                mTextView = contentView.findViewById(R.id.tv_time);
                                CalendarView calendarView = contentView.findViewById(R.id.calendarView);

                                mTextView.setText(getDate(timeCalendar.get(Calendar.YEAR), timeCalendar.get(Calendar.MONTH) + 1));
                                calendarView.setDefaultMonthViewSelectDay();
                                // The header tracks the month being browsed.
                                calendarView.setOnMonthChangeListener((year, month) -> mTextView.setText(getDate(year, month)));

                                calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
                                    @Override
                                    public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {

                                    }

                                    @Override
                                    public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isOutOfMinRange) {

                                    }

                                    @Override
                                    public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
                                        // The third callback's day is kept in mFirstTime for the
                                        // select handler.
                                        mSelectCount++;
                                        if (mSelectCount == 3) {
                                            mFirstTime = calendar.getTimeInMillis();
                                        }
                                        // A start-of-range callback after an earlier one re-snaps
                                        // the selection to the whole week containing the new day.
                                        if (!isEnd) {
                                            if (isSelect) {
                                                isSelect = false;
                                                rangSelect(calendarView, calendar.getTimeInMillis());
                                            }
                                        }
                                        isSelect = true;
                                    }
                                });

                                calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                                    @Override
                                    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                                    }

                                    @Override
                                    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                                        // Week mode reports timeCalendar, replaced by mFirstTime
                                        // once more than two range callbacks have been seen. Other
                                        // modes report the tapped day directly.
                                        if (dateType == 1) {
                                            if (mSelectCount > 2) {
                                                timeCalendar.setTimeInMillis(mFirstTime);
                                            }
                                            mView.renderSelectTime(timeCalendar.getTimeInMillis());
                                        } else {
                                            mView.renderSelectTime(calendar.getTimeInMillis());
                                        }
                                        if (mCustomPopupWindow != null) {
                                            mCustomPopupWindow.dismiss();
                                        }
                                    }
                                });
                                // Week mode starts with timeCalendar's week selected as a range.
                                // Other modes select a single day and scroll to it.
                                if (dateType == 1) {
                                    rangSelect(calendarView, timeCalendar.getTimeInMillis());
                                } else {
                                    calendarView.setSelectSingleMode();
                                    calendarView.scrollToCalendar(timeCalendar.get(Calendar.YEAR), timeCalendar.get(Calendar.MONTH) + 1, timeCalendar.get(Calendar.DAY_OF_MONTH));
                                }
                                // dataType, passed as getAllData's dateType, selects which records
                                // mark days.
                                getAllData(calendarView, map, dataType);
                            }
                            break;
                        }
                    }).isOutsideTouch(true)
                    .isWidthWrap(false)
                    .isHeightWrap(false)
                    .build();
            mCustomPopupWindow.show();
        }

        /**
         * Switches the view to the custom range month view and selects from one second after the
         * week start of time to 604800000 - 1000 ms after that point.
         */
        private void rangSelect(CalendarView mCalendarView, long time) {
            mCalendarView.setMonthView(CustomRangeMonthView.class);
            mCalendarView.setSelectRangeMode();
            long mTime = DateUtil.getWeekStartTime(time) + 1000;
            Calendar mStartCalendar = Calendar.getInstance();
            mStartCalendar.setTimeInMillis(mTime);
            Calendar mEndCalendar = Calendar.getInstance();
            mEndCalendar.setTimeInMillis(mTime + 604800000L - 1000);
            mCalendarView.setSelectCalendarRange(mStartCalendar.get(Calendar.YEAR), mStartCalendar.get(Calendar.MONTH) + 1, mStartCalendar.get(Calendar.DAY_OF_MONTH),
                    mEndCalendar.get(Calendar.YEAR), mEndCalendar.get(Calendar.MONTH) + 1, mEndCalendar.get(Calendar.DAY_OF_MONTH));
        }

        /**
         * Marks each day that has records of the given kind with a scheme entry keyed by the
         * scheme Calendar's toString, then hands the map to the view. Kinds: 1 heart rate, 2 blood
         * oxygen, 4 sleep, 5 and 6 steps, 12 weights below IsDelete 2. Other kinds leave the map
         * untouched.
         */
        public void getAllData(CalendarView mCalendarView, Map<String, com.haibin.calendarview.Calendar> map, int dateType) {
            Calendar calendar = Calendar.getInstance();
            switch (dateType) {
                case 1: {
                    HeartDateEntityDao heartRateDao = DbManager.getDaoSession().getHeartDateEntityDao();
                    List<HeartDateEntity> heartDateEntities = heartRateDao.loadAll();
                    if (heartDateEntities != null) {
                        for (HeartDateEntity entity : heartDateEntities) {
                            calendar.setTimeInMillis(entity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                        }
                        mCalendarView.setSchemeDate(map);
                    }
                }
                break;
                case 2: {
                    BloodOxygenEntityDao oxygenDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
                    List<BloodOxygenEntity> heartDateEntities = oxygenDao.loadAll();
                    if (heartDateEntities != null) {
                        for (BloodOxygenEntity entity : heartDateEntities) {
                            calendar.setTimeInMillis(entity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                        }
                        mCalendarView.setSchemeDate(map);
                    }
                }
                break;
                case 4: {
                    SleepEntityDao oxygenDao = DbManager.getDaoSession().getSleepEntityDao();
                    List<SleepEntity> heartDateEntities = oxygenDao.loadAll();
                    if (heartDateEntities != null) {
                        for (SleepEntity entity : heartDateEntities) {
                            calendar.setTimeInMillis(entity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            // A sleep record counts only if some segment is neither status 3 nor
                            // 5. Records with no segments stay unmarked.
                            boolean isNap = true;
                            for (SleepStateEntity sleepStateEntity : entity.getState()) {
                                if (sleepStateEntity.getStatus() != 3 && sleepStateEntity.getStatus() != 5) {
                                    isNap = false;
                                }
                            }
                            if (!isNap) {
                                map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                            }
                        }
                        mCalendarView.setSchemeDate(map);
                    }
                }
                break;
                case 5:
                case 6: {
                    WatchTotalEntityDao sleepDao = DbManager.getDaoSession().getWatchTotalEntityDao();
                    List<WatchTotalEntity> sleepEntities = sleepDao.loadAll();
                    StepEntityDao stepDao = DbManager.getDaoSession().getStepEntityDao();
                    List<StepEntity> stepEntities = stepDao.loadAll();
                    if (sleepEntities != null) {
                        for (WatchTotalEntity sleepEntity : sleepEntities) {
                            calendar.setTimeInMillis(sleepEntity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            // A day is marked for steps by either a summary row or any step row
                            // with a positive count.
                            if (sleepEntity.getSteps() > 0) {
                                map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                            }
                        }
                        mCalendarView.setSchemeDate(map);
                    }
                    if (stepEntities != null) {
                        for (StepEntity stepEntity : stepEntities) {
                            calendar.setTimeInMillis(stepEntity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            if (stepEntity.getStep() > 0) {
                                map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                            }
                        }
                        mCalendarView.setSchemeDate(map);
                    }
                }
                break;
                case 12: {
                    WeightEntityDao weightEntityDao = DbManager.getDaoSession().getWeightEntityDao();
                    List<WeightEntity> stepEntities = weightEntityDao.queryBuilder().where(WeightEntityDao.Properties.IsDelete.lt(2)).list();
                    if (stepEntities != null) {
                        for (WeightEntity stepEntity : stepEntities) {
                            calendar.setTimeInMillis(stepEntity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                        }
                        mCalendarView.setSchemeDate(map);
                    }
                }
                break;
            }
        }

        /**
         * Builds a date-only scheme entry from the year, the 1-based month and the day.
         */
        private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);
            return calendar;
        }


        /**
         * Builds the device list popup into mCustomPopupWindow without showing it. A tapped row
         * sends its watch type and MAC address to renderDeviceInfo.
         */
        public void initDeviceList(Activity context, List<DeviceModel> models) {
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(context, R.layout.public_layout_round_recycler_view))
                    .customListener(contentView -> {
                        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
                        DeviceListAdapter adapter = new DeviceListAdapter();
                        recyclerView.setAdapter(adapter);
                        adapter.setList(models);
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            DeviceModel model = (DeviceModel) adapter1.getItem(position);
                            mView.renderDeviceInfo(model.getWatchType(), model.getMacAddress());
                        });
                    }).isOutsideTouch(true)
                    .isHeightWrap(false)
                    .isWidthWrap(false)
                    .build();
        }

        /**
         * Picks the greeting for the current hour, cancels the pending timer, and passes the
         * greeting with DateUtil.getNextHourTime(c) to the view. Hours 23 to 2 count as late
         * night, and every hour from 0 to 23 has a case.
         */
        public void getNowTime() {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            String mGreetings;
            switch (c.get(Calendar.HOUR_OF_DAY)) {
                case 0:
                case 1:
                case 2:
                case 23:
                    mGreetings = StringUtils.getString(R.string.public_late_at_night);
                    break;
                case 3:
                case 4:
                case 5:
                    mGreetings = StringUtils.getString(R.string.public_early_morning);
                    break;
                case 6:
                case 7:
                    mGreetings = StringUtils.getString(R.string.public_morning);
                    break;
                case 8:
                case 9:
                case 10:
                    mGreetings = StringUtils.getString(R.string.public_morning2);
                    break;
                case 11:
                case 12:
                    mGreetings = StringUtils.getString(R.string.public_noon);
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                    mGreetings = StringUtils.getString(R.string.public_afternoon);
                    break;
                case 17:
                case 18:
                    mGreetings = StringUtils.getString(R.string.public_evening);
                    break;
                case 19:
                case 20:
                case 21:
                case 22:
                    mGreetings = StringUtils.getString(R.string.public_night);
                    break;
                default:
                    mGreetings = "";
                    break;
            }
            weatherDisposable();
            long nextHour = DateUtil.getNextHourTime(c);
            mView.renderGreetings(mGreetings, nextHour);
        }

        /**
         * Cancels the timer held in mDisposable, if there is one. The field keeps the disposed
         * reference.
         */
        public void weatherDisposable() {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        }

        /**
         * Fetches weather at once when the delay exceeds one second, then schedules getNowTime
         * after time ms on the main thread. Timer errors are swallowed. The new subscription
         * replaces mDisposable without disposing the old one; getNowTime calls weatherDisposable
         * before the next round.
         */
        public void downTime(long time, boolean isSync) {
            LogUtils.d("距离下次刷新时间：" + DateUtil.getHourMinute(time) + "\n是否刷新天气：" + isSync);
            if (time > 1000) {
                getWeather(isSync);
            }
            mDisposable = Flowable.timer(time, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        getNowTime();
                    }, throwable -> {

                    });
        }

        /**
         * Requests weather for the stored longitude and latitude, retrying through
         * RetryWithDelay(2, 1). On success the weather code maps to a text and icon, with codes
         * outside 0 to 15 left as unknown, and the view gets the city name. When isSyncWeather is
         * set, current and forecast data go to SdkManager. On error the view gets the unknown
         * text, temperature 0 and false.
         */
        public void getWeather(boolean isSyncWeather) {
            RemoteDataStore.getInstance().getWeather(SharedPreferencesUtil.getInstance().getLng(), SharedPreferencesUtil.getInstance().getLat()).retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseResponseEntity<WeatherEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<WeatherEntity> weatherEntityBaseResponseEntity) {
                            if (weatherEntityBaseResponseEntity.getExt() != null) {
                                weatherEntityBaseResponseEntity.getExt().getAppMode();
                            }
                            if (weatherEntityBaseResponseEntity.getExt() != null) {
                                // File logging is switched on unless the response's debug flag is
                                // 1.
                                if (weatherEntityBaseResponseEntity.getExt().getIsDebug() != 1) {
                                    LogUtils.getConfig().setLog2FileSwitch(true);
                                }
                            }
                            String city = weatherEntityBaseResponseEntity.getData().getCurrent().getLocation_name();
                            String weatherStr = StringUtils.getString(R.string.public_weather_unknown);
                            int weatherImg = R.mipmap.ic_home_unknown;
                            switch (weatherEntityBaseResponseEntity.getData().getCurrent().getCode()) {
                                case 0:
                                case 1:
                                    weatherStr = StringUtils.getString(R.string.public_sunny);
                                    weatherImg = R.mipmap.ic_home_sunny;
                                    break;
                                case 2:
                                    weatherStr = StringUtils.getString(R.string.public_partly_cloudy);
                                    weatherImg = R.mipmap.ic_home_cloudy;
                                    break;
                                case 3:
                                    weatherStr = StringUtils.getString(R.string.public_cloudy_day);
                                    weatherImg = R.mipmap.ic_home_cloudyday;
                                    break;
                                case 4:
                                    weatherStr = StringUtils.getString(R.string.public_shower);
                                    weatherImg = R.mipmap.ic_home_shower;
                                    break;
                                case 5:
                                    weatherStr = StringUtils.getString(R.string.public_thundershower);
                                    weatherImg = R.mipmap.ic_home_thundershower;
                                    break;
                                case 6:
                                    weatherStr = StringUtils.getString(R.string.public_light_rain);
                                    weatherImg = R.mipmap.ic_home_lightrain;
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    weatherStr = StringUtils.getString(R.string.public_heavy_rain);
                                    weatherImg = R.mipmap.ic_home_moderaterain;
                                    break;
                                case 10:
                                    weatherStr = StringUtils.getString(R.string.public_sleet);
                                    weatherImg = R.mipmap.ic_home_sleet;
                                    break;
                                case 11:
                                    weatherStr = StringUtils.getString(R.string.public_small_snow);
                                    weatherImg = R.mipmap.ic_home_lightsnow;
                                    break;
                                case 12:
                                case 13:
                                    weatherStr = StringUtils.getString(R.string.public_heavy_snow);
                                    weatherImg = R.mipmap.ic_home_heavysnow;
                                    break;
                                case 14:
                                    weatherStr = StringUtils.getString(R.string.public_sandstorm);
                                    weatherImg = R.mipmap.ic_home_dust;
                                    break;
                                case 15:
                                    weatherStr = StringUtils.getString(R.string.public_smog);
                                    weatherImg = R.mipmap.ic_home_fog;
                                    break;
                            }
                            mView.renderWeather(city, weatherImg, weatherStr, weatherEntityBaseResponseEntity.getData().getCurrent().getTemperature(), true);
                            LogUtils.d("weatherStr:" + weatherStr + "\nisSyncWeather:" + isSyncWeather + "\nTeperature:" + weatherEntityBaseResponseEntity.getData().getCurrent().getTemperature());
                            WeatherEntity result = weatherEntityBaseResponseEntity.getData();
                            if (isSyncWeather) {
                                SdkManager.getInstance().setWeather(result.getCurrent().getTemperature(), result.getCurrent().getTemp_high()
                                        , result.getCurrent().getTemp_low(), result.getCurrent().getCode(), "", result.getForecast());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            mView.renderWeather(StringUtils.getString(R.string.public_weather_unknown), R.mipmap.ic_home_unknown, "", 0, false);
                        }
                    });
        }

        /**
         * Does nothing without a stored device number. Otherwise it posts a JSON body asking for
         * page 1 of 20 watch faces of classify type 1 for that number, retries through
         * RetryWithDelay(2, 1, true), and renders the returned list.
         */
        public void getDial() {
            if (StringUtils.isEmpty(SharedPreferencesUtil.getInstance().getDeviceNum())) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("adaptNum", SharedPreferencesUtil.getInstance().getDeviceNum());
                jsonObject.put("classifyType", 1);
                jsonObject.put("page", 1);
                jsonObject.put("pageSize", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            RemoteDataStore.getInstance().getDialClassify(body)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1, true))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseListResponseEntity<WatchFaceEntity>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<WatchFaceEntity> watchFaceEntityBaseListResponseEntity) {
                            mView.renderNewDial(watchFaceEntityBaseListResponseEntity.getData().getList());
                        }
                    });
        }
    }
}
