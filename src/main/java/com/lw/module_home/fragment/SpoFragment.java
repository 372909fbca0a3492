/*
 * Shows Spo readings as a chart header above a record list in a RecyclerView. The chart depends on
 * the "date_type" argument: type 0 gets a scatter chart of single values, and any other type gets
 * a combined chart with a min–max candle and an average dot per slot. initialize builds the header
 * and asks the presenter for data. The presenter answers through renderSpoListData or
 * renderRangeData, which switch between the empty state and the chart, trim the record list and
 * draw. Chart taps fill the shared marker text, event-bus events re-request data, and
 * manual-record clicks open ManuallyRecordActivity.
 */
package com.lw.module_home.fragment;

import android.content.Intent;
import android.graphics.Color;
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
import com.github.mikephil.charting.charts.ScatterChart;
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
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.interfaces.CustomClickListener;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.DeviceModel;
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

public class SpoFragment extends BaseRequestFragment<HomeContract.Presenter> implements HomeContract.View, OnChartValueSelectedListener, OnItemClickListener, CustomClickListener {

    /**
     * Filled by ButterKnife from the layout returned by getLayoutId, and used in initialize as the
     * adapter host and as the parent for inflating the header.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Only one of these two charts is assigned, depending on mDateType; the other stays null for
     * the fragment's lifetime.
     */
    private ScatterChart mScatterChart;
    private CustomCombinedChart mCustomCombinedChart;
    private DataRecordAdapter mDataRecordAdapter;
    /**
     * One marker view is shared by both chart kinds; onValueSelected rewrites its text before it
     * is drawn.
     */
    private CustomMarkerView mCustomMarkerView;
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * These header views are assigned by whichever header-render method ran, so they point into
     * the scatter layout or the combined layout.
     */
    private TextView mTvSpo;
    private TextView mTvLabel;
    private LinearLayout mLinearLayout;
    private ConstraintLayout mConstraintLayout;
    private List<DeviceModel> mDeviceModels;
    /**
     * Read from the "date_type" argument and 0 when there are no arguments; 0 picks the scatter
     * header, and onValueSelected formats types 1 to 3.
     */
    private int mDateType;
    /**
     * Time sent with every data request and with the manual-record intent; SelectTimeEvent
     * replaces it, and RefreshEvent reuses it.
     */
    private long selectTime;
    /**
     * Marker labels for date type 0, one per x index, copied from each presenter callback.
     */
    private List<String> markerList;
    /**
     * Per-slot averages from generateScatterData, read by onValueSelected for date types 1 to 3 by
     * the tapped x index.
     */
    private ArrayList<Entry> mEntryArrayList;

    /**
     * Stores the index under "date_type", which initialize reads back as mDateType.
     */
    public static SpoFragment newInstance(int index) {
        SpoFragment fragment = new SpoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("date_type", index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        selectTime = mRequestPresenter.getLastRecordTime(2);
        mDateType = getArguments() != null ? getArguments().getInt("date_type") : 0;
        mDataRecordAdapter = new DataRecordAdapter();
        mDeviceModels = new ArrayList<>();
        // Created before the header is built because renderHeaderChart attaches this marker to the
        // scatter chart straight away.
        mCustomMarkerView = new CustomMarkerView(getActivity(), mDateType, 2, getResources().getColor(R.color.public_chart_marker_spo_bg));
        markerList = new ArrayList<>();
        mRecyclerView.setAdapter(mDataRecordAdapter);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        // The header goes in at position 0, above every record row.
        mDataRecordAdapter.setHeaderView(mDateType == 0 ? renderHeaderChart() : renderHeaderCombinedChart(), 0);
        // Requested only after the header exists, because the presenter's callbacks write into the
        // header views and chart.
        mRequestPresenter.getSpoData(selectTime, mDateType);
        mDataRecordAdapter.setOnItemClickListener(this);
        mDataRecordAdapter.setCustomClickListener(this);
    }

    private View renderHeaderChart() {
        ViewGroup headerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_spo_chart, mRecyclerView, false);
        mTvLabel = headerView.findViewById(R.id.tv_label);
        mTvLabel.setText("%");
        mTvSpo = headerView.findViewById(R.id.tv_spo);
        mScatterChart = headerView.findViewById(R.id.chart);
        mLinearLayout = headerView.findViewById(R.id.layout_state_empty);
        mConstraintLayout = headerView.findViewById(R.id.constraint_layout);
        mScatterChart.setOnChartValueSelectedListener(this);
        mCustomMarkerView.setChartView(mScatterChart);
        mScatterChart.setMarker(mCustomMarkerView);
        return headerView;
    }

