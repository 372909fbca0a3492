/*
 * Binds the views of a SportDetailsChart to its fields and releases them again. The constructor
 * looks up each view by id inside the source view and assigns it to the matching field of the
 * target. unbind sets every one of those fields back to null. A binding is used for a single bind
 * and then a single unbind.
 */
package com.lw.module_sport.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lw.module_sport.R;

public class SportDetailsChart_ViewBinding implements Unbinder {
  /**
   * The bound object; null after unbind, which is how a second unbind is detected.
   */
  private SportDetailsChart target;

  /**
   * Every lookup is required: if an id is missing from the layout, or the view has another type,
   * the ButterKnife helper throws, and the description string such as "field 'mTvTime'" names the
   * field in the message. The layout given as source must therefore contain all of these ids.
   */
  public SportDetailsChart_ViewBinding(SportDetailsChart target, View source) {
    this.target = target;

    // The text fields run in groups: the time and its start and end, then the heart rate, pace,
    // cadence and calorie values, each with their label views.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvAvgHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_avg_heart_rate, "field 'mTvAvgHeartRate'", TextView.class);
    target.mTvHeightHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_height_heart_rate, "field 'mTvHeightHeartRate'", TextView.class);
    target.mTvLowHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_low_heart_rate, "field 'mTvLowHeartRate'", TextView.class);
    target.mTvRateRange = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_range, "field 'mTvRateRange'", TextView.class);
    target.mTvHighPace = Utils.findRequiredViewAsType(source, R.id.tv_high_pace, "field 'mTvHighPace'", TextView.class);
    target.mTvLowPace = Utils.findRequiredViewAsType(source, R.id.tv_low_pace, "field 'mTvLowPace'", TextView.class);
    target.mTvAvgPace = Utils.findRequiredViewAsType(source, R.id.tv_avg_pace, "field 'mTvAvgPace'", TextView.class);
    target.mTvAvgPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_avg_pace_label, "field 'mTvAvgPaceLabel'", TextView.class);
    target.mTvHighPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_high_pace_label, "field 'mTvHighPaceLabel'", TextView.class);
    target.mTvLowPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_low_pace_label, "field 'mTvLowPaceLabel'", TextView.class);
    target.mTvHighCadence = Utils.findRequiredViewAsType(source, R.id.tv_high_cadence, "field 'mTvHighCadence'", TextView.class);
    target.mTvLowCadence = Utils.findRequiredViewAsType(source, R.id.tv_low_cadence, "field 'mTvLowCadence'", TextView.class);
    target.mTvAvgCadence = Utils.findRequiredViewAsType(source, R.id.tv_avg_cadence, "field 'mTvAvgCadence'", TextView.class);
    target.mTvHighCadenceLabel = Utils.findRequiredViewAsType(source, R.id.tv_high_cadence_label, "field 'mTvHighCadenceLabel'", TextView.class);
    target.mTvLowCadenceLabel = Utils.findRequiredViewAsType(source, R.id.tv_low_cadence_label, "field 'mTvLowCadenceLabel'", TextView.class);
    target.mTvAvgCadenceLabel = Utils.findRequiredViewAsType(source, R.id.tv_avg_cadence_label, "field 'mTvAvgCadenceLabel'", TextView.class);
    target.mTvActiveCalorie = Utils.findRequiredViewAsType(source, R.id.tv_active_calorie, "field 'mTvActiveCalorie'", TextView.class);
    target.mTvAvgCalorie = Utils.findRequiredViewAsType(source, R.id.tv_avg_calorie, "field 'mTvAvgCalorie'", TextView.class);
    target.mTvAvgCalorieLabel = Utils.findRequiredViewAsType(source, R.id.tv_avg_calorie_label, "field 'mTvAvgCalorieLabel'", TextView.class);
    target.mTvActiveCalorieLabel = Utils.findRequiredViewAsType(source, R.id.tv_active_calorie_label, "field 'mTvActiveCalorieLabel'", TextView.class);
    // The four chart sections are held as plain View with no type check, so any view type with
    // these ids is accepted.
    target.mLayoutHeartChart = Utils.findRequiredView(source, R.id.sport_layout_heart_chart, "field 'mLayoutHeartChart'");
    target.layoutPaceChart = Utils.findRequiredView(source, R.id.sport_layout_pace_chart, "field 'layoutPaceChart'");
    target.layoutCadence = Utils.findRequiredView(source, R.id.sport_layout_cadence_chart, "field 'layoutCadence'");
    target.layoutCalorieChart = Utils.findRequiredView(source, R.id.sport_layout_calorie_chart, "field 'layoutCalorieChart'");
    // The shared average, high and low labels follow the per-chart labels and are bound the same
    // way.
    target.mTvAvgLabel = Utils.findRequiredViewAsType(source, R.id.tv_avg_label, "field 'mTvAvgLabel'", TextView.class);
    target.mTvHeightLabel = Utils.findRequiredViewAsType(source, R.id.tv_height_label, "field 'mTvHeightLabel'", TextView.class);
    target.mTvLowLabel = Utils.findRequiredViewAsType(source, R.id.tv_low_label, "field 'mTvLowLabel'", TextView.class);
    // The four charts are MPAndroidChart LineChart views; an id that exists but is not a LineChart
    // fails the lookup.
    target.mChartHeart = Utils.findRequiredViewAsType(source, R.id.chart_heart, "field 'mChartHeart'", LineChart.class);
    target.mChartPace = Utils.findRequiredViewAsType(source, R.id.chart_pace, "field 'mChartPace'", LineChart.class);
    target.mChartCadence = Utils.findRequiredViewAsType(source, R.id.chart_cadence, "field 'mChartCadence'", LineChart.class);
    target.mChartCalorie = Utils.findRequiredViewAsType(source, R.id.chart_calorie, "field 'mChartCalorie'", LineChart.class);
    // The list comes last; its adapter and layout manager are left to the target.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Releases the view references so the target no longer holds views after its layout is gone.
   */
  @Override
  public void unbind() {
    SportDetailsChart target = this.target;
    // A second call, or a call on a binding that was already cleared, fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its target before the fields are cleared, so the check above catches any
    // later call.
    this.target = null;

    // Each field set by the constructor is cleared here; a field added to the constructor must
    // also be cleared in this list.
    target.mTvTime = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvAvgHeartRate = null;
    target.mTvHeightHeartRate = null;
    target.mTvLowHeartRate = null;
    target.mTvRateRange = null;
    target.mTvHighPace = null;
    target.mTvLowPace = null;
    target.mTvAvgPace = null;
    target.mTvAvgPaceLabel = null;
    target.mTvHighPaceLabel = null;
    target.mTvLowPaceLabel = null;
    target.mTvHighCadence = null;
    target.mTvLowCadence = null;
    target.mTvAvgCadence = null;
    target.mTvHighCadenceLabel = null;
    target.mTvLowCadenceLabel = null;
    target.mTvAvgCadenceLabel = null;
    target.mTvActiveCalorie = null;
    target.mTvAvgCalorie = null;
    target.mTvAvgCalorieLabel = null;
    target.mTvActiveCalorieLabel = null;
    target.mLayoutHeartChart = null;
    target.layoutPaceChart = null;
    target.layoutCadence = null;
    target.layoutCalorieChart = null;
    target.mTvAvgLabel = null;
    target.mTvHeightLabel = null;
    target.mTvLowLabel = null;
    target.mChartHeart = null;
    target.mChartPace = null;
    target.mChartCadence = null;
    target.mChartCalorie = null;
    target.mRecyclerView = null;
  }
}
