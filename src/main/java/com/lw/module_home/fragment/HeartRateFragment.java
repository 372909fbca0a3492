/*
 * Shows heart-rate statistics for one date type as a list whose header holds a chart. Date type 0
 * gets a line chart, and any other type gets a combined chart of per-slot averages (scatter dots)
 * drawn over min-to-max ranges (candles). initialize builds that header and then asks the
 * presenter for data at the selected time. The presenter answers through renderListData or
 * renderRangeData, which switch the empty state, prune the record list and fill the chart.
 * selectTime is shared by the event handlers, which refetch when a new time is picked or manual
 * heart data changes, and by the manual-record screen that list clicks open.
 */
package com.lw.module_home.fragment;

import android.content.Intent;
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
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.interfaces.CustomClickListener;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.weight.chart.CustomCombinedChart;
import com.lw.commonsdk.weight.chart.CustomMarkerView;
import com.lw.commonsdk.weight.chart.CustomScatterShapeRenderer;
import com.lw.commonsdk.weight.chart.XFormattedValue;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.activity.ManuallyRecordActivity;
import com.lw.module_home.adapter.DataRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartRateFragment extends BaseRequestFragment<HomeContract.Presenter>
        implements HomeContract.View, UserContract.View, OnChartValueSelectedListener, OnItemClickListener, CustomClickListener {
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private DataRecordAdapter mDataRecordAdapter;
    /**
     * 0 selects the line-chart header and any other value selects the combined chart; the value is
     * also handed to the marker, x formatter, scatter renderer and manual-record screen.
     */
    private int mDateType;
    private TextView mTvHeartRate, mTvLabel;
    private LinearLayout mLinearLayout;
    private ConstraintLayout mConstraintLayout;
    private LineChart mLineChart;
    private CustomCombinedChart mCustomCombinedChart;
    private CustomMarkerView mCustomMarkerView;
    /**
     * Time whose data is shown; it starts from the presenter's last record time and is replaced by
     * each SelectTimeEvent.
     */
    private long selectTime;
    /**
     * Per-slot average points built by generateScatterData and looked up by x index in
     * onValueSelected; it stays null until a combined chart has been filled.
     */
    private ArrayList<Entry> mEntryArrayList;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_layout_recycler_view;
    }

    /**
     * The date type is stored under "date_type", the same key initialize reads back.
     */
    public static HeartRateFragment newInstance(int dateType) {
        HeartRateFragment heartRateFragment = new HeartRateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("date_type", dateType);
        heartRateFragment.setArguments(bundle);
        return heartRateFragment;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        //获取选择时间
        selectTime = mRequestPresenter.getLastRecordTime(1);
        // Without arguments the fragment falls back to date type 0, the line-chart layout.
        mDateType = getArguments() != null ? getArguments().getInt("date_type") : 0;
        mDataRecordAdapter = new DataRecordAdapter();
        // The marker must exist before the header is built, because renderHeaderChart attaches it
        // to the line chart.
        mCustomMarkerView = new CustomMarkerView(getActivity(), mDateType, 1, getResources().getColor(R.color.public_red_dot));
        mRecyclerView.setAdapter(mDataRecordAdapter);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        // The header is built before the data request on the next line, because the render
        // callbacks write into the views it looks up.
        mDataRecordAdapter.setHeaderView(mDateType == 0 ? renderHeaderChart() : renderHeaderCombinedChart(), 0);
        mRequestPresenter.getHeartRateData(selectTime, mDateType);
        mDataRecordAdapter.setOnItemClickListener(this);
        mDataRecordAdapter.setCustomClickListener(this);
    }

    /**
     * 渲染header view
     */
    private View renderHeaderChart() {
        // Inflated against the RecyclerView without attaching, so the adapter can add it as the
        // header at position 0.
        final ViewGroup vg = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.home_header_heart_rate_chart, mRecyclerView, false);
        mTvLabel = vg.findViewById(R.id.tv_label);
        mTvLabel.setText("bpm");
        mTvHeartRate = vg.findViewById(R.id.tv_heart_rate);
        mLineChart = vg.findViewById(R.id.chart);
        mLinearLayout = vg.findViewById(R.id.layout_state_empty);
        mConstraintLayout = vg.findViewById(R.id.constraint_layout);
        mLineChart.setOnChartValueSelectedListener(this);
        //是否可以触摸
        mLineChart.setTouchEnabled(true);
        //tag标签
        mCustomMarkerView.setChartView(mLineChart);
        mLineChart.setMarker(mCustomMarkerView);
        return vg;
    }

    private View renderHeaderCombinedChart() {
        final ViewGroup vg = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.home_header_combined_chart, mRecyclerView, false);
        mTvLabel = vg.findViewById(R.id.tv_label);
        mTvLabel.setText("bpm");
        mTvHeartRate = vg.findViewById(R.id.tv_heart_rate);
        mLinearLayout = vg.findViewById(R.id.layout_state_empty);
        // Only the combined-chart layout sets its empty subtitle here.
        TextView tvEmptySubTitle = vg.findViewById(R.id.tv_empty_subtitle);
        mConstraintLayout = vg.findViewById(R.id.constraint_layout);
        mCustomCombinedChart = vg.findViewById(R.id.chart);
        mCustomCombinedChart.setOnChartValueSelectedListener(this);
        tvEmptySubTitle.setText(R.string.public_heart_rate_not_data);
        return vg;
    }

    /**
     * The float average is truncated before initData, so 72.9 shows as 72 and any average below 1
     * is treated as no data.
     */
    @Override
    public void renderListData(List<Float> displayList, float avgNum, List<DataRecordModel> dataRecordModels, int dataType) {
        //设置折线图
        initData(displayList, (int) avgNum, dataRecordModels);
    }

    @Override
    public void renderRangeData(List<ChartDataModel> chartDataModelList, int count, List<DataRecordModel> dataRecordModels, int avgHeartRate) {
        initCombinedChart(chartDataModelList, count, dataRecordModels, avgHeartRate);
    }

    /**
     * Removal is by fixed index, so the list needs at least three records when there is no data
     * and two otherwise; for example, [A,B,C,D] becomes [A,D] without data and [A,C,D] with data,
     * and A is also dropped when its entity list is empty.
     */
    private void initData(List<Float> displayList, int avgNum, List<DataRecordModel> dataRecordModels) {
        //无数据
        if (avgNum <= 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
            // Removing index 2 before index 1 keeps index 1 pointing at the original second
            // record.
            dataRecordModels.remove(2);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            mRequestPresenter
                    .initMainLineChart(mLineChart, displayList, getResources().getColor(R.color.public_red_dot), false, 0, 5);
            mTvHeartRate.setText(getString(R.string.public_average_heart_rate)+" "+avgNum+" bpm");
        }
        dataRecordModels.remove(1);

        // The first record is kept only when it has entities.
        if (dataRecordModels.get(0).getEntityList().size() <= 0) {
            dataRecordModels.remove(0);
        }
        mDataRecordAdapter.setList(dataRecordModels);
    }

    /**
     * Prunes records as initData does, except that a non-empty first record stays as a row with
     * its entity list cleared; it then configures the combined chart and fills it.
     */
    private void initCombinedChart(final List<ChartDataModel> chartDataModelList, int count,
                                   List<DataRecordModel> dataRecordModels, int avgHeartRate) {
        if (avgHeartRate <= 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
            dataRecordModels.remove(2);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            mTvHeartRate.setText(getString(R.string.public_average_heart_rate)+" "+avgHeartRate+" bpm");
        }
        dataRecordModels.remove(1);

        if (dataRecordModels.get(0).getEntityList().size() <= 0) {
            dataRecordModels.remove(0);
        } else {
            dataRecordModels.get(0).getEntityList().clear();
        }
        mDataRecordAdapter.setList(dataRecordModels);
        XFormattedValue xFormattedValue = new XFormattedValue();
        //基本设置
        mCustomCombinedChart.setTouchEnabled(true);
        Legend mLegend = mCustomCombinedChart.getLegend();
        mLegend.setEnabled(false);
        mCustomCombinedChart.setDragEnabled(true);
        Description description = mCustomCombinedChart.getDescription();
        description.setEnabled(false);
        mCustomCombinedChart.setDoubleTapToZoomEnabled(false);
        mCustomCombinedChart.setPinchZoom(false);
        mCustomCombinedChart.setScaleEnabled(false);

        YAxis rightYAxis = mCustomCombinedChart.getAxisRight();
        rightYAxis.setEnabled(false);
        rightYAxis.setDrawTopYLabelEntry(false);
        YAxis leftYAxis = mCustomCombinedChart.getAxisLeft();
        //文字大小
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        leftYAxis.setLabelCount(5, true);
        leftYAxis.setGridColor(0x00000000);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setGridColor(0x00000000);
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setAxisLineColor(0x00000000);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.enableGridDashedLine(5f, 10f, 20f);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setLabelCount(5);
        // The y range is fixed at 30 to 200 rather than fitted to the data.
        leftYAxis.setAxisMinimum(30);
        leftYAxis.setAxisMaximum(200);
        XAxis mXAxis = mCustomCombinedChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        // The x axis runs from -0.3 to the slot count, leaving a margin left of slot 0 and a full
        // unit right of the last slot at size-1; for example, 7 slots give -0.3 to 7.
        mXAxis.setAxisMinimum(-0.3f);
        mXAxis.setAxisMaximum(chartDataModelList.size());
        mXAxis.setTextSize(10f);
        mXAxis.setLabelCount(chartDataModelList.size(), false);
        mXAxis.setTextSize(10f);
        mXAxis.setDrawGridLines(false);
        mXAxis.setDrawAxisLine(false);
        xFormattedValue.setDateType(mDateType);
        xFormattedValue.setCount(7);
        mXAxis.setValueFormatter(xFormattedValue);
        mXAxis.setDrawGridLines(false);
        mXAxis.setDrawAxisLine(false);

        /* 初始化数据*/
        CombinedData combinedData = new CombinedData();
        // Scatter and candle entries share x indices 0..size-1, so each slot's average dot sits on
        // its range candle.
        combinedData.setData(generateScatterData(chartDataModelList));
        combinedData.setData(generateCandleData(chartDataModelList));
        mCustomCombinedChart.setData(combinedData);
        // The marker is pointed at this chart on every render; renderHeaderCombinedChart does not
        // attach it.
        mCustomMarkerView.setChartView(mCustomCombinedChart);
        mCustomCombinedChart.setMarker(mCustomMarkerView);
        mCustomCombinedChart.invalidate();

    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only a type-2 record whose title equals the localized manual-measurement string opens
        // manual entry; other rows do nothing.
        DataRecordModel model = (DataRecordModel) adapter.getData().get(position);
        if (model.getType() == 2 &&
                StringUtils.equals(StringUtils.getString(R.string.public_manual_measurement), model.getTitle())) {
            manuallyRecord();
        }
    }

    private void manuallyRecord() {
        // Manual entry starts at the currently selected time with data type 1, the same 1 passed
        // to getLastRecordTime and the marker.
        Intent intent = new Intent(getActivity(), ManuallyRecordActivity.class);
        intent.putExtra("manually_start_time", selectTime);
        intent.putExtra("data_type", 1);
        intent.putExtra("date_type", mDateType);
        startActivity(intent);
    }

    private ScatterData generateScatterData(List<ChartDataModel> chartDataModelList) {
        ScatterData scatterData = new ScatterData();
        // Rebuilt on every render so its indices match the current chartDataModelList.
        mEntryArrayList = new ArrayList<>();
        for (int i = 0; i < chartDataModelList.size(); i++) {
            // getAvgNum yields an int, so every dot sits on a whole bpm value.
            int num = LinWearUtil.getAvgNum(chartDataModelList.get(i).getList());
            mEntryArrayList.add(new Entry(i, num));
        }
        ScatterDataSet scatterDataSet = new ScatterDataSet(mEntryArrayList, "Scatter DataSet");
        scatterDataSet.setColors(new int[]{getResources().getColor(R.color.public_colorPrimary)});
        CustomScatterShapeRenderer scatterShapeRenderer = new CustomScatterShapeRenderer();
        scatterShapeRenderer.setDateType(mDateType);
        scatterDataSet.setShapeRenderer(scatterShapeRenderer);
        // A highlight color of 0 is fully transparent, so tapping shows the marker without a
        // visible highlight line.
        scatterDataSet.setHighLightColor(0);
        scatterDataSet.setDrawValues(false);
        scatterDataSet.setValueTextSize(10f);
        scatterData.addDataSet(scatterDataSet);
        return scatterData;
    }

    private CandleData generateCandleData(List<ChartDataModel> chartDataModelList) {
        CandleData candleData = new CandleData();
        ArrayList<CandleEntry> candleEntries = new ArrayList<>();
        for (int i = 0; i < chartDataModelList.size(); i++) {
            float maxNum = LinWearUtil.getMaxNum(chartDataModelList.get(i).getList());
            float minNum = LinWearUtil.getMinNum(chartDataModelList.get(i).getList());
            // Open equals high and close equals low, so each candle is a decreasing one whose body
            // spans min to max; for example, readings 60, 80, 75 give CandleEntry(i, 80, 60, 80,
            // 60). This is why only the decreasing color is set below.
            candleEntries.add(new CandleEntry(i, maxNum, minNum, maxNum, minNum));
        }
        CandleDataSet candleDataSet = new CandleDataSet(candleEntries, "Candle DataSet");
        candleDataSet.setDecreasingColor(getResources().getColor(R.color.public_red_dot));
        candleDataSet.setHighLightColor(0);
        candleDataSet.setBarSpace(0.35f);
        candleDataSet.setValueTextSize(10f);
        candleDataSet.setDrawValues(false);
        candleData.addDataSet(candleDataSet);
        return candleData;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The marker text depends on the date type, and x is both the slot index and the index
        // into mEntryArrayList; date type 0 sets no content here.
        switch (mDateType) {
            case 1:
                mCustomMarkerView.setContent(DateUtil.getWeek2((int) e.getX()) + " " + StringUtils.getString(R.string.public_average_heart_rate) + (int) mEntryArrayList.get((int) e.getX()).getY() + "bpm");
                break;
            case 2:
                // The int addition runs before string concatenation, so slot x=4 reads 5 followed
                // by the day string.
                mCustomMarkerView.setContent((int) e.getX() + 1 + StringUtils.getString(R.string.public_day) + " " + StringUtils.getString(R.string.public_average_heart_rate) + (int) mEntryArrayList.get((int) e.getX()).getY() + "bpm");
                break;
            case 3:
                mCustomMarkerView.setContent(DateUtil.getDate((int) e.getX() + 1) + " " + StringUtils.getString(R.string.public_average_heart_rate) + (int) mEntryArrayList.get((int) e.getX()).getY() + "bpm");
                break;
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent event) {
        // Storing the time first means later refreshes and manual entries use the newly picked
        // time.
        selectTime = event.getTime();
        mRequestPresenter.getHeartRateData(event.getTime(), mDateType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only the manual heart-data refresh type reloads, and it uses the current selectTime.
        if (event.getType() == C.REFRESH_MANUALLY_DATA_HEART) {
            mRequestPresenter.getHeartRateData(selectTime, mDateType);
        }
    }

    @Override
    public void onCustomItemClick(String title) {
        manuallyRecord();
    }
}
