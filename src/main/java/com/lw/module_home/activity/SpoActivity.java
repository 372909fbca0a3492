/*
 * Keeps one selected date in mCalendar and shows it in a label above four pager pages. Picking a
 * tab switches the page and then relabels the date in that tab's form through initDate. Tapping
 * the date row asks the presenter for its calendar popup for the current tab, and the presenter
 * reports the choice back through renderSelectTime. That callback stores the time, relabels it and
 * posts a SelectTimeEvent over EventBus, so the pages get the new date without holding a reference
 * to this activity.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.SimpleFragmentPagerAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.commonsdk.weight.NoScrollViewPager;
import com.lw.commonsdk.weight.tab.OnTabSelectListener;
import com.lw.commonsdk.weight.tab.SegmentTabLayout;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.fragment.SpoFragment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Blood-oxygen history screen: day, week, month and year tabs of SpoFragment pages sharing one
 * date in mCalendar, with the explanation page behind the title's action.
 */
public class SpoActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_action)
    ImageView mIvAction;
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
    private Calendar mCalendar;
    private Map<String, com.haibin.calendarview.Calendar> mMap;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_data_record;
    }

    @Override
    protected void initialize(Bundle instance) {
        // The status bar, the band behind the title and the date row all take the divider colour,
        // so they read as one strip.
        StatusBarUtil.setStatusColor(this, ColorUtils.getColor(R.color.public_divider));
        mView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mSelectDate.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mIvBack.setOnClickListener(view -> onBackPressed());
        mIvAction.setVisibility(View.VISIBLE);
        mIvAction.setOnClickListener(view -> ARouter.getInstance().build(RouterHub.APP_INTRODUCE_ACTIVITY)
                .withInt(C.EXT_INTRODUCE_TYPE, 2).navigation(this));
        mTvTitle.setText(R.string.public_spo);
        String[] mTitles = {
                getResources().getString(R.string.public_day),
                getResources().getString(R.string.public_week),
                getResources().getString(R.string.public_month),
                getResources().getString(R.string.public_year)
        };
        mTabLayout.setTabData(mTitles);
        mMap = new HashMap<>();
        mCalendar = Calendar.getInstance();
        // Opens on the day of the newest reading, the day SpoFragment loads first.
        mCalendar.setTimeInMillis(mRequestPresenter.getLastRecordTime(2));
        // The label starts in the day form, which matches the day tab chosen below.
        mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), 1);
        mAdapter.addTab(getString(R.string.public_day), SpoFragment.newInstance(0));
        mAdapter.addTab(getString(R.string.public_week), SpoFragment.newInstance(1));
        mAdapter.addTab(getString(R.string.public_month), SpoFragment.newInstance(2));
        mAdapter.addTab(getString(R.string.public_year), SpoFragment.newInstance(3));
        mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count keeps all four pages built while another one is shown,
        // so switching tabs does not destroy and recreate them.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The page changes first and the label follows in that tab's form, both from the
                // same position.
                mViewPager.setCurrentItem(position);
                initDate(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTabLayout.setCurrentTab(0);
        mSelectDate.setOnClickListener(view -> {
            // Passes the current tab and the same record type 2 as getLastRecordTime. mMap is the
            // same map on every call.
            mRequestPresenter.initCalendar(SpoActivity.this, mMap,
                    mCalendar, mTabLayout.getCurrentTab(), 2);
        });
    }

    /**
     * Redraws the label for the tab: 0 day, 1 week, 2 month, 3 year.
     */
    private void initDate(int position) {
        switch (position) {
            case 0:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
                break;
            case 1:
                // The week runs from the start of the week holding the date to the start of the
                // next week. 7 * 24 * 60 * 60 * 1000L is 604,800,000 ms, one week.
                long week = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis());
                // One second is added to the start and taken off the end, so a start of 00:00:00
                // prints as 00:00:01 that day and the next week's 00:00:00 prints as 23:59:59 of
                // this week's last day. Both ends then fall inside the week.
                long weekStartTime = week + 1000L;
                long weekEndTime = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis() + 7 * 24 * 60 * 60 * 1000L) - 1000L;
                String str = DateUtil.format(weekStartTime, 5) + "-" + DateUtil.format(weekEndTime, 5);
                mTvCalendar.setText(str);
                break;
            case 2:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 12));
                break;
            case 3:
                mTvCalendar.setText(String.valueOf(mCalendar.get(Calendar.YEAR)));
                break;
        }
    }

    @Override
    public void renderSelectTime(long selectTime) {
        // The time is stored before initDate runs, because initDate reads mCalendar and would
        // otherwise show the old date.
        mCalendar.setTimeInMillis(selectTime);
        initDate(mTabLayout.getCurrentTab());
        // The event carries only the time. Each page reads its own range from it.
        EventBus.getDefault().post(new SelectTimeEvent(selectTime));
    }
}
