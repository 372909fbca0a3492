/*
 * Shows distance records on four tab pages (day, week, month and year), each a DistanceFragment
 * built with its index 0 to 3. Choosing a tab switches the non-swiping pager and rewrites the date
 * label for that period. A single Calendar field is the shared selected date. It starts at the
 * current time, is handed to the presenter's date picker, and is replaced in renderSelectTime,
 * which also redraws the label and posts the new time on the EventBus.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.lw.commonsdk.adapter.SimpleFragmentPagerAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.commonsdk.weight.NoScrollViewPager;
import com.lw.commonsdk.weight.tab.OnTabSelectListener;
import com.lw.commonsdk.weight.tab.SegmentTabLayout;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.fragment.DistanceFragment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DistanceActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {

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
    private SimpleFragmentPagerAdapter mAdapter;
    /**
     * Selected date shared by the label code and the picker; initCalendar gets this same instance.
     */
    private Calendar mCalendar;
    /**
     * Made empty once and reused for every initCalendar call, so its contents persist while the
     * activity lives.
     */
    private Map<String, com.haibin.calendarview.Calendar> mMap;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_data_record;
    }


    @Override
    protected void initialize(Bundle instance) {
        StatusBarUtil.setStatusColor(this, ColorUtils.getColor(R.color.public_divider));
        mView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mSelectDate.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_distance);
        String[] mTitles = {getResources().getString(R.string.public_day), getResources().getString(R.string.public_week),
                getResources().getString(R.string.public_month), getResources().getString(R.string.public_year)};
        mTabLayout.setTabData(mTitles);
        mMap = new HashMap<>();
        mCalendar = Calendar.getInstance();
        // Starts at the current moment, so the first label shows today.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        //设置显示时间
        mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), 1);
        mAdapter.addTab(getString(R.string.public_day), DistanceFragment.newInstance(0));
        mAdapter.addTab(getString(R.string.public_week), DistanceFragment.newInstance(1));
        mAdapter.addTab(getString(R.string.public_month), DistanceFragment.newInstance(2));
        mAdapter.addTab(getString(R.string.public_year), DistanceFragment.newInstance(3));
        mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count (4) keeps all four period pages alive.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        // Works only because tabs and pages are added in the same order, so one index addresses
        // both.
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
        // Tab 0 is the day page, consistent with the day label set above.
        mTabLayout.setCurrentTab(0);
        mSelectDate.setOnClickListener(view -> {
            // The current tab goes along so the picker opens at the period being viewed; a pick
            // arrives through the renderSelectTime callback.
            mRequestPresenter.initCalendar(DistanceActivity.this, mMap, mCalendar,
                    mTabLayout.getCurrentTab(), 6);
        });
    }

    /**
     * 初始化时间
     */
    private void initDate(int position) {
        // Positions other than 0 to 3 leave the label unchanged.
        switch (position) {
            case 0:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
                break;
            case 1:
                // Example: on a Friday, week is that week's start. The time 7 days later lies in
                // the next week, whose start minus 1000 ms is the last second of this week. Both
                // ends are shown with format 5, separated by a dash.
                long week = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis());
                long weekStartTime = week + 1000L;
                // The int product 604800 is widened by the 1000L factor before it can overflow.
                long weekEndTime = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis() + 7 * 24 * 60 * 60 * 1000L) - 1000L;
                String str = DateUtil.format(weekStartTime, 5) + "-" + DateUtil.format(weekEndTime, 5);
                mTvCalendar.setText(str);
                break;
            case 2:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 12));
                break;
            case 3:
                // The year page prints only the year number.
                mTvCalendar.setText(String.valueOf(mCalendar.get(Calendar.YEAR)));
                break;
        }
    }

    @Override
    public void renderSelectTime(long selectTime) {
        // The field is set before the label and the event, so both use the newly picked date.
        mCalendar.setTimeInMillis(selectTime);
        initDate(mTabLayout.getCurrentTab());
        // Subscribers on the default bus learn the picked time only from this event.
        EventBus.getDefault().post(new SelectTimeEvent(selectTime));
    }
}
