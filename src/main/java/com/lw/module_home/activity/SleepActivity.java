package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.SleepAdapter;
import com.lw.module_home.adapter.SleepRecordAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One night's sleep: the time asleep from the first to the last sleep segment, the segments as a
 * strip of coloured bars (SleepAdapter), and the time and share of each stage (SleepRecordAdapter).
 * The night shown is picked with the date popup; the sleep and nap explanation pages open from
 * the title's action and the nap row.
 */
public class SleepActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_action)
    ImageView mIvAction;
    @BindView(R2.id.select_date)
    View mSelectDate;
    @BindView(R2.id.tv_calendar)
    TextView mTvCalendar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_nap)
    TextView mTvNap;

    private TextView mTvSleepTime, mTvSleepDate, mTvStartTime, mTvEndTime;
    private SleepAdapter mSleepAdapter;
    private SleepRecordAdapter mSleepRecordAdapter;
    private Calendar mCalendar;
    private Map<String, com.haibin.calendarview.Calendar> mMap;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_sleep;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_sleep);
        mIvAction.setVisibility(View.VISIBLE);
        mIvAction.setOnClickListener(view -> introduce(4));
        mTvNap.setOnClickListener(view -> introduce(13));
        mMap = new HashMap<>();
        mCalendar = Calendar.getInstance();
        // Opens on the night of the newest sleep record, or today without one.
        mCalendar.setTimeInMillis(mRequestPresenter.getLastRecordTime(4));
        mSleepRecordAdapter = new SleepRecordAdapter();
        mRecyclerView.setAdapter(mSleepRecordAdapter);
        mSleepRecordAdapter.setHeaderView(renderHeader(), 0);
        mSelectDate.setOnClickListener(view -> mRequestPresenter.initCalendar(SleepActivity.this, mMap, mCalendar, 0, 4));
        renderSelectTime(mCalendar.getTimeInMillis());
    }

    private View renderHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.home_header_sleep_view, mRecyclerView, false);
        mTvSleepTime = header.findViewById(R.id.tv_sleep_time);
        mTvSleepDate = header.findViewById(R.id.tv_sleep_date);
        mTvStartTime = header.findViewById(R.id.tv_start_time);
        mTvEndTime = header.findViewById(R.id.tv_end_time);
        RecyclerView strip = header.findViewById(R.id.recycler_view);
        strip.setAdapter(mSleepAdapter = new SleepAdapter());
        return header;
    }

    private void introduce(int type) {
        ARouter.getInstance().build(RouterHub.APP_INTRODUCE_ACTIVITY).withInt(C.EXT_INTRODUCE_TYPE, type).navigation(this);
    }

    @Override
    public void renderSelectTime(long selectTime) {
        mCalendar.setTimeInMillis(selectTime);
        mTvCalendar.setText(DateUtil.format(selectTime, 5));
        mRequestPresenter.getSleepData(selectTime, 0);
    }

    @Override
    public void renderSleepData(List<SleepModel> segments, List<DataRecordModel> devices, SleepModel night) {
        mSleepAdapter.setList(segments);
        // A night without sleep segments has no bounds; its summary stays at zero.
        boolean asleep = segments.size() > 0;
        mTvSleepTime.setText(asleep ? DateUtil.getHourMinute(night.getTotalSleep()) : getString(R.string.public_not_sleep));
        mTvSleepDate.setText(devices.size() > 0 ? devices.get(0).getTitle() : "");
        mTvStartTime.setText(asleep ? DateUtil.format(night.getStartTime(), 6) : "");
        mTvEndTime.setText(asleep ? DateUtil.format(night.getEndTime(), 6) : "");
        // Each stage's share of the night from its first sleep to its last, as the segments'
        // shares are taken; a stage the watch did not record is left out.
        long span = night.getEndTime() - night.getStartTime();
        List<SleepModel> stages = new ArrayList<>();
        int[] states = {1, 2, 4, 3};
        long[] times = {night.getDeepSleep(), night.getLightSleep(), night.getEyeMovement(), night.getWakeSleep()};
        for (int i = 0; i < states.length; i++) {
            if (times[i] > 0) {
                stages.add(new SleepModel(states[i], 0, times[i], states[i], (float) times[i] / span));
            }
        }
        mSleepRecordAdapter.setList(stages);
        mTvNap.setVisibility(night.getNapTime() > 0 ? View.VISIBLE : View.GONE);
        mTvNap.setText(getString(R.string.public_nap_time, DateUtil.getHourMinute(night.getNapTime())));
    }
}