    private View renderHeaderCombinedChart() {
        ViewGroup headerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_combined_chart, mRecyclerView, false);
        mTvLabel = headerView.findViewById(R.id.tv_label);
        mTvLabel.setText("%");
        mTvSpo = headerView.findViewById(R.id.tv_heart_rate);
        mLinearLayout = headerView.findViewById(R.id.layout_state_empty);
        TextView tvEmptySubtitle = headerView.findViewById(R.id.tv_empty_subtitle);
        mConstraintLayout = headerView.findViewById(R.id.constraint_layout);
        mCustomCombinedChart = headerView.findViewById(R.id.chart);
        mCustomCombinedChart.setOnChartValueSelectedListener(this);
        tvEmptySubtitle.setText(R.string.public_spo_not_data);
        return headerView;
    }

    @Override
    public void renderSpoListData(List<Float> datas, List<String> markerList, int avgNum, List<DataRecordModel> list, int option) {
        // Clearing first, then copying, keeps this fragment's own list, so labels from an earlier
        // request never linger when the new list is shorter.
        this.markerList.clear();
        this.markerList.addAll(markerList);
        initData(datas, avgNum, list);
    }

    @Override
    public void renderRangeData(List<ChartDataModel> datas, int min, List<DataRecordModel> list, int avgSpo) {
        initCombinedChart(datas, min, list, avgSpo);
    }

    /**
     * The removals depend on order: index 2 goes before index 1, so each index still means its
     * original row. For example, with rows [R0,R1,R2,R3] and avgNum 0, removing 2 gives
     * [R0,R1,R3], removing 1 gives [R0,R3], and R0 is then dropped if its entity list is empty.
     * The list needs at least three rows when avgNum is 0 or less, and two otherwise, or remove
     * throws IndexOutOfBoundsException.
     */
    private void initData(List<Float> datas, int avgNum, List<DataRecordModel> list) {
        if (avgNum <= 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
            list.remove(2);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            // The chart is configured and filled only when there is an average; in the empty case
            // it keeps whatever data it had, hidden.
            initScatterChart(datas);
            // Shows the average-Spo label followed by the number and a percent sign, such as label
            // + 97 + "%".
            mTvSpo.setText(getString(R.string.public_avg_spo) + avgNum + "%");
        }
        list.remove(1);
        if (list.get(0).getEntityList().size() <= 0) {
            list.remove(0);
        }
        mDataRecordAdapter.setList(list);
    }

    private void initScatterChart(List<Float> datas) {
        XFormattedValue xFormattedValue = new XFormattedValue();
        mScatterChart.setTouchEnabled(true);
        mScatterChart.getLegend().setEnabled(false);
        mScatterChart.setDragEnabled(true);
        mScatterChart.getDescription().setEnabled(false);
        mScatterChart.setDoubleTapToZoomEnabled(false);
        mScatterChart.setPinchZoom(false);
        mScatterChart.setScaleEnabled(false);
        // y右轴
        YAxis rightAxis = mScatterChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawTopYLabelEntry(false);
        // y左轴
        YAxis leftAxis = mScatterChart.getAxisLeft();
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        leftAxis.setLabelCount(5, true);
        leftAxis.setGridColor(Color.TRANSPARENT);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.TRANSPARENT);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.enableGridDashedLine(5, 10, 20);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(5);
        // The y range is pinned to 80–100, so values outside it are drawn beyond the visible band
        // instead of rescaling the axis.
        leftAxis.setAxisMinimum(80f);
        leftAxis.setAxisMaximum(100f);
        // x轴
        XAxis xAxis = mScatterChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        // The small negative minimum keeps the point at x = 0 off the left edge. The maximum of
        // datas.size() leaves one empty slot after the last index, so 24 values sit at 0..23 on an
        // axis from -0.3 to 24.
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum(datas.size());
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(datas.size(), false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // 格式化
        xFormattedValue.setDateType(mDateType);
        xFormattedValue.setDataType(2);
        // The formatter gets the same count as the number of points, so its labels line up with
        // the indexes used in generateToDayScatterData.
        xFormattedValue.setCount(datas.size());
        xAxis.setValueFormatter(xFormattedValue);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        mScatterChart.setData(generateToDayScatterData(datas));
        mScatterChart.invalidate();
    }

    /**
     * Trims the record list the same way as initData. The difference is that a non-empty first row
     * is kept with its entities cleared, and the chart is rebuilt even when avgSpo shows no data.
     */
    private void initCombinedChart(List<ChartDataModel> datas, int min, List<DataRecordModel> list, int avgSpo) {
        if (avgSpo <= 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
            list.remove(2);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            mTvSpo.setText(getString(R.string.public_avg_spo) + avgSpo + "%");
        }
        list.remove(1);
        if (list.get(0).getEntityList().size() <= 0) {
            list.remove(0);
        } else {
            // Keeps the first row but empties its entity list, so the adapter shows that row
            // without its entries for range views.
            list.get(0).getEntityList().clear();
        }
        mDataRecordAdapter.setList(list);
        XFormattedValue xFormattedValue = new XFormattedValue();
        mCustomCombinedChart.setTouchEnabled(true);
        mCustomCombinedChart.getLegend().setEnabled(false);
        mCustomCombinedChart.setDragEnabled(true);
        mCustomCombinedChart.getDescription().setEnabled(false);
        mCustomCombinedChart.setDoubleTapToZoomEnabled(false);
        mCustomCombinedChart.setPinchZoom(false);
        mCustomCombinedChart.setScaleEnabled(false);
        // y 右轴
        YAxis rightAxis = mCustomCombinedChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawTopYLabelEntry(false);
        // y 左轴
        YAxis leftAxis = mCustomCombinedChart.getAxisLeft();
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        leftAxis.setLabelCount(5, true);
        leftAxis.setGridColor(Color.TRANSPARENT);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.TRANSPARENT);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.enableGridDashedLine(5, 10, 20);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(5);
        leftAxis.setAxisMinimum(80f);
        leftAxis.setAxisMaximum(100f);
        // x轴
        XAxis xAxis = mCustomCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum(datas.size());
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(datas.size(), false);
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // 格式化时间
        xFormattedValue.setDateType(mDateType);
        // The label count is fixed at 7 here, whatever the size of datas; the axis maximum still
        // follows datas.size().
        xFormattedValue.setCount(7);
        xAxis.setValueFormatter(xFormattedValue);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        CombinedData combinedData = new CombinedData();
        // The scatter data must be built here because generateScatterData also refills
        // mEntryArrayList, which onValueSelected indexes on a later tap.
        combinedData.setData(generateScatterData(datas));
        combinedData.setData(generateCandleData(datas));
        mCustomCombinedChart.setData(combinedData);
        // The marker is attached on every render for the combined chart, while the scatter chart
        // gets it once when its header is created.
        mCustomMarkerView.setChartView(mCustomCombinedChart);
        mCustomCombinedChart.setMarker(mCustomMarkerView);
        mCustomCombinedChart.invalidate();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only a type-2 row whose title equals the manual-measurement string opens the
        // manual-record screen; other rows do nothing.
        DataRecordModel model = (DataRecordModel) adapter.getData().get(position);
        if (model.getType() == 2 && StringUtils.equals(StringUtils.getString(R.string.public_manual_measurement), model.getTitle())) {
            manuallyRecord();
        }
    }

    private void manuallyRecord() {
        // Passes the current selectTime, data type 2 and the current date type, so the record
        // screen opens on the period shown here.
        Intent intent = new Intent(getActivity(), ManuallyRecordActivity.class);
        intent.putExtra("manually_start_time", selectTime);
        intent.putExtra("data_type", 2);
        intent.putExtra("date_type", mDateType);
        startActivity(intent);
    }

    @Override
    public void onCustomItemClick(String content) {
        manuallyRecord();
    }

    private ScatterData generateToDayScatterData(List<Float> datas) {
        ScatterData roundScatterData = new ScatterData();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        // Each value's list position becomes its x, so [95, 97] gives entries (0, 95) and (1, 97),
        // matching markerList by index.
        for (int index = 0; index < datas.size(); index++) {
            yVals1.add(new Entry(index, datas.get(index)));
        }
        ScatterDataSet roundScatterDataSet = new ScatterDataSet(yVals1, "Scatter DataSet");
        roundScatterDataSet.setColors(new int[]{getResources().getColor(R.color.public_orange_spo)});
        roundScatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        // A transparent highlight means a selection shows only the marker, with no crosshair
        // lines.
        roundScatterDataSet.setHighLightColor(Color.TRANSPARENT);
        roundScatterDataSet.setDrawValues(false);
        roundScatterDataSet.setScatterShapeSize(10);
        roundScatterData.addDataSet(roundScatterDataSet);
        return roundScatterData;
    }

    private ScatterData generateScatterData(List<ChartDataModel> datas) {
        ScatterData scatterData = new ScatterData();
        mEntryArrayList = new ArrayList<>();
        // Each slot's readings collapse to one average from LinWearUtil.getAvgNum, placed at the
        // slot index and saved in mEntryArrayList for marker text.
        for (int index = 0; index < datas.size(); index++) {
            int avg = LinWearUtil.getAvgNum(datas.get(index).getList());
            mEntryArrayList.add(new Entry(index, avg));
        }
        ScatterDataSet roundScatterDataSet = new ScatterDataSet(mEntryArrayList, "Scatter DataSet");
        roundScatterDataSet.setColors(new int[]{getResources().getColor(R.color.public_c_fdefd9)});
        CustomScatterShapeRenderer customScatterShapeRenderer = new CustomScatterShapeRenderer();
        // The custom shape renderer gets the date type so dot drawing can follow the same period
        // as the axis.
        customScatterShapeRenderer.setDateType(mDateType);
        roundScatterDataSet.setShapeRenderer(customScatterShapeRenderer);
        roundScatterDataSet.setHighLightColor(Color.TRANSPARENT);
        roundScatterDataSet.setDrawValues(false);
        roundScatterDataSet.setValueTextSize(10f);
        scatterData.addDataSet(roundScatterDataSet);
        return scatterData;
    }

    private CandleData generateCandleData(List<ChartDataModel> datas) {
        CandleData mCandleData = new CandleData();
        ArrayList<CandleEntry> yVals1 = new ArrayList<>();
        // Each slot becomes a candle with high and open at the maximum and low and close at the
        // minimum. For readings between 92 and 99 that is CandleEntry(i, 99, 92, 99, 92). Open
        // above close makes MPAndroidChart treat it as decreasing, which is why only the
        // decreasing color is set.
        for (int index = 0; index < datas.size(); index++) {
            float maxNum = LinWearUtil.getMaxNum(datas.get(index).getList());
            float minNum = LinWearUtil.getMinNum(datas.get(index).getList());
            yVals1.add(new CandleEntry(index, maxNum, minNum, maxNum, minNum));
        }
        CandleDataSet set1 = new CandleDataSet(yVals1, "Candle DataSet");
        set1.setDecreasingColor(getResources().getColor(R.color.public_orange_spo));
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setBarSpace(0.35f);
        set1.setValueTextSize(10f);
        set1.setDrawValues(false);
        mCandleData.addDataSet(set1);
        return mCandleData;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The tapped x is cast to an int index. Type 0 reads markerList. Types 1 to 3 prefix the
        // average from mEntryArrayList with a weekday, a day number (x + 1, so x 4 shows 5) or a
        // date from DateUtil. Any other type leaves the marker text unchanged.
        switch (mDateType) {
            case 0:
                mCustomMarkerView.setContent(markerList.get((int) e.getX()));
                break;
            case 1:
                mCustomMarkerView.setContent(DateUtil.getWeek2((int) e.getX()) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) mEntryArrayList.get((int) e.getX()).getY() + "%");
                break;
            case 2:
                mCustomMarkerView.setContent((int) e.getX() + 1 + StringUtils.getString(R.string.public_day) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) mEntryArrayList.get((int) e.getX()).getY() + "%");
                break;
            case 3:
                mCustomMarkerView.setContent(DateUtil.getDate((int) e.getX() + 1) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) mEntryArrayList.get((int) e.getX()).getY() + "%");
                break;
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent event) {
        selectTime = event.getTime();
        mRequestPresenter.getSpoData(event.getTime(), mDateType);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only the Spo manual-data refresh type triggers a reload, and it reuses the stored
        // selectTime and date type.
        if (event.getType() == C.REFRESH_MANUALLY_DATA_SPO) {
            mRequestPresenter.getSpoData(selectTime, mDateType);
        }
    }

}
