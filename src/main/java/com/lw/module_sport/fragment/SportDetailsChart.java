/*
 * Shows the charts and summary figures for one recorded sport session, and can export the visible
 * charts as one image. newInstance stores the session id in the arguments. initialize sets up
 * number formats and labels, then asks the presenter for the session. renderSportDetailsData fills
 * four sections (heart rate, pace, cadence, calories) and hides any section whose data is missing
 * or empty. It plots each shown series through setChartData, which styles each chart differently
 * by comparing the chart reference against the bound fields. getChartBitmap later captures only
 * the sections left visible and merges them into a single bitmap handed to a callback.
 */
package com.lw.module_sport.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SVPictureUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.chart.CustomMarkerView;
import com.lw.module_sport.R;
import com.lw.module_sport.R2;
import com.lw.module_sport.adapter.SportHeartZoneAdapter;
import com.lw.module_sport.callback.IChartBitmapCallBack;
import com.lw.module_sport.entity.HeartZoneEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Both chart-selection callbacks of this class have empty bodies, so selecting a point triggers no
 * extra behaviour here.
 */
public class SportDetailsChart extends BaseRequestFragment<SportContract.Presenter> implements SportContract.View, OnChartValueSelectedListener {
    @BindView(4402)
    TextView mTvTime;
    @BindView(4398)
    TextView mTvStartTime;
    @BindView(4349)
    TextView mTvEndTime;
    @BindView(4332)
    TextView mTvAvgHeartRate;
    @BindView(4358)
    TextView mTvHeightHeartRate;
    @BindView(4376)
    TextView mTvLowHeartRate;
    @BindView(4357)
    TextView mTvRateRange;
    @BindView(4362)
    TextView mTvHighPace;
    @BindView(4378)
    TextView mTvLowPace;
    @BindView(4334)
    TextView mTvAvgPace;
    @BindView(4335)
    TextView mTvAvgPaceLabel;
    @BindView(4363)
    TextView mTvHighPaceLabel;
    @BindView(4379)
    TextView mTvLowPaceLabel;
    @BindView(4360)
    TextView mTvHighCadence;
    @BindView(4374)
    TextView mTvLowCadence;
    @BindView(4328)
    TextView mTvAvgCadence;
    @BindView(4361)
    TextView mTvHighCadenceLabel;
    @BindView(4375)
    TextView mTvLowCadenceLabel;
    @BindView(4329)
    TextView mTvAvgCadenceLabel;
    @BindView(4323)
    TextView mTvActiveCalorie;
    @BindView(4330)
    TextView mTvAvgCalorie;
    @BindView(4331)
    TextView mTvAvgCalorieLabel;
    @BindView(4324)
    TextView mTvActiveCalorieLabel;
    @BindView(R2.id.sport_layout_heart_chart)
    View mLayoutHeartChart;
    @BindView(R2.id.sport_layout_pace_chart)
    View layoutPaceChart;
    @BindView(R2.id.sport_layout_cadence_chart)
    View layoutCadence;
    @BindView(R2.id.sport_layout_calorie_chart)
    View layoutCalorieChart;

    @BindView(4333)
    TextView mTvAvgLabel;
    @BindView(4359)
    TextView mTvHeightLabel;
    @BindView(4377)
    TextView mTvLowLabel;
    @BindView(3784)
    LineChart mChartHeart;
    @BindView(3785)
    LineChart mChartPace;
    @BindView(3782)
    LineChart mChartCadence;
    @BindView(3783)
    LineChart mChartCalorie;
    @BindView(4157)
    RecyclerView mRecyclerView;

