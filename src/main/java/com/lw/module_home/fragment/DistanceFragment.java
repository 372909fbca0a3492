/*
 * Shows walking distance for one date range as a header bar chart over a list of record rows, in
 * kilometres or, when the stored distance label is not km, converted with the factor 0.62137.
 * initialize fixes the unit and a two-decimal floor formatter, builds the adapter and header, and
 * requests step data. The HomeContract presenter replies through renderTodayStepsData or
 * renderPeriodStepsData; both convert the total and pass it to initData. Tapping row 1 in date
 * type 0 asks the UserContract presenter for a new distance target, and renderDistanceFlag then
 * rewrites the percentage and target rows from the last converted total. A SelectTimeEvent reloads
 * the data for the chosen time.
 */
package com.lw.module_home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.StepsModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.chart.CustomBarChart;
import com.lw.commonsdk.weight.chart.CustomMarkerView;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.DataRecordAdapter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 距离 bar图表
 */
public class DistanceFragment extends BaseRequestFragment<HomeContract.Presenter>
        implements HomeContract.View, UserContract.View, OnChartValueSelectedListener, OnItemClickListener {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    private TextView mTvDistance, mTvLabel;
    private CustomBarChart mCustomBarChart;

    private ConstraintLayout mConstraintLayout;

    private LinearLayout mLinearLayout;

    private CustomMarkerView mCustomMarkerView;
    private DataRecordAdapter mDataRecordAdapter;
    private int mDateType;
    /**
     * Total in display units, converted when not metric; set by both render paths and read by
     * renderDistanceFlag.
     */
    private float mTotalDistance;
    /**
     * Keeps the unconverted total from the latest render call.
     */
    private float mMTotalDistance;
    /**
     * Fixed once in initialize, while the label text shown next to values is read from preferences
     * each time it is used.
     */
    private boolean isMetric;
    private DecimalFormat mDecimalFormat;


    private UserContract.Presenter mPresenter;

    public static DistanceFragment newInstance(int typeFlag) {
        DistanceFragment fragment = new DistanceFragment();
        Bundle args = new Bundle();
        args.putInt("date_type", typeFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mDateType = getArguments() != null ? getArguments().getInt("date_type") : 0;
        mPresenter = new UserContract.Presenter();
        mPresenter.mView = this;
        // Any stored label other than exactly km counts as non-metric.
        isMetric = StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km");
        mDecimalFormat = new DecimalFormat("0.00");
        mDecimalFormat.setMaximumFractionDigits(2);                             //最大保留小数位数是2
        mDecimalFormat.setGroupingSize(0);                                      //设置每组之间的个数为0
        // FLOOR never rounds up, so 1.239 shows as 1.23 and 1.999 as 1.99.
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);

        mDataRecordAdapter = new DataRecordAdapter();
        // The marker must exist before renderHeaderChart runs, because that method attaches it to
        // the chart.
        mCustomMarkerView = new CustomMarkerView(getActivity(), mDateType, 11, getResources().getColor(R.color.public_green));
        mRecyclerView.setAdapter(mDataRecordAdapter);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mDataRecordAdapter.setHeaderView(renderHeaderChart(), 0);
        mRequestPresenter.getStepsData(mDateType, System.currentTimeMillis(), 11);
        mDataRecordAdapter.setOnItemClickListener(this);
    }

    private View renderHeaderChart() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_bar_chart, mRecyclerView, false);
        mTvDistance = root.findViewById(R.id.tv_step_distance);
        mCustomBarChart = root.findViewById(R.id.bar_chart);
        mLinearLayout = root.findViewById(R.id.layout_state_empty);
        mTvLabel = root.findViewById(R.id.tv_label);
        TextView mTvTitle = root.findViewById(R.id.tv_empty_subtitle);
        mTvTitle.setText(R.string.public_not_distance);
        mTvLabel.setText(SharedPreferencesUtil.getInstance().getLabelDistance());

        mConstraintLayout = root.findViewById(R.id.constraint_layout);


        mCustomBarChart.setOnChartValueSelectedListener(this);
        mCustomMarkerView.setChartView(mCustomBarChart);
        mCustomBarChart.setMarker(mCustomMarkerView);
        return root;
    }



    @Override
    public void renderTodayStepsData(List<StepsModel> stepsModelList, int totalSteps, float totalDistance, float calories, List<DataRecordModel> list) {
        mTotalDistance = totalDistance;
        mMTotalDistance = totalDistance;
        // Example: 5 km becomes 5 × 0.62137 = 3.10685, shown as 3.10 followed by the stored label.
        if (!isMetric) {
            mTotalDistance = totalDistance * 0.62137F;
        }
        initData(stepsModelList, mTotalDistance, list);
    }

    @Override
    public void renderPeriodStepsData(List<StepsModel> stepsModels, int totalSteps, float calories, float totalDistance, List<DataRecordModel> list) {
        mTotalDistance = totalDistance;
        mMTotalDistance = totalDistance;

        if (!isMetric) {
            mTotalDistance = totalDistance * 0.62137F;
        }
        initData(stepsModels, mTotalDistance, list);
    }

    /**
     * The parameter shadows the field of the same name; callers pass the already converted total.
     */
    private void initData(List<StepsModel> models, float mTotalDistance, List<DataRecordModel> list) {
        List<Float> datas = new ArrayList<>();
        // A zero total in either unit shows the empty state; the rows are still handled at the
        // end.
        if (mTotalDistance == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            mTvDistance.setText(mDecimalFormat.format(mTotalDistance) + SharedPreferencesUtil.getInstance().getLabelDistance());

            float value;
            // Holds the same value as isMetric; each bar uses the same factor as the total so bars
            // and heading agree.
            boolean sw = Boolean.parseBoolean(String.valueOf(isMetric));
            for (StepsModel model : models) {
                value = model.getDistance();
                if (!sw) {
                    value = (float) (value * (0.62137));
                }
                datas.add(value);
            }
            List<ChartDataModel> chartDataModels = new ArrayList<>();
            chartDataModels.add(new ChartDataModel(1, datas));
            mRequestPresenter.initBarChart(mCustomBarChart, chartDataModels, 11, mDateType, false, false, false, true, false);
        }

        // For date type 0 with a device whose name contains LW22, the new rows are discarded and
        // the old ones stay, though the chart and heading above were already updated.
        if (mDateType == 0 && SharedPreferencesUtil.getInstance().getConnectName().contains("LW22"))
            return;

        mDataRecordAdapter.setList(list);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only row 1 in date type 0 opens the distance target picker; other rows and date types
        // ignore taps.
        if (mDateType == 0 && position == 1) {
            mPresenter.selectDistanceFlag(getActivity());
        }
    }

    @Override
    public void renderDistanceFlag(String flag) {
        SdkManager.getInstance().setExerciseTarget();
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_FLAG_STEP, true));
        // Rows 0 and 1 must already exist: row 0 holds the progress percentage and row 1 the
        // target.
        DataRecordModel mDistance = mDataRecordAdapter.getItem(0);

        // Integer division truncates the stored target to whole units: 8500 becomes 8.
        int userFlagDistance = SharedPreferencesUtil.getInstance().getUserFlagDistance() / 1000;

        // When not metric the target is converted and rounded: 8 becomes round(4.97) = 5, so a
        // total of 3.1 gives 62. A target under 1000 yields a divisor of 0, giving Infinity for a
        // positive total (shown as 100) or NaN for zero (shown as 0).
        double percentage = (mTotalDistance / (isMetric ? userFlagDistance : (int) Math.round(userFlagDistance * (0.62137)))) * 100;
        Log.d("distance","mTotalDistance: " + mTotalDistance + "    flag:" +  userFlagDistance +"  percentage: "+percentage);
        mDistance.setNotes(String.valueOf((percentage > 100 ? 100 : (int) percentage)));
        mDataRecordAdapter.setData(0, mDistance);

        DataRecordModel mFlag = mDataRecordAdapter.getItem(1);
        mFlag.setNotes(flag + SharedPreferencesUtil.getInstance().getLabelDistance());
        mDataRecordAdapter.setData(1, mFlag);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread and reloads for the selected time while keeping this fragment's date
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent timeEvent) {
        mRequestPresenter.getStepsData(mDateType, timeEvent.getTime(), 11);
    }
}
