/*
 * Shows heart rate records on four tab pages (day, week, month and year), each a HeartRateFragment
 * built with its index 0 to 3. The selected date is one Calendar field. It opens on the time of
 * the last stored record, is handed to the presenter's picker, and is replaced in
 * renderSelectTime, which redraws the label and posts the time on the EventBus. The screen also
 * has a resting heart rate entry: it needs a connected device, asks the SDK for the value, and
 * opens HeartRateRestingActivity with the returned string.
 */
package com.lw.module_home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.SimpleFragmentPagerAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.commonsdk.weight.NoScrollViewPager;
import com.lw.commonsdk.weight.tab.OnTabSelectListener;
import com.lw.commonsdk.weight.tab.SegmentTabLayout;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.fragment.HeartRateFragment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HeartRateActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tab_layout)
    SegmentTabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R2.id.tv_calendar)
    TextView mTvCalendar;
    @BindView(R2.id.view)
    View mView;
    @BindView(R2.id.select_date)
    View mSelectDate;
    @BindView(R2.id.tv_heart_rate_resting)
    TextView mTvHeartRateResting;
    private SimpleFragmentPagerAdapter mAdapter;
    /**
     * Selected date shared by the label code and the picker; initCalendar receives this very
     * instance.
     */
    private Calendar mCalendar;
    /**
     * Made empty once and passed to every initCalendar call, so its contents last as long as the
     * activity.
     */
    private Map<String, com.haibin.calendarview.Calendar> mMap;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_data_record;
    }

    @Override
    protected void initialize(Bundle instance) {
        //设置状态栏颜色
        StatusBarUtil.setStatusColor(this, ColorUtils.getColor(R.color.public_divider));
        mView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mSelectDate.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_pulse);
        String[] mTitles = {
                getResources().getString(R.string.public_day),
                getResources().getString(R.string.public_week),
                getResources().getString(R.string.public_month),
                getResources().getString(R.string.public_year)
        };
        mTabLayout.setTabData(mTitles);
        mMap = new HashMap<>();
        mCalendar = Calendar.getInstance();
        // Starts at the presenter's last record time for type 1 rather than at the current time,
        // so the first label shows that record's day.
        mCalendar.setTimeInMillis(mRequestPresenter.getLastRecordTime(1));
        //设置显示时间
        mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), 1);
        mAdapter.addTab(getString(R.string.public_day), HeartRateFragment.newInstance(0));
        mAdapter.addTab(getString(R.string.public_week), HeartRateFragment.newInstance(1));
        mAdapter.addTab(getString(R.string.public_month), HeartRateFragment.newInstance(2));
        mAdapter.addTab(getString(R.string.public_year), HeartRateFragment.newInstance(3));
        mViewPager.setAdapter(mAdapter);
        // Setting the limit to the page count (4) keeps all four period pages alive.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        // Tab index and pager index line up only because both lists are built in the same day,
        // week, month, year order.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                initDate(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Tab 0 is the day page, which matches the day label already set above.
        mTabLayout.setCurrentTab(0);
        mSelectDate.setOnClickListener(view -> {
            // Passes the current tab along with the shared date and map; the picked time is
            // delivered through the renderSelectTime callback.
            mRequestPresenter.initCalendar(HeartRateActivity.this, mMap,
                    mCalendar, mTabLayout.getCurrentTab(), 1);
        });
        // The resting heart rate is the watch's: asked for, then shown on its own page.
        mTvHeartRateResting.setVisibility(View.VISIBLE);
        mTvHeartRateResting.setOnClickListener(view -> {
            // Only a connect state of 1 lets the request go out; any other value shows a toast and
            // stops.
            if (SharedPreferencesUtil.getInstance().getConnectState() != 1) {
                ToastUtils.showShort(R.string.public_not_connect_device);
                return;
            }
            // The new screen is opened only from inside the callback, so nothing happens until the
            // SDK answers.
            SdkManager.getInstance().getRestingHeartRate(new Callback() {
                @Override
                public void renderNum(String num) {
                    // The reading is sent as a string under C.EXT_HEART_RATE_RESTING, and the
                    // receiving screen has to read it by that same key.
                    startActivity(new Intent(HeartRateActivity.this, HeartRateRestingActivity.class)
                            .putExtra(C.EXT_HEART_RATE_RESTING, num));
                }
            });
        });
    }

    /**
     * 初始化时间
     */
    private void initDate(int position) {
        // Positions outside 0 to 3 leave the label as it was.
        switch (position) {
            case 0:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
                break;
            case 1:
                // Example: on a Monday, week is that week's start. The time 7 days on falls in the
                // next week, whose start minus one second closes this week. Both ends are printed
                // with format 5 and joined by a dash.
                long week = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis());
                long weekStartTime = week + 1000L;
                // 7*24*60*60 is an int (604800) until the 1000L factor widens it, so it cannot
                // overflow.
                long weekEndTime = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis() + 7 * 24 * 60 * 60 * 1000L) - 1000L;
                String str = DateUtil.format(weekStartTime, 5) + "-" + DateUtil.format(weekEndTime, 5);
                mTvCalendar.setText(str);
                break;
            case 2:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 12));
                break;
            case 3:
                // The year page shows only the year number.
                mTvCalendar.setText(String.valueOf(mCalendar.get(Calendar.YEAR)));
                break;
        }
    }

    @Override
    public void renderSelectTime(long selectTime) {
        // Updating the field first lets both the label and the event use the new date.
        mCalendar.setTimeInMillis(selectTime);
        initDate(mTabLayout.getCurrentTab());
        // Anything subscribed on the default bus gets the picked time only through this event.
        EventBus.getDefault().post(new SelectTimeEvent(selectTime));
    }
}
