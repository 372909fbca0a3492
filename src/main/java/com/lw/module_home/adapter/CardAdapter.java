/*
 * Binds the five home screen cards (heart rate, sleep, weight, blood oxygen and menstrual cycle)
 * and acts as the view of its own presenter. During convert, each card stores the views it needs
 * in fields and asks the presenter for its data. The presenter answers later through one of the
 * render methods, which draw into those stored views. Because the fields are set only in convert,
 * a render callback depends on its card having been bound first, and that bind is what triggers
 * the request.
 */
package com.lw.module_home.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.MenstrualModel;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.models.WeightModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.ViewRoundUtil;
import com.lw.commonsdk.weight.chart.CustomBarChart;
import com.lw.module_home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-card adapter for the home page that also serves as the presenter's view. Each bind keeps
 * the card's views in fields, and the render callbacks draw into whatever was bound last. The
 * heart rate and weight cards each keep their own line chart field, so each chart callback
 * draws into its own card.
 */
public class CardAdapter extends BaseMultiItemQuickAdapter<MainCardEntity, BaseViewHolder> implements HomeContract.View {
    /**
     * One presenter per adapter, created with it and linked back to it in the constructor.
     */
    private final HomeContract.Presenter mPresenter = new HomeContract.Presenter();

    private TextView mSleepDate;
    private TextView mSleepTime;
    private Group groupEmpty;
    private Group groupData;
    private Group groupMenstrual;
    private LineChart mLineChart;
    private LineChart mWeightLineChart;
    /**
     * Bar chart of the blood oxygen card, filled by renderSpoListData.
     */
    private CustomBarChart mBarChart;
    /**
     * Sleep stage strip, given a new SleepAdapter on every renderSleepData call.
     */
    private RecyclerView mSleepRclView;
    private RecyclerView mRclMenstrual;
    private TextView mMenstrualState;
    private TextView mMenstrualDate;

