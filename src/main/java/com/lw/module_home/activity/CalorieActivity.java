/*
 * Shows calorie records on four tab pages (day, week, month and year), each a CalorieFragment
 * built with its index 0 to 3. The tab strip drives the non-swiping pager, and the same index
 * decides how the date label is written. One Calendar field holds the chosen date. It starts at
 * the current time, the presenter's date picker is opened with it, and renderSelectTime writes a
 * picked time back, redraws the label and posts that time on the EventBus.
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
import com.lw.module_home.fragment.CalorieFragment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CalorieActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {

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
     * Holds the selected date. initDate formats it, and initCalendar receives this same instance
     * rather than a copy made here.
     */
    private Calendar mCalendar;
    /**
     * Created empty once and handed to every initCalendar call, so whatever it holds lasts as long
     * as the activity.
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
        mTvTitle.setText(R.string.public_kcal);
        String[] mTitles = {
                getResources().getString(R.string.public_day),
                getResources().getString(R.string.public_week),
                getResources().getString(R.string.public_month),
                getResources().getString(R.string.public_year)
        };
        mTabLayout.setTabData(mTitles);
        mMap = new HashMap<>();
        mCalendar = Calendar.getInstance();
        // Starts at the current moment, so the first label shows today.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        //设置显示时间
        mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), 1);
        mAdapter.addTab(getString(R.string.public_day), CalorieFragment.newInstance(0));
        mAdapter.addTab(getString(R.string.public_week), CalorieFragment.newInstance(1));
        mAdapter.addTab(getString(R.string.public_month), CalorieFragment.newInstance(2));
        mAdapter.addTab(getString(R.string.public_year), CalorieFragment.newInstance(3));
        mViewPager.setAdapter(mAdapter);
        // Setting the limit to the page count (4) keeps every period page alive instead of letting
        // the pager drop pages far from the current one.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        // Tab index and pager index match only because the tabs and the pages are added in the
        // same day, week, month, year order.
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
        // Tab 0 is the day page, which matches the day-style label already set above.
        mTabLayout.setCurrentTab(0);
        mSelectDate.setOnClickListener(view -> {
            // The current tab is passed so the picker works at the period being viewed.
            // renderSelectTime is the View callback that takes a picked time.
            mRequestPresenter.initCalendar(CalorieActivity.this, mMap,
                    mCalendar, mTabLayout.getCurrentTab(), 6);
        });
    }

    /**
     * 初始化时间
     */
    private void initDate(int position) {
        // Any position outside 0 to 3 leaves the label as it was.
        switch (position) {
            case 0:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
                break;
            case 1:
                // Example: if mCalendar falls on a Wednesday, week is the start of that week.
                // Adding 7 days lands on the next Wednesday, and that week's start minus one
                // second is the last second of the current week. Both ends are then printed with
                // format 5, joined by a dash.
                long week = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis());
                long weekStartTime = week + 1000L;
                // 7*24*60*60 is computed as an int (604800), and the 1000L factor then widens it
                // to long milliseconds, so nothing overflows.
                long weekEndTime = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis() + 7 * 24 * 60 * 60 * 1000L) - 1000L;
                String str = DateUtil.format(weekStartTime, 5) + "-" + DateUtil.format(weekEndTime, 5);
                mTvCalendar.setText(str);
                break;
            case 2:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 12));
                break;
            case 3:
                // The year page shows only the calendar year number.
                mTvCalendar.setText(String.valueOf(mCalendar.get(Calendar.YEAR)));
                break;
        }
    }

    @Override
    public void renderSelectTime(long selectTime) {
        // The field is updated first, so both the label and any event listener see the new date.
        mCalendar.setTimeInMillis(selectTime);
        initDate(mTabLayout.getCurrentTab());
        // Anything subscribed on the default bus receives the selected time through this event.
        EventBus.getDefault().post(new SelectTimeEvent(selectTime));
    }
}
