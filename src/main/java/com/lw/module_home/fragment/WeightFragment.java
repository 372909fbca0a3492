/*
 * Shows the user's weight history as a line chart in a list header, with the records listed below
 * it, and lets the day view add a new weight record. A presenter loads data for a selected time
 * and calls back renderWightModelData or renderListData, which both pass through initData to
 * redraw the header and refill the adapter. EventBus events for a new selected time or a refresh
 * trigger fresh loads. The add button turns the stored user weight into picker columns and hands
 * them to the presenter. mDateType, read once from the arguments, switches between the day layout
 * (0) and the other layouts.
 */
package com.lw.module_home.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.RefreshWeight;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.interfaces.CustomClickListener;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.WeightModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.chart.CustomMarkerView;
import com.lw.commonsdk.weight.chart.XFormattedValue;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.activity.WeightRecordActivity;
import com.lw.module_home.adapter.DataRecordAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both the home and user contracts, and as the click listener for chart
 * values, adapter rows and the custom row button.
 */
public class WeightFragment extends BaseRequestFragment<HomeContract.Presenter>
        implements HomeContract.View, UserContract.View, OnChartValueSelectedListener, OnItemClickListener, CustomClickListener {

    private TextView mTvWeight;
    private LineChart mChart;
    private DataRecordAdapter mDataRecordAdapter;
    private ArrayList<Entry> mEntryArrayList;
    /**
     * Picker columns built by setWeight: mData1 holds whole units and mData2 holds the ".0" to
     * ".9" decimals.
     */
    private List<String> mData1, mData2;
    /**
     * Starting indices into mData1 and mData2. They are only overwritten when a value matches, so
     * an unmatched weight keeps the previous index.
     */
    private int mCurrentItem1, mCurrentItem2;
    /**
     * Filled from each WeightModel and read by initData and initLineChart for record times in the
     * day view.
     */
    private List<WeightEntity> weightEntityList;
    /**
     * 0 is the day view: it has the add button and the start/end labels, and hides the X axis; any
     * other value hides these and shows an X axis.
     */
    private int mDateType;
    private LinearLayout mLinearLayout;
    private ConstraintLayout mConstraintLayout;
    private TextView mTvStartTime, mTvEndTime;
    /**
     * The time being viewed; the add button rewrites it to the timestamp the new record will get.
     */
    private long selectTime;
    private CustomMarkerView mCustomMarkerView;
    private int wightDataSize;  //体重总条数
    private long lastWeightTime; //最新的记录时间
    @BindView(R2.id.rv_data_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_add_weight)
    Button mBtnAddWeight;
    private CustomPopupWindow mCustomPopupWindow;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The date type travels in the arguments Bundle so initialize can read it back under
     * "date_type".
     */
    public static WeightFragment newInstance(int dateType) {
        WeightFragment fragment = new WeightFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("date_type", dateType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_weight;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mData1 = new ArrayList<>();
        mData2 = new ArrayList<>();
        weightEntityList = new ArrayList<>();
        // Without arguments the fragment falls back to the day view (0).
        mDateType = getArguments() != null ? getArguments().getInt("date_type") : 0;
        mDataRecordAdapter = new DataRecordAdapter();
        // The marker must exist before renderHeaderChart runs, because the header attaches it to
        // the chart.
        mCustomMarkerView = new CustomMarkerView(getActivity(), mDateType, 12, getResources().getColor(R.color.public_weight_gray));
        mRecyclerView.setAdapter(mDataRecordAdapter);
        // Building the header also binds mChart, mTvWeight and the state layouts that initData
        // later uses.
        mDataRecordAdapter.setHeaderView(renderHeaderChart(), 0);
        // 12 is the same data-type code passed to the marker and to XFormattedValue in
        // initLineChart.
        selectTime = mRequestPresenter.getLastRecordTime(12);
        //初始化数据
        mRequestPresenter.getWeightData(selectTime, mDateType);
        mDataRecordAdapter.setOnItemClickListener(this);
        mDataRecordAdapter.setCustomClickListener(this);
        // A transparent spacer 105dp tall, so the last row can scroll clear of the add button.
        mDataRecordAdapter.addFooterView(ViewRenderFooterChart());
        if (mDateType == 0) mBtnAddWeight.setVisibility(View.VISIBLE);
        mBtnAddWeight.setOnClickListener((v) -> {
            // A selected time later than what DateUtil.getHourTime gives for now at hour 24 cannot
            // be recorded; a full-screen hint popup is shown instead, and a tap anywhere on it
            // dismisses it.
            if (selectTime > DateUtil.getHourTime(Long.valueOf(System.currentTimeMillis()), 24)) {
                (mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                        .customListener(contentView -> {
                            //只显示提示信息，点击任意处关闭
                            contentView.findViewById(R.id.tv_ok).setVisibility(View.GONE);
                            contentView.findViewById(R.id.tv_title).setVisibility(View.GONE);
                            contentView.findViewById(R.id.vBottom).setVisibility(View.GONE);
                            contentView.findViewById(R.id.v_bottom_line).setVisibility(View.GONE);
                            (contentView.findViewById(R.id.ll_root)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCustomPopupWindow.dismiss();
                                }
                            });
                            ((TextView) contentView.findViewById(R.id.tv_message)).setText(R.string.public_weight_un_recordable);
                        })
                        .isHeightWrap(false)
                        .isWidthWrap(false)
                        .build())
                        .show();
                return;
            }
            // Stops at six rows, matching renderWightModelData, which disables the button once the
            // list reaches six values.
            if (mDataRecordAdapter.getData().size() > 5) return;
            // For today the record takes the exact current time. For another day the current clock
            // time is shifted back by whole days. For example, a 2-day interval gives now −
            // 172,800,000 ms.
            if (DateUtil.isToday(selectTime)) {
                selectTime = System.currentTimeMillis();
            } else {//如果是其他日期，那么时间为当前时间  减去相隔天数 * 86400000毫秒
                long now = System.currentTimeMillis();
                long daysIntervalCycle = DateUtil.getDaysIntervalCycle(DateUtil.getHourTime(selectTime, 0), DateUtil.getHourTime(now, 0));
                selectTime = now - (daysIntervalCycle * 86400000L);
            }
            // A null id marks a new record. The stored user weight is the value the picker starts
            // from.
            setWeight(null, selectTime, SharedPreferencesUtil.getInstance().getUserWeight());
        });
    }


    /**
     * 加载HeaderView
     */
    private View renderHeaderChart() {
        // Inflated against mRecyclerView without attaching, so the adapter can add it as a header
        // at index 0.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_weight_chart, mRecyclerView, false);
        mTvWeight = headView.findViewById(R.id.tv_weight_last);
        mChart = headView.findViewById(R.id.chart);
        mTvStartTime = headView.findViewById(R.id.tv_start_time);
        mTvEndTime = headView.findViewById(R.id.tv_end_time);
        mLinearLayout = headView.findViewById(R.id.layout_state_empty);
        mConstraintLayout = headView.findViewById(R.id.constraint_layout);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setTouchEnabled(true);
        mCustomMarkerView.setChartView(mChart);
        mChart.setMarker(mCustomMarkerView); // Set the marker to the chart
        mTvStartTime.setVisibility(mDateType == 0 ? View.VISIBLE : View.GONE);
        mTvEndTime.setVisibility(mDateType == 0 ? View.VISIBLE : View.GONE);
        return headView;
    }

    private View ViewRenderFooterChart() {
        View footView = new View(getActivity());
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.public_105dp)));
        footView.setBackgroundColor(getContext().getResources().getColor(R.color.public_color_transparent));
        return footView;
    }

    /**
     * @param time   时间
     * @param weight 显示的体重
     * @describe 需要提前获取数据传入
     */
    private void setWeight(Long id, long time, String weight) {
        // Both columns are cleared first, because the add button can call this method many times.
        mData1.clear();
        mData2.clear();
        // Assumes a string like "65.3kg": dropping 4 characters leaves "65", and the character at
        // length−3 is "3". A string shorter than 4 characters makes substring throw.
        String substring1 = weight.substring(0, weight.length() - 4);
        LogUtils.d("clx", "-------substring1：" + substring1);
        if (StringUtils.equals("kg", SharedPreferencesUtil.getInstance().getLabelWeight())) {
            // Kilograms cover 30–250. The index is the value minus 30, so "65" selects index 35.
            for (int i = 30; i < 251; i++) {
                mData1.add(String.valueOf(i));
                if (StringUtils.equals(String.valueOf(i), substring1)) mCurrentItem1 = i - 30;
            }
        } else {
            // Any label other than "kg" uses the 60–552 range, with the index offset by 60.
            for (int i = 60; i < 553; i++) {
                mData1.add(String.valueOf(i));
                if (StringUtils.equals(String.valueOf(i), substring1)) mCurrentItem1 = i - 60;
            }
        }
        // The decimal digit is re-extracted on every pass; only the matching digit sets
        // mCurrentItem2.
        for (int i = 0; i < 10; i++) {
            mData2.add("." + i);
            String substring2 = weight.substring(weight.length() - 3, weight.length() - 2);
            if (StringUtils.equals(String.valueOf(i), substring2)) mCurrentItem2 = i;
        }
        // The presenter receives both columns and indices plus the id and time, so it can save
        // either a new or an existing entry.
        mRequestPresenter.setWeightData(getActivity(), mData1, mData2, mCurrentItem1, mCurrentItem2, id, time);
    }


    @Override
    public void renderWightModelData(WeightModel weightModel) {
        // More than five values disables adding, alongside the size check in the click handler.
        mBtnAddWeight.setEnabled(weightModel.getList().size() < 6);
        weightEntityList.clear();
        weightEntityList.addAll(weightModel.getWeightEntityList());
        initData(weightModel.getList(), weightModel.getModels(), 0, weightModel.getStartTime(), weightModel.getEndTime());
    }

    @Override
    public void renderListData(List<Float> list, float avgNum, List<DataRecordModel> models, int dataType) {
        // Both span labels get the current time; those labels are only visible in the day view.
        initData(list, models, avgNum, System.currentTimeMillis(), System.currentTimeMillis());
    }

    private void initData(List<Float> list, List<DataRecordModel> models, float avgNum, long startTimes, long endTimes) {
        if (mDateType == 0) {
            // In the day view, lastWeightTime ends up as the time of the last entity in the list,
            // because the loop keeps overwriting it.
            wightDataSize = list.size();
            for (int i = 0; i < weightEntityList.size(); i++) {
                lastWeightTime = weightEntityList.get(i).getTime();
            }
        }
        // With no models the empty-state layout replaces the chart and the list is emptied; the
        // chart itself is not redrawn.
        if (models.size() == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
            mDataRecordAdapter.setList(new ArrayList<>());
        } else {
            //设置时间跨度
            mTvStartTime.setText(DateUtil.format(startTimes, 6));
            mTvEndTime.setText(DateUtil.format(endTimes, 6));
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            initLineChart(mChart, list, getResources().getColor(R.color.public_blue), false, mDateType, 5);
            // The day view shows the last plotted value; other views show the average. Either way
            // the unit label is appended, e.g. "…65.3kg".
            mTvWeight.setText((mDateType == 0 ?
                    getString(R.string.public_weight_last) + list.get(list.size() - 1) :
                    getString(R.string.public_weight_avg) + " " + avgNum)
                    + SharedPreferencesUtil.getInstance().getLabelWeight());
            //去掉第一条
            models.remove(0);
            // The first model is removed from the caller's list before display, so the rows start
            // at the second model.
            mDataRecordAdapter.setList(models);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // In the day view only the row at position 0 opens the record screen for the selected
        // date.
        if (mDateType == 0 && position == 0) {
            startActivity(new Intent(getActivity(), WeightRecordActivity.class).putExtra("select_date", selectTime));
        }
    }

    public void initLineChart(LineChart mChart, List<Float> dataList, int text_color, boolean isGoneXY, int dateType, int labelCount) {
        if (dateType == 0) {
            // The times are taken in reverse of weightEntityList order before going to the marker,
            // so its popup labels follow that reversed order.
            List<Long> timeList = new ArrayList<>();
            for (int i = 0; i < weightEntityList.size(); i++) {
                timeList.add(weightEntityList.get(i).getTime());
            }
            Collections.reverse(timeList);
            mCustomMarkerView.setWeightTime(timeList);
        }
        XFormattedValue xFormattedValue = new XFormattedValue();
        mChart.setTouchEnabled(!isGoneXY);
        mChart.getLegend().setEnabled(false);
        mChart.setDragEnabled(!isGoneXY);
        mChart.getDescription().setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);

        YAxis yAxisRight = mChart.getAxisRight();
        //设置图表右边的y轴禁用
        yAxisRight.setEnabled(false);
        yAxisRight.setDrawTopYLabelEntry(false);

        YAxis yAxisLeft = mChart.getAxisLeft();
        yAxisLeft.setTextSize(12f);
        yAxisLeft.setTextColor(isGoneXY ? 0 : ColorUtils.getColor(R.color.public_text_gray));
        // The count of 5 is set again below from labelCount, which initData also passes as 5.
        yAxisLeft.setLabelCount(5, false);
        yAxisLeft.setGridColor(0);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setGridColor(0);
        yAxisLeft.setGridLineWidth(0.5f);
        yAxisLeft.setAxisLineColor(0);
        yAxisLeft.setAxisLineWidth(1f);
        yAxisLeft.enableGridDashedLine(5f, 10f, 20f);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setLabelCount(labelCount);
        yAxisLeft.setAxisMinimum(10f);
        // The maximum is rounded down to a multiple of 10 and then 40 is added. For a data maximum
        // of 67.5: 6.75 → 6 → 60 + 40 = 100. The minimum is fixed at 10.
        yAxisLeft.setAxisMaximum((int) (LinWearUtil.getMaxNum(dataList) / 10f) * 10 + 40);
        yAxisLeft.setXOffset(10f);

        XAxis xAxis = mChart.getXAxis();
        // The day view hides the X axis; time context there comes from the start/end labels and
        // the marker.
        xAxis.setEnabled(dateType != 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// X轴位于底部
        xAxis.setTextColor(isGoneXY ? 0 : ColorUtils.getColor(R.color.public_text_gray));
        xAxis.setTextSize(10f);
        // One label per point. The formatter receives the same count so it can map each index to a
        // date.
        xAxis.setLabelCount(dataList.size(), false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);
        //设置时间数据
        xFormattedValue.setDateType(dateType);
        xFormattedValue.setDataType(12);
        xFormattedValue.setCount(dataList.size());
        //设置横坐标时间值
        xAxis.setValueFormatter(xFormattedValue);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        ArrayList<Entry> values = new ArrayList<>();
        // X values are list indices 0..n−1, which the formatter and the marker turn into times.
        for (int i = 0; i < dataList.size(); i++) values.add(new Entry(i, dataList.get(i)));
        LineDataSet set1;
        set1 = new LineDataSet(values, null);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        //设置高亮无
        set1.setDrawHighlightIndicators(false);
        set1.setDrawValues(false);
        set1.setCircleRadius(3f);
        set1.setCircleColor(ColorUtils.getColor(R.color.public_red));
        set1.setFormSize(0f);
        set1.setValues(values);
        set1.setForm(Legend.LegendForm.CIRCLE);
        //设置动态折线颜色
        set1.setColor(text_color);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f);
        set1.setDrawFilled(true);
        set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ColorUtils.getColor(R.color.public_weight_line_start), ColorUtils.getColor(R.color.public_weight_line_end)}));
        LineData data = new LineData(set1);
        mChart.setData(data);
        mChart.invalidate(); // refresh
    }

    /**
     * A new selected date only changes selectTime in the day view, but the data is reloaded for
     * every view type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent timeEvent) {
        if (mDateType == 0) selectTime = timeEvent.getTime();
        mRequestPresenter.getWeightData(timeEvent.getTime(), mDateType);
    }

    /**
     * 刷新体重数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshWeight refreshEvent) {
        // Reloads for the event's time without touching selectTime, so the add button keeps its
        // date.
        mRequestPresenter.getWeightData(refreshEvent.getTime(), mDateType);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * 去记录
     */
    @Override
    public void onCustomItemClick(String itemContent) {
        // The row's record button behaves like tapping row 0: it opens the record screen for the
        // selected date, in the day view only.
        if (mDateType == 0) {
            startActivity(new Intent(getActivity(), WeightRecordActivity.class).putExtra("select_date", selectTime));
        }
    }


}