    private DecimalFormat mDecimalFormat;
    /**
     * Once initialize configures it, this format floors to a whole number with no grouping, so
     * 99.9 prints as 99. It is used for active calories and for the computed average cadence.
     */
    private DecimalFormat mDecimalFormat1;
    float labelValue = 0;
    /**
     * Replaced with a new adapter on every render that has heart data, so zone rows from an
     * earlier render are not kept.
     */
    private SportHeartZoneAdapter sportHeartZoneAdapter;
    /**
     * Only indices 0 to 4 are read, as the five heart-zone labels, in the same order that zoneList
     * is filled in renderSportDetailsData.
     */
    private final int[] title = {R.string.public_warm_up, R.string.public_fat_burning, R.string.public_aerobic_endurance, R.string.public_anaerobic_endurance,
            R.string.public_limit, R.string.public_swim, R.string.public_elliptical_trainer, R.string.public_yoga, R.string.public_rope, R.string.public_football, R.string.public_ping_pong, R.string.public_cricket, R.string.public_badminton
            , R.string.public_treadmill, R.string.public_treadmill, R.string.public_motor_bike, R.string.public_motor_bike, R.string.public_free, R.string.public_rowing_machine, R.string.public_baseball, R.string.public_baseball, R.string.public_baseball};

    /**
     * The id is stored under "sport_id", the key initialize reads back. Because putLong takes a
     * primitive, a null Long fails on unboxing here.
     */
    public static SportDetailsChart newInstance(Long sportId) {
        SportDetailsChart fragment = new SportDetailsChart();
        Bundle args = new Bundle();
        args.putLong("sport_id", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sport_fragment_details_chart;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // The formats must exist before any render, because renderSportDetailsData and
        // getAvgStepsRate use mDecimalFormat1.
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);
        mDecimalFormat1 = new DecimalFormat();
        mDecimalFormat1.setMaximumFractionDigits(0);
        mDecimalFormat1.setGroupingSize(0);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        mDecimalFormat1.setRoundingMode(RoundingMode.FLOOR);
        labelValue = 0.62137f;
        // This assumes the fragment was built through newInstance. Otherwise getArguments has no
        // "sport_id" and yields 0 for the id.
        long sportId = getArguments().getLong("sport_id");
        mTvAvgLabel.setText(getString(R.string.public_average_heart_rate)+" bpm");
        mTvHeightLabel.setText(getString(R.string.public_max_heart_rate)+" bpm");
        mTvLowLabel.setText(getString(R.string.public_min_heart_rate)+" bpm");
        mTvAvgCalorieLabel.setText(getString(R.string.public_average_calorie)+" kcal/min");
        mTvActiveCalorieLabel.setText(getString(R.string.public_active_calorie)+" kcal");
        // The request is issued only after the labels are set, so the rendering code fills values
        // into labels that are already prepared.
        mRequestPresenter.getSportDetailsData(getActivity(), sportId);
        // The paint is created only here. getChartBitmap changes its color and passes it to every
        // merge, so getChartBitmap needs initialize to have run first.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }


    private void setMarkView(LineChart lineChart, CustomMarkerView markerView) {
        lineChart.setTouchEnabled(true);
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
    }

    @Override
    public void renderSportDetailsData(SportModel sportServerData) {
        // Every unit choice below follows this flag. "km" means metric, and any other stored label
        // switches to miles and inches.
        boolean isMetric = StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance());
        mTvTime.setText(DateUtil.format(sportServerData.getTime(), 5));
        //运动开始时间
        mTvStartTime.setText(DateUtil.format(sportServerData.getTime(), 6));
        //运动结束时间
        mTvEndTime.setText(DateUtil.format(sportServerData.getTime() + sportServerData.getDuration() * 1000, 6));

        // The heart section is shown only for a non-empty list with at least one positive sample.
        // An all-zero list hides it.
        if (sportServerData.getHeartRate() != null && sportServerData.getHeartRate().size() > 0
                && Collections.max(sportServerData.getHeartRate()) > 0) {
            mLayoutHeartChart.setVisibility(View.VISIBLE);
            // Seeding min with the first sample, not 0, lets the loop find the true lowest value.
            int sum = 0, max = 0, min = sportServerData.getHeartRate().get(0);
            for (Integer i : sportServerData.getHeartRate()) {
                sum += i;
                if (max < i)
                    max = i;
                if (min > i)
                    min = i;
            }
            // This is integer division, so [100, 101, 103] gives 304 / 3 = 101. The server
            // average, when it is non-zero, takes precedence on display.
            int avg = sum / sportServerData.getHeartRate().size();
            //平均心率
            mTvAvgHeartRate.setText(String.valueOf(sportServerData.getAvgHeartRate() == 0 ? avg : sportServerData.getAvgHeartRate()));
            //最高心率
            mTvHeightHeartRate.setText(String.valueOf(max));
            //最低心率
            mTvLowHeartRate.setText(String.valueOf(min));
            // The heart chart uses the raw list, and setChartData plots at most the first 3601
            // samples.
            setChartData(sportServerData.getHeartRate(), mChartHeart);
            final List<Integer> zoneList = new ArrayList<>();
            sportHeartZoneAdapter = new SportHeartZoneAdapter();
            mRecyclerView.setAdapter(sportHeartZoneAdapter);

            // Each zone time is scaled by 60 before use, so a stored 2 becomes 120. The order here
            // must match title[0..4].
            zoneList.add(sportServerData.getWarmUpEsTime() * 60);
            zoneList.add(sportServerData.getFatBurningTime() * 60);
            zoneList.add(sportServerData.getAerobicEnduranceTime() * 60);
            zoneList.add(sportServerData.getAnaerobicTime() * 60);
            zoneList.add(sportServerData.getHighAerobicEnduranceTime() * 60);
            int sumZone = sportServerData.getWarmUpEsTime() * 60 + sportServerData.getFatBurningTime() * 60 + sportServerData.getAerobicEnduranceTime() * 60
                    + sportServerData.getAnaerobicTime() * 60 + sportServerData.getHighAerobicEnduranceTime() * 60;
            // Zone rows are built only when some zone has time and the source is not 10. Otherwise
            // only the range label is hidden and the heart chart stays visible.
            if (Collections.max(zoneList) != 0 && sportServerData.getSource() != 10) {
                List<HeartZoneEntity> itemEntities = new ArrayList<>();
                int sumPg = 0;
                for (int j = 0; j < 5; j++) {
                    HeartZoneEntity itemEntity = new HeartZoneEntity();
                    itemEntity.setZoneLabel(getString(title[j]));
                    itemEntity.setZoneTime(zoneList.get(j));
                    // If the largest zone is non-zero and no zone is negative, sumZone is
                    // positive, so this share is defined.
                    float percentage = zoneList.get(j) * 1.0f / sumZone;
                    BigDecimal bigDecimal = new BigDecimal(percentage);
                    float b2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    // Each share is rounded to two decimals and then scaled to per-mille, so zone
                    // values are multiples of 10. For example, three equal one-minute zones and
                    // two empty ones give 0.33 each, which is 330, and sumPg is 990.
                    itemEntity.setZonePg((int) (1000 * b2));
                    sumPg += itemEntity.getZonePg();
                    itemEntities.add(itemEntity);
                }

                // After the first zone above 100 is corrected, sumPg is set to 1000, so later
                // zones are left alone. In the 990 example, the first 330 becomes 340. If no zone
                // exceeds 100, the totals stay as computed.
                try {
                    // Push the rounding remainder onto the first zone above 10% so the total is exactly 1000
                    for (HeartZoneEntity heartZoneEntity : itemEntities) {
                        if (heartZoneEntity.getZonePg() > 100) {
                            if (sumPg < 1000) {
                                heartZoneEntity.setZonePg(heartZoneEntity.getZonePg() + (1000 - sumPg));
                            } else if (sumPg > 1000) {
                                heartZoneEntity.setZonePg(heartZoneEntity.getZonePg() - (sumPg - 1000));
                            }

                            sumPg = 1000;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d("运动心率区间异常：" + e.toString());
                }
                // The adapter receives exactly five entries, one per zone, with per-mille values.
                sportHeartZoneAdapter.setList(itemEntities);
            } else {
                mTvRateRange.setVisibility(View.GONE);
            }
        } else {
            mLayoutHeartChart.setVisibility(View.GONE);
        }

        // Sport types 2 and 17 never get a pace section, even when pace data exists.
        if (sportServerData.getPace() != null && sportServerData.getPace().size() > 0 && sportServerData.getSportType() != 2 && sportServerData.getSportType() != 17) {
            List<Integer> list = new ArrayList<>();
            // Zero samples are dropped and larger ones are capped at 5999. This capped list feeds
            // both the extremes and the pace chart.
            for (int i : sportServerData.getPace()) {
                if (i != 0) {
                    if (i < 5999) {
                        list.add(i);
                    } else {
                        list.add(5999);
                    }
                }
            }
            if (list.size() > 0) {
                layoutPaceChart.setVisibility(View.VISIBLE);

                // The smallest value fills the "high" pace field and the largest fills the "low"
                // one. For device firm 2, only a minute figure is shown, followed by a fixed
                // zero-seconds suffix.
                int minPace = Collections.min(list);
                int maxPace = Collections.max(list);
                mTvHighPace.setText(sportServerData.getDeviceFirm() == 2 ? DateUtil.getMinute(minPace) + "\'00\'\'" : DateUtil.getMinuteSecond(minPace));
                mTvLowPace.setText(sportServerData.getDeviceFirm() == 2 ? DateUtil.getMinute(maxPace) + "\'00\'\'" : DateUtil.getMinuteSecond(maxPace));
            } else {
                // With no non-zero samples the section is hidden, but both extreme fields are
                // still set to a zero time.
                layoutPaceChart.setVisibility(View.GONE);
                mTvHighPace.setText(DateUtil.getMinuteSecond(0L));
                mTvLowPace.setText(DateUtil.getMinuteSecond(0L));
            }
            // For imperial units, the distance is multiplied by 0.62137 (kilometres to miles)
            // before the average pace is derived.
            float distance = isMetric ? sportServerData.getDistance() : (float) (sportServerData.getDistance() * 0.62137);
            mTvAvgPaceLabel.setText(String.format("%s%s", getString(R.string.public_avg_pace), isMetric ? "/km" : "/mi"));
            mTvHighPaceLabel.setText(String.format("%s%s", getString(R.string.public_max_pace), isMetric ? "/km" : "/mi"));
            mTvLowPaceLabel.setText(String.format("%s%s", getString(R.string.public_min_pace), isMetric ? "/km" : "/mi"));
            // The average pace is the duration divided by the distance. For example, 1800 over 5
            // gives 360. A zero distance with a positive duration gives an infinite quotient,
            // which the cast and cap turn into 5999. If both are zero, the result is NaN, which
            // casts to 0.
            long sTime = (long) (sportServerData.getDuration() / distance);
            if (sTime > 5999) {
                sTime = 5999;
            }
            mTvAvgPace.setText(DateUtil.getMinuteSecond(sTime));
            // The chart plots the filtered, capped list, so its x positions count only the
            // non-zero samples.
            setChartData(list, mChartPace);
        } else {
            layoutPaceChart.setVisibility(View.GONE);
        }
        // The cadence section has the same sport-type exclusions as pace. Its extremes come from
        // non-zero samples only.
        if (sportServerData.getCadence() != null && sportServerData.getCadence().size() > 0 && sportServerData.getSportType() != 2 && sportServerData.getSportType() != 17) {
            List<Integer> list = new ArrayList<>();
            for (int i : sportServerData.getCadence()) {
                if (i != 0) {
                    list.add(i);
                }
            }
            if (list.size() > 0) {
                layoutCadence.setVisibility(View.VISIBLE);
                // A non-zero server maximum wins; otherwise the largest non-zero sample is shown.
                int maxCadence = sportServerData.getMaxCadence() == 0 ? Collections.max(list) : sportServerData.getMaxCadence();
                //最高步频
                mTvHighCadence.setText(String.valueOf(maxCadence));
            } else {
                // The section is hidden, but the labels and values below are still filled.
                layoutCadence.setVisibility(View.GONE);
                //最高步频
                mTvHighCadence.setText(String.valueOf(0));
            }
            //平均步频
            String avgCadence = sportServerData.getAvgCadence() == 0 ? getAvgStepsRate(sportServerData.getSteps(), sportServerData.getDuration()) : String.valueOf(sportServerData.getAvgCadence());
            // A non-zero server average is shown as is; otherwise it is derived from steps and
            // duration through getAvgStepsRate.
            mTvAvgCadence.setText(avgCadence);
            // Distance times 1000 divided by steps, times 100, gives the stride length for the
            // "cm" label. For example, 5 over 6250 steps gives 80. Zero steps short-circuits to 0
            // instead of dividing.
            float selectDistance = sportServerData.getSteps() == 0 ? 0 : sportServerData.getDistance() * 1000 / sportServerData.getSteps() * 100;
            mTvAvgCadenceLabel.setText(String.format("%s%s", getString(R.string.public_avg_steps_rate), " " + getString(R.string.public_avg_steps_rate_label)));
            mTvHighCadenceLabel.setText(String.format("%s%s", getString(R.string.public_max_cadence), " " + getString(R.string.public_avg_steps_rate_label)));
            mTvLowCadenceLabel.setText(String.format("%s%s", getString(R.string.public_avg_steps_range) + "/", isMetric ? "cm" : "in"));
            // For imperial units, the stride is multiplied by 0.394, so 80 becomes 31 after the
            // int cast truncates.
            mTvLowCadence.setText(String.valueOf((int) (isMetric ? selectDistance : selectDistance * 0.394)));
            // Unlike the extremes, this chart uses the raw cadence list, including zero samples.
            setChartData(sportServerData.getCadence(), mChartCadence);
        } else {
            LogUtils.d("没有步频数据");
            layoutCadence.setVisibility(View.GONE);
        }
        // The calorie section needs both a non-empty per-interval list and a positive total.
        // Either one missing hides it.
        if (sportServerData.getCalorieList() != null && sportServerData.getCalorieList().size() > 0) {
            if (sportServerData.getCalories() > 0) {
                layoutCalorieChart.setVisibility(View.VISIBLE);
                List<Integer> list = new ArrayList<>();
                // Each per-interval value is rounded to the nearest whole number for plotting.
                for (float i : sportServerData.getCalorieList()) {
                    list.add(Math.round(i));
                }
                mTvActiveCalorie.setText(mDecimalFormat1.format(sportServerData.getCalories()));
                // The average is the total divided by the number of list entries, then rounded.
                // For example, 300 over 30 entries gives 10.
                mTvAvgCalorie.setText(String.valueOf(Math.round(sportServerData.getCalories() / sportServerData.getCalorieList().size())));
                setChartData(list, mChartCalorie);
            } else {
                layoutCalorieChart.setVisibility(View.GONE);
            }
        } else {
            layoutCalorieChart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * 设置正常的折线图数据
     */
    private void setChartData(List<Integer> sportDataset, LineChart mChart) {

        // Applies shared styling to the given chart, then branches on which bound chart it is to
        // choose axis limits, label format, plotted range and colors. The chart is redrawn at the
        // end.
        mChart.setTouchEnabled(true);
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        mChart.setDragEnabled(true);
        Description description = mChart.getDescription();
        description.setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);
        axisRight.setDrawTopYLabelEntry(false);
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setTextSize(10f);
        axisLeft.setTextColor(getResources().getColor(R.color.public_text_gray));
        // The label count is forced to exactly 5 on every chart except pace, where it is only a
        // hint.
        axisLeft.setLabelCount(5, mChart != mChartPace);

        axisLeft.setGridColor(Color.TRANSPARENT);
        axisLeft.setDrawAxisLine(false);
        //设置最小值为0
        if (mChart == mChartCalorie || mChart == mChartCadence) {
            // Calorie and cadence start their y-axis at 0. Heart and pace let the library pick the
            // lower bound.
            axisLeft.setAxisMinimum(0);
        }
        // Pace labels show times instead of raw numbers. The maximum is raised to 7000 when the
        // largest value LinWearUtil reports for the list is 5000 or more.
        if (mChart == mChartPace) {
            if (LinWearUtil.getMaxIntegerNum(sportDataset) >= 5000)
                axisLeft.setAxisMaximum(7000);
            mChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {

                    Log.d("formatsport", "value:  " + value);
                    // Negative axis values, which can appear as computed label positions, show as
                    // "0" instead of a negative time.
                    if (value < 0)
                        return "0";
                    return DateUtil.getMinuteSecond((long) value);
                }
            });
        }
        // This later call replaces the transparent grid color set above, so grid lines show as
        // dashed light gray.
        axisLeft.setGridColor(Color.parseColor("#FFEBEBEB"));
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setAxisLineColor(Color.parseColor("#FFEBEBEB"));
        axisLeft.setAxisLineWidth(1f);
        axisLeft.enableGridDashedLine(5f, 10f, 20f);
        axisLeft.setDrawGridLines(true);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.public_text_gray));
        xAxis.setTextSize(12f);
        // Every chart starts its x-axis at 0, matching the index-based entries built below.
        xAxis.setAxisMinimum(0f);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        mChart.setExtraTopOffset(10f);
        mChart.setExtraBottomOffset(15f);
        List<Entry> values = new ArrayList<>();
        if (sportDataset != null && sportDataset.size() > 0) {
            // Each entry uses the sample index as x. Only the heart chart has a cut-off, plotting
            // indices 0 through 3600.
            if (mChart == mChartHeart) {
                for (int i = 0; i < sportDataset.size(); i++) {
                    if (i <= 60 * 60) {
                        Entry entry = new Entry(i, sportDataset.get(i));
                        values.add(entry);
                    }
                }
            } else if (mChart == mChartPace) {
                for (int i = 0; i < sportDataset.size(); i++) {
                    Entry entry = new Entry(i, sportDataset.get(i));
                    values.add(entry);
                }
            } else {
                for (int i = 0; i < sportDataset.size(); i++) {
                    Entry entry = new Entry(i, sportDataset.get(i));
                    values.add(entry);
                }
            }
        }

