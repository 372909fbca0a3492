/*
 * Shows step history for one date over a day, week, month or year tab. initialize sets up the tab
 * bar and a record list whose header holds the chart. It then calls initDate, which labels the
 * period and asks the presenter for type 5 data. The presenter answers through
 * renderTodayStepsData or renderPeriodStepsData. Both pass the data to initData, which shows
 * either the empty state or the bar chart, and then the records. The date picker answers through
 * renderSelectTime, which moves mCalendar and reloads the tab that is open.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.StepsModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.commonsdk.weight.chart.CustomBarChart;
import com.lw.commonsdk.weight.chart.CustomMarkerView;
import com.lw.commonsdk.weight.tab.OnTabSelectListener;
import com.lw.commonsdk.weight.tab.SegmentTabLayout;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.DataRecordAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Step history screen: day, week, month and year tabs over one date in mCalendar, as on the
 * calorie screen, with the bar chart of the steps (type 5) and its record rows under the tabs.
 */
public class StepsActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tab_layout)
    SegmentTabLayout mTabLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_calendar)
    TextView mTvCalendar;
    @BindView(R2.id.view)
    View mView;
    @BindView(R2.id.select_date)
    View mSelectDate;

    private TextView mTvStep;
    private CustomBarChart mCustomBarChart;
    private LinearLayout mLinearLayout;
    private ConstraintLayout mConstraintLayout;
    private DataRecordAdapter mDataRecordAdapter;
    /**
     * The date that every tab is built around; it starts at now and is changed only by
     * renderSelectTime.
     */
    private Calendar mCalendar;
    /**
     * Starts empty and is handed to the presenter's initCalendar each time the date picker opens.
     */
    private Map<String, com.haibin.calendarview.Calendar> mMap;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_steps;
    }

    @Override
    protected void initialize(Bundle instance) {
        StatusBarUtil.setStatusColor(this, ColorUtils.getColor(R.color.public_divider));
        mView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mSelectDate.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_step_label);
        String[] mTitles = {
                getResources().getString(R.string.public_day),
                getResources().getString(R.string.public_week),
                getResources().getString(R.string.public_month),
                getResources().getString(R.string.public_year)
        };
        mTabLayout.setTabData(mTitles);
        mMap = new HashMap<>();
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        mDataRecordAdapter = new DataRecordAdapter();
        mRecyclerView.setAdapter(mDataRecordAdapter);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        // Must run before initDate, because renderHeaderChart assigns mCustomBarChart and the
        // other header fields that initDate and initData use.
        mDataRecordAdapter.setHeaderView(renderHeaderChart(), 0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                initDate(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTabLayout.setCurrentTab(0);
        // Loads the day tab directly instead of relying on the tab listener, so data is requested
        // once at start-up.
        initDate(0);
        // The picker gets the current date and tab and data type 5; the chosen time comes back
        // through renderSelectTime.
        mSelectDate.setOnClickListener(view -> mRequestPresenter.initCalendar(StepsActivity.this, mMap,
                mCalendar, mTabLayout.getCurrentTab(), 5));
    }

    private View renderHeaderChart() {
        // Inflated against the list so it gets list layout parameters, but it is not attached;
        // setHeaderView adds it as the adapter's header.
        ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.home_header_bar_chart, mRecyclerView, false);
        mTvStep = root.findViewById(R.id.tv_step_distance);
        mCustomBarChart = root.findViewById(R.id.bar_chart);
        mLinearLayout = root.findViewById(R.id.layout_state_empty);
        mConstraintLayout = root.findViewById(R.id.constraint_layout);
        ((TextView) root.findViewById(R.id.tv_empty_subtitle)).setText(R.string.public_not_step);
        ((TextView) root.findViewById(R.id.tv_label)).setText(R.string.public_step);
        return root;
    }

    /**
     * Redraws the label for the tab (0 day, 1 week, 2 month, 3 year) and loads its steps. The
     * marker names its bars by the period, so each tab gets its own.
     */
    private void initDate(int position) {
        switch (position) {
            case 0:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
                break;
            case 1:
                // One second past the week start, so the label shows the first day of the week.
                long weekStartTime = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis()) + 1000L;
                // Adding seven days and taking that week's start gives the next week's start; one
                // second earlier is the last day of the current week. A Wednesday thus gives a
                // first-day to last-day label for its own week, as DateUtil's week start defines
                // it.
                long weekEndTime = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis() + 7 * 24 * 60 * 60 * 1000L) - 1000L;
                mTvCalendar.setText(DateUtil.format(weekStartTime, 5) + "-" + DateUtil.format(weekEndTime, 5));
                break;
            case 2:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 12));
                break;
            case 3:
                mTvCalendar.setText(String.valueOf(mCalendar.get(Calendar.YEAR)));
                break;
        }
        // A new marker is made on every tab change, because it is built with the position and
        // names its bars by that period.
        CustomMarkerView markerView = new CustomMarkerView(this, position, 5, ColorUtils.getColor(R.color.public_chart_step));
        markerView.setChartView(mCustomBarChart);
        mCustomBarChart.setMarker(markerView);
        // The answer arrives asynchronously on renderTodayStepsData or renderPeriodStepsData.
        mRequestPresenter.getStepsData(position, mCalendar.getTimeInMillis(), 5);
    }

    /**
     * Distance and calories are not used on this screen; only the steps and the records are shown.
     */
    @Override
    public void renderTodayStepsData(List<StepsModel> stepsModels, int totalStep, float totalDistance, float totalCalories, List<DataRecordModel> list) {
        initData(stepsModels, totalStep, list);
    }

    @Override
    public void renderPeriodStepsData(List<StepsModel> stepsModels, int totalStep, float totalCalories, float totalDistance, List<DataRecordModel> list) {
        initData(stepsModels, totalStep, list);
    }

    private void initData(List<StepsModel> models, int totalStep, List<DataRecordModel> list) {
        // A total of zero shows the empty state even if the list has entries, and the chart is
        // left as it was, hidden.
        if (totalStep == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            mTvStep.setText(String.valueOf(totalStep));
            // One bar per hour, day or month, in the order the presenter made them.
            List<Float> datas = new ArrayList<>();
            for (StepsModel model : models) {
                datas.add((float) model.getStep());
            }
            List<ChartDataModel> chartDataModels = new ArrayList<>();
            // All the bars go into one series.
            chartDataModels.add(new ChartDataModel(1, datas));
            // The current tab goes to the presenter along with type 5, so it lays out the chart
            // for the period shown.
            mRequestPresenter.initBarChart(mCustomBarChart, chartDataModels, 5, mTabLayout.getCurrentTab(), false, false, false, true, false);
        }
        // The records are set in both branches, so they show even when the chart is empty.
        mDataRecordAdapter.setList(list);
    }

    @Override
    public void renderSelectTime(long selectTime) {
        // Keeps the selected tab and moves only the date, then relabels and reloads it.
        mCalendar.setTimeInMillis(selectTime);
        initDate(mTabLayout.getCurrentTab());
    }
}