    public CardAdapter() {
        super();
        // Must be set before any card is bound, since each bind asks the presenter for data and
        // the answer comes back through this view.
        mPresenter.mView = this;
        // The same type numbers select the branch in convert, so a new card needs both a
        // registration here and a case there.
        this.addItemType(2, R.layout.home_item_heart_rate);
        this.addItemType(4, R.layout.home_item_weight);
        this.addItemType(5, R.layout.home_item_spo);
        this.addItemType(7, R.layout.home_item_menstrual_cycle);
        this.addItemType(3, R.layout.home_item_main_sleep);
        // Registers the eye icon for child clicks, so taps reach the adapter's child click
        // listener; convert only chooses the icon and the visibility from getIsGone.
        addChildClickViewIds(R.id.iv_menstrual_visible);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainCardEntity entity) {
        // A time of 0 marks a card without a reading: each reading card then hides its unit label
        // and shows the no-data text in place of a date.
        switch (entity.getItemType()) {
            // 心率卡片
            case 2: {
                //具体的数据绑定代码
                holder.setText(R.id.tv_heart_rate, entity.getData())
                        .setGone(R.id.tv_label, entity.getTime() == 0)
                        .setText(R.id.tv_label, "bpm")
                        .setText(R.id.tv_sleep_date, entity.getTime() == 0 ? StringUtils.getString(R.string.public_not_data) : DateUtil.format(entity.getTime(), 4));
                // The empty no-data string keeps the chart blank instead of showing placeholder
                // text while no data has been drawn.
                mLineChart = holder.getView(R.id.chart);
                mLineChart.setNoDataText("");
                // Chart data is requested only for a real reading, so with time 0 the chart stays
                // empty.
                if (entity.getTime() > 0) {
                    mPresenter.getHeartRateData(entity.getTime(), 0);
                }
                break;
            }
            // 体重卡片
            case 4: {
                // If the value is the "- -" placeholder, the label repeats it; otherwise it shows
                // the weight unit label kept in shared preferences.
                holder.setText(R.id.tv_menstrual, entity.getData())
                        .setGone(R.id.tv_label, entity.getTime() == 0)
                        .setText(R.id.tv_label, StringUtils.equals("- -", entity.getData()) ? entity.getData() : SharedPreferencesUtil.getInstance().getLabelWeight())
                        .setText(R.id.tv_sleep_date, entity.getTime() == 0 ? StringUtils.getString(R.string.public_not_data) : DateUtil.format(entity.getTime(), 4));
                //折线图
                mWeightLineChart = holder.getView(R.id.chart);
                mWeightLineChart.setNoDataText("");
                // Unlike the heart rate and blood oxygen cards, the weight history is requested
                // even when time is 0; the result arrives in renderWightModelData.
                mPresenter.getWeightData(entity.getTime(), 0);
                break;
            }
            // 血氧卡片
            case 5: {
                // Same rules as the other reading cards: time 0 hides the percent label and
                // replaces the date with the no-data text.
                holder.setText(R.id.tv_menstrual, entity.getData())
                        .setGone(R.id.tv_label, entity.getTime() == 0)
                        .setText(R.id.tv_label, "%")
                        .setText(R.id.tv_sleep_date, entity.getTime() == 0 ? StringUtils.getString(R.string.public_not_data) : DateUtil.format(entity.getTime(), 4));

                mBarChart = holder.getView(R.id.chart);
                mBarChart.setNoDataText("");
                if (entity.getTime() > 0) {
                    // Answered through renderSpoListData, which draws into mBarChart.
                    mPresenter.getSpoData(entity.getTime(), 0);
                }
                break;
            }
            // 睡眠卡片
            case 3: {
                mSleepDate = holder.getView(R.id.tv_sleep_date);
                mSleepTime = holder.getView(R.id.tv_sleep_time);
                mSleepRclView = holder.getView(R.id.recycler_view);
                // Rounds the strip's corners by 5dp; the strip is filled later, when
                // renderSleepData arrives.
                ViewRoundUtil.setRoundRect(mSleepRclView, SizeUtils.dp2px(5));
                // The answer arrives in renderSleepData, which needs the three views stored just
                // above.
                mPresenter.getLastSleepData();
                break;
            }
            case 7: {
                // 生理周期卡片
                mRclMenstrual = holder.getView(R.id.rcl_menstrual);
                mRclMenstrual.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return mRclMenstrual.onTouchEvent(event);
                    }
                });
                mMenstrualState = holder.getView(R.id.tv_menstrual_state);
                mMenstrualDate = holder.getView(R.id.tv_menstrual_date);
                // getIsGone hides the cycle text, strip, state and date and shows
                // iv_menstrual_gone instead; the eye icon is closed while the content is visible
                // and open while it is hidden.
                holder.setImageResource(R.id.iv_menstrual_visible, !entity.getIsGone() ? R.mipmap.ic_menstrual_eye_close : R.mipmap.ic_menstrual_eye_open)
                        .setGone(R.id.tv_menstrual, entity.getIsGone())
                        .setGone(R.id.rcl_menstrual, entity.getIsGone())
                        .setGone(R.id.tv_menstrual_state, entity.getIsGone())
                        .setGone(R.id.tv_menstrual_date, entity.getIsGone())
                        .setGone(R.id.iv_menstrual_gone, !entity.getIsGone());
                // The result comes back in renderMainMenstrual, which draws into the views stored
                // above.
                mPresenter.getMainMenstrualState();
                break;
            }
        }
    }

    /**
     * @param dataList 数据源
     * @param maxNum
     * @param list
     * @param dataType 数据类型，1 为心率
     */
    @Override
    public void renderListData(List<Float> dataList, float maxNum,
                               List<DataRecordModel> list, int dataType) {
        // Only heart rate results (type 1) are drawn. The y axis top is the maximum rounded down
        // to a multiple of 10, plus 10: a maximum of 73 gives 7 tens, then 70, then 80, and a
        // maximum of exactly 80 gives 90.
        if (dataType == 1) {
            int yMax = (int) (LinWearUtil.getMaxNum(dataList) / 10) * 10 + 10;
            mPresenter.initMainLineChart(mLineChart, LineDataSet.Mode.LINEAR, dataList, yMax, getContext().getResources().getColor(R.color.public_red), true, 0, 2, false, true, getContext().getResources().getColor(R.color.public_red));
        }
    }

    @Override
    public void renderSpoListData(List<Float> dataList, List<String> xList, int maxYNum, List<DataRecordModel> list, int type) {
        // Wraps the values as a single series with id 1 for the presenter's bar chart setup.
        ArrayList<ChartDataModel> modelArrayList = new ArrayList<>();
        modelArrayList.add(new ChartDataModel(1, dataList));
        mPresenter.initBarChart(mBarChart, modelArrayList, 2, 0, true, true, false, false);
    }

    @Override
    public void renderWightModelData(WeightModel weightModel) {
        // Same axis rule as the heart rate chart, so a top weight of 65 gives 70, but the line is
        // blue and goes into the weight card's own chart.
        int yMax = (int) (LinWearUtil.getMaxNum(weightModel.getList()) / 10) * 10 + 10;
        mPresenter.initMainLineChart(mWeightLineChart, LineDataSet.Mode.LINEAR, weightModel.getList(), yMax, getContext().getResources().getColor(R.color.public_blue), true, 0, 5, true, false, getContext().getResources().getColor(R.color.public_red));
    }


    @Override
    public void renderMainMenstrual(MenstrualModel model) {
        // Cycle type -2 is the no-data case: a dash in 24 size text, the no-data date, and the day
        // strip hidden.
        if (model.getCycleType() == -2) {
            //没数据
            mMenstrualState.setText("- -");
            mMenstrualState.setTextSize(24);
            mMenstrualDate.setText(R.string.public_not_data);
            mRclMenstrual.setVisibility(View.GONE);
        } else {
            MenstrualMainAdapter menstrualMainAdapter = new MenstrualMainAdapter();
            List<MenstrualModel> list = new ArrayList<>();
            mMenstrualState.setText(model.getMenstrualState());
            // The state view keeps whatever size was set last, so the data case must shrink it
            // back from the 24 of the placeholder.
            mMenstrualState.setTextSize(12);
            mMenstrualDate.setText(DateUtil.format(System.currentTimeMillis(), 4));
            // The cycle mode sets the cell count and the grid column count to the same number, so
            // in every mode the cells fill a single row.
            switch (model.getCycleMode()) {
                case 0:
                    mRclMenstrual.setLayoutManager(new GridLayoutManager(getContext(), SharedPreferencesUtil.getInstance().getMenstrualDays()));
                    // During menstruation (type 1) every cell carries the day count, and
                    // MenstrualMainAdapter reds the first that many cells: with 7 days and
                    // cycleData 3, cells 1 to 3 are red and 4 to 7 grey. Any other type passes 0,
                    // so all cells stay grey.
                    if (model.getCycleType() == 1) {
                        //经期中，续传多少天经期
                        for (int i = 0; i < SharedPreferencesUtil.getInstance().getMenstrualDays(); i++) {
                            list.add(new MenstrualModel(model.getCycleMode(), model.getCycleType(), model.getCycleData(), model.getMenstrualState()));
                        }
                    } else {
                        for (int i = 0; i < SharedPreferencesUtil.getInstance().getMenstrualDays(); i++) {
                            list.add(new MenstrualModel(model.getCycleMode(), model.getCycleType(), 0, model.getMenstrualState()));
                        }
                    }
                    break;
                // A single rounded cell, which MenstrualMainAdapter draws as a progress bar.
                case 1:
                    ViewRoundUtil.setRoundRect(mRclMenstrual, SizeUtils.dp2px(5));
                    list.add(new MenstrualModel(model.getCycleMode(), model.getCycleType(), model.getCycleData(), model.getMenstrualState()));
                    mRclMenstrual.setLayoutManager(new GridLayoutManager(getContext(), 1));
                    break;
                case 2:
                    ViewRoundUtil.setRoundRect(mRclMenstrual, SizeUtils.dp2px(5));
                    // Three cells, one for each colour in MenstrualMainAdapter.colors, all
                    // carrying the same cycleData.
                    for (int i = 0; i < 3; i++) {
                        list.add(new MenstrualModel(model.getCycleMode(), model.getCycleType(), model.getCycleData(), model.getMenstrualState()));
                    }
                    mRclMenstrual.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    break;
                // Like mode 0, one cell per configured day, but cycleData is passed through
                // whatever the cycle type.
                case 10:
                    mRclMenstrual.setLayoutManager(new GridLayoutManager(getContext(), SharedPreferencesUtil.getInstance().getMenstrualDays()));
                    for (int i = 0; i < SharedPreferencesUtil.getInstance().getMenstrualDays(); i++) {
                        list.add(new MenstrualModel(model.getCycleMode(), model.getCycleType(), model.getCycleData(), model.getMenstrualState()));
                    }
                    break;
            }
            // A new adapter is built for every result, so the strip never keeps cells from an
            // earlier mode.
            menstrualMainAdapter.setList(list);
            mRclMenstrual.setAdapter(menstrualMainAdapter);
        }
    }

    /**
     * @param entities    睡眠比例数据
     * @param list        睡眠记录数据
     * @param entityAdapt 最后一天睡眠数据
     */
    @Override
    public void renderSleepData(List<SleepModel> entities, List<DataRecordModel> list, SleepModel entityAdapt) {

        // A total sleep of 0 means no record, so the no-data text replaces the end date.
        mSleepDate.setText(entityAdapt.getTotalSleep() == 0 ? getContext().getString(R.string.public_not_data) : DateUtil.format(entityAdapt.getEndTime(), 4));

        long totalSleep = entityAdapt.getNightTotalSleep();
        if (totalSleep == 0) {
            mSleepTime.setText("- -");
        } else {
            // Splits milliseconds into whole hours and leftover minutes: 27,900,000 ms gives 7 h,
            // leaving 2,700,000 ms, which is 45 min, shown as 7h45m.
            int h = (int) (totalSleep / (1000 * 60 * 60));
            long m = totalSleep - h * (1000 * 60 * 60);
            m = m / 60 / 1000;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The span covers only the last character appended, so just the unit letter is set in
            // 12sp. A zero part is left out, so 7 h 0 min shows as 7h, and a total under one
            // minute leaves the text empty.
            if (h > 0) {
                builder.append(String.valueOf(h)).append("h");
                builder.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.public_font_12sp)), builder.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (m > 0) {
                builder.append(String.valueOf(m)).append("m");
                builder.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.public_font_12sp)), builder.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mSleepTime.setText(builder);
        }

        SleepAdapter sleepAdapter = new SleepAdapter();
        mSleepRclView.setAdapter(sleepAdapter);
        mSleepRclView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // An empty stage list is replaced by a one-entry placeholder, so the strip still has a
        // block to draw.
        sleepAdapter.setList(entities.size() == 0 ? createEmptySleepModel() : entities);
    }

    private List<SleepModel> createEmptySleepModel() {
        List<SleepModel> list = new ArrayList<>();
        list.add(new SleepModel(-1, 0, 24, -1, 1f));
        return list;
    }
}