        int size = values.size();
        LineDataSet dataSet;
        // The dataset has no label, and the legend is disabled above, so no legend entry appears.
        dataSet = new LineDataSet(values, null);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setDrawValues(false);
        dataSet.setCircleRadius(0f);
        dataSet.setFormSize(0f);
        dataSet.setForm(Legend.LegendForm.CIRCLE);
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(true);
        // Colors are chosen by chart identity. The heart chart falls into the final branch.
        if (mChart == mChartPace) {
            dataSet.setColor(getResources().getColor(R.color.public_chart_pace_top));
            dataSet.setFillDrawable(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{getResources().getColor(R.color.public_chart_pace_top), getResources().getColor(R.color.public_chart_pace_bottom)}));
        } else if (mChart == mChartCadence) {
            dataSet.setColor(getResources().getColor(R.color.public_chart_step));
            dataSet.setFillDrawable(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{getResources().getColor(R.color.public_chart_step), getResources().getColor(R.color.public_color_transparent)}));
        } else if (mChart == mChartCalorie) {
            dataSet.setColor(getResources().getColor(R.color.public_chart_calorie_top));
            dataSet.setFillDrawable(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{getResources().getColor(R.color.public_chart_calorie_top), getResources().getColor(R.color.public_color_transparent)}));
        } else {
            dataSet.setColor(getResources().getColor(R.color.public_forget_tips));
            dataSet.setFillDrawable(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{getResources().getColor(R.color.public_forget_tips), getResources().getColor(R.color.public_color_transparent)}));
        }
        // Setting the data and then invalidating redraws the chart with the new series, even on
        // repeated renders.
        LineData lineData = new LineData(dataSet);
        mChart.setData(lineData);
        mChart.invalidate();
    }

    /**
     * Returns "0" for a zero duration or non-positive steps. Otherwise it computes steps per
     * minute and floors it, so 3000 steps over 1800 gives 3000 / 30 = 100.
     */
    private String getAvgStepsRate(int steps, int duration) {
        return duration == 0 || steps <= 0 ? "0" : mDecimalFormat1.format(steps / (duration / 60f));
    }

    /**
     * This paint is shared between initialize, which creates it, and getChartBitmap, which
     * recolors it and passes it to every capture and merge.
     */
    private Paint paint;

    /**
     * Captures each visible section with rounded corners, then merges them in a fixed order:
     * heart, pace, cadence, calorie. It must run after the views have been rendered.
     */
    public void getChartBitmap(IChartBitmapCallBack callBack) {
        paint.setColor(getResources().getColor(R.color.public_f7f7f7));
        Bitmap resultBitmap = null;
        List<Bitmap> bitmapList = new ArrayList<>();

        // A section hidden by renderSportDetailsData is skipped, so the bitmap count is between 0
        // and 4.
        if (mLayoutHeartChart.getVisibility() == View.VISIBLE)
            bitmapList.add(SVPictureUtil.getRoundedCornerBitmap(SVPictureUtil.marginPicture(mLayoutHeartChart, paint, 0, 0), ConvertUtils.dp2px(40)));
        if (layoutPaceChart.getVisibility() == View.VISIBLE)
            bitmapList.add(SVPictureUtil.getRoundedCornerBitmap(SVPictureUtil.marginPicture(layoutPaceChart, paint, 0, 0), ConvertUtils.dp2px(40)));
        if (layoutCadence.getVisibility() == View.VISIBLE)
            bitmapList.add(SVPictureUtil.getRoundedCornerBitmap(SVPictureUtil.marginPicture(layoutCadence, paint, 0, 0), ConvertUtils.dp2px(40)));
        if (layoutCalorieChart.getVisibility() == View.VISIBLE)
            bitmapList.add(SVPictureUtil.getRoundedCornerBitmap(SVPictureUtil.marginPicture(layoutCalorieChart, paint, 0, 0), ConvertUtils.dp2px(40)));
        // Bitmaps are merged pairwise, each result combined with the next bitmap, using a 12 dp
        // spacing argument. A single bitmap is passed through unmerged.
        if (bitmapList.size() > 0) {
            switch (bitmapList.size()) {
                case 1:
                    resultBitmap = bitmapList.get(0);
                    break;
                case 2:
                    resultBitmap = SVPictureUtil.addBitmapMain(bitmapList.get(0), bitmapList.get(1), ConvertUtils.dp2px(12), paint);
                    break;
                case 3:
                    resultBitmap = SVPictureUtil.addBitmapMain(bitmapList.get(0), bitmapList.get(1), ConvertUtils.dp2px(12), paint);
                    resultBitmap = SVPictureUtil.addBitmapMain(resultBitmap, bitmapList.get(2), ConvertUtils.dp2px(12), paint);
                    break;
                case 4:
                    resultBitmap = SVPictureUtil.addBitmapMain(bitmapList.get(0), bitmapList.get(1), ConvertUtils.dp2px(12), paint);
                    resultBitmap = SVPictureUtil.addBitmapMain(resultBitmap, bitmapList.get(2), ConvertUtils.dp2px(12), paint);
                    resultBitmap = SVPictureUtil.addBitmapMain(resultBitmap, bitmapList.get(3), ConvertUtils.dp2px(12), paint);
                    break;
            }
        }
        // With no visible sections, the callback receives null.
        if (callBack != null) {
            callBack.getChartBitmap(resultBitmap);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
}
