/*
 * Shows calorie totals for one date range as a header bar chart above a list of record rows, and
 * lets the user change the calorie target. initialize builds the adapter and header, then asks the
 * inherited HomeContract presenter for step data using the date type from the arguments. The
 * presenter answers through renderTodayStepsData or renderPeriodStepsData, and both feed initData.
 * A tap on row 1 in date type 0 asks a separate UserContract presenter to pick a target; its
 * answer arrives in renderCalFlag, which rewrites rows 0 and 1 using the total stored by the today
 * path. A SelectTimeEvent reloads the data for the chosen time.
 */
package com.lw.module_home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 卡路里 bar图表
 */
public class CalorieFragment extends BaseRequestFragment<HomeContract.Presenter>
        implements HomeContract.View, UserContract.View, OnChartValueSelectedListener, OnItemClickListener {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    private TextView mTvCalorie, mTvLabel;
    private CustomBarChart mCustomBarChart;
    private CustomMarkerView mCustomMarkerView;
    private DataRecordAdapter mDataRecordAdapter;
    private int mDateType;

    private LinearLayout mLinearLayout;

    /**
     * Set only by renderTodayStepsData and read by renderCalFlag, so the target percentage
     * reflects the last today result, never a period load.
     */
    private float mTotalCalories;

    private ConstraintLayout mConstraintLayout;

    /**
     * Kept apart from the inherited mRequestPresenter and wired by hand in initialize; it only
     * handles target selection and calls back through mView.
     */
    private UserContract.Presenter mPresenter;

    /**
     * The date type travels in the arguments under date_type so it survives fragment recreation;
     * initialize reads it back and falls back to 0 without arguments.
     */
    public static CalorieFragment newInstance(int typeFlag) {
        CalorieFragment fragment = new CalorieFragment();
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
        mDataRecordAdapter = new DataRecordAdapter();
        // The marker must exist before renderHeaderChart runs, because that method attaches it to
        // the chart.
        mCustomMarkerView = new CustomMarkerView(getActivity(), mDateType, 6, getResources().getColor(R.color.public_dark_yellow));
        mRecyclerView.setAdapter(mDataRecordAdapter);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mDataRecordAdapter.setHeaderView(renderHeaderChart(), 0);
        mRequestPresenter.getStepsData(mDateType, System.currentTimeMillis(), 6);
        mDataRecordAdapter.setOnItemClickListener(this);
    }

    private View renderHeaderChart() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_bar_chart, mRecyclerView, false);
        mTvCalorie = root.findViewById(R.id.tv_step_distance);
        mCustomBarChart = root.findViewById(R.id.bar_chart);

        mLinearLayout = root.findViewById(R.id.layout_state_empty);
        mTvLabel = root.findViewById(R.id.tv_label);
        TextView mTvTitle = root.findViewById(R.id.tv_empty_subtitle);
        mTvTitle.setText(R.string.public_not_calorie);

        mConstraintLayout = root.findViewById(R.id.constraint_layout);

        mCustomBarChart.setOnChartValueSelectedListener(this);
        mCustomMarkerView.setChartView(mCustomBarChart);
        mCustomBarChart.setMarker(mCustomMarkerView);
        mTvLabel.setText(getString(R.string.public_label_calorie));
        return root;
    }



    @Override
    public void renderTodayStepsData(List<StepsModel> stepsModels, int totalStep, float totalDistance, float totalCalories, List<DataRecordModel> list) {
        mTotalCalories = totalCalories;
        // With a connected device whose name contains LW22, the last record row is dropped, but
        // only when at least two rows exist, so a lone row is kept.
        if (SharedPreferencesUtil.getInstance().getConnectName().contains("LW22") && list.size() > 1) {
            list.remove(list.size() - 1);
        }
        initData(stepsModels, totalCalories, list);
    }

    @Override
    public void renderPeriodStepsData(List<StepsModel> stepsModels, int totalStep, float totalCalories, float totalDistance, List<DataRecordModel> list) {
        initData(stepsModels, totalCalories, list);
    }

    private void initData(List<StepsModel> models, float totalCalories, List<DataRecordModel> list) {
        List<Float> datas = new ArrayList<>();
        // An exact zero total shows the empty-state layout and skips building the chart, but the
        // record list below is still set.
        if (totalCalories == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            // Totals under 1 show as <1 and larger ones are truncated, not rounded: 0.4 gives
            // <1kcal, 123.7 gives 123kcal, and a negative total gives 0kcal.
            mTvCalorie.setText((totalCalories > 0 ? totalCalories < 1 ? "<1" : (int) totalCalories : 0) + "kcal");

            for (StepsModel model : models) {
                datas.add(model.getCalories());
            }
            List<ChartDataModel> chartDataModels = new ArrayList<>();
            // All per-interval calorie values go into one series, in the order the models arrive.
            chartDataModels.add(new ChartDataModel(1, datas));
            mRequestPresenter.initBarChart(mCustomBarChart, chartDataModels, 6, mDateType, false, false, false, true, false);
        }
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
        if (mDateType == 0 && position == 1) {
            mPresenter.selectCalFlag(getActivity());
        }
    }

    @Override
    public void renderCalFlag(String flag) {
        // Sets the exercise target through the SDK and posts a step refresh event before the rows
        // here are patched.
        SdkManager.getInstance().setExerciseTarget();
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_FLAG_STEP, true));
        // Rows 0 and 1 must already exist: row 0 holds the progress percentage and row 1 the
        // target value.
        DataRecordModel mCal = mDataRecordAdapter.getItem(0);
        // Percentage of the calorie target, capped at 100 and truncated: 250 against a 500 target
        // gives 50. A zero target gives Infinity for a positive total (shown as 100) or NaN for a
        // zero total (shown as 0).
        double percentage = (Double.parseDouble(String.valueOf(mTotalCalories)) / Double.parseDouble(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagCal()))) * 100;
        mCal.setNotes(String.valueOf((percentage > 100 ? 100 : (int) percentage)));
        mDataRecordAdapter.setData(0, mCal);

        DataRecordModel mData = mDataRecordAdapter.getItem(1);
        mData.setNotes(flag + "kcal");
        mDataRecordAdapter.setData(1, mData);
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
        mRequestPresenter.getStepsData(mDateType, timeEvent.getTime(), 6);
    }
}
