/*
 * Shows a weight screen with day, week, month and year tabs, each a WeightFragment whose index
 * matches its tab position, and a label above them naming the selected period. The tab strip and
 * the ViewPager keep each other in step through their listeners, and both paths call initDate so
 * the label follows the visible tab. mCalendar holds the one selected time shared by every tab. It
 * starts at the presenter's getLastRecordTime(12) result, is handed to initCalendar when the date
 * area is tapped, and is replaced in renderSelectTime, which also posts the new time as a
 * SelectTimeEvent.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lw.commonsdk.adapter.SimpleFragmentPagerAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.weight.tab.OnTabSelectListener;
import com.lw.commonsdk.weight.tab.SegmentTabLayout;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.fragment.WeightFragment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WeightActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;

    @BindView(R2.id.tv_title)
    TextView mTvTitle;

    @BindView(R2.id.tab_layout)
    SegmentTabLayout mTabLayout;
    @BindView(R2.id.tv_calendar)
    TextView mTvCalendar;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.select_date)
    View mSelectDate;

    private SimpleFragmentPagerAdapter mAdapter;
    /**
     * Created empty in initialize and only passed on to initCalendar; this class never reads it.
     */
    private Map<String, com.haibin.calendarview.Calendar> mMap;
    /**
     * Selected time shared by all four tabs; initDate formats it and renderSelectTime overwrites
     * it.
     */
    private Calendar mCalendar;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_weight;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((View) mTvTitle.getParent()).setBackgroundColor(getResources().getColor(R.color.public_white));
        mIvBack.setOnClickListener(view -> onBackPressed());

        mTvTitle.setText(R.string.public_weight);
        final String[] titles = {
                getResources().getString(R.string.public_day),
                getResources().getString(R.string.public_week),
                getResources().getString(R.string.public_month),
                getResources().getString(R.string.public_year)
        };
        mTabLayout.setTabData(titles);
        mMap = new HashMap<>();
        mCalendar = Calendar.getInstance();
        // The screen opens on the time the presenter returns from getLastRecordTime(12).
        mCalendar.setTimeInMillis(mRequestPresenter.getLastRecordTime(12));
        // Uses the same format as initDate case 0, the day tab, which is selected at the end of
        // this method.
        mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        mAdapter.addTab(getString(R.string.public_day), WeightFragment.newInstance(0));
        mAdapter.addTab(getString(R.string.public_week), WeightFragment.newInstance(1));
        mAdapter.addTab(getString(R.string.public_month), WeightFragment.newInstance(2));
        mAdapter.addTab(getString(R.string.public_year), WeightFragment.newInstance(3));

        mViewPager.setAdapter(mAdapter);
        // The limit equals the tab count, four, so every fragment stays created while swiping.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible one is resumed.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // setCurrentItem fires onPageSelected below when the page changes, so initDate can
                // run twice for one tap. It only sets label text, so running it again changes
                // nothing.
                mViewPager.setCurrentItem(position);
                initDate(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
                initDate(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        mTabLayout.setCurrentTab(0);
        mSelectDate.setOnClickListener(view->{
            // Passes the shared mCalendar and the current tab index; renderSelectTime is where a
            // chosen time is applied.
            mRequestPresenter.initCalendar(this,mMap,mCalendar,mTabLayout.getCurrentTab(),12);
        });
    }

    /**
     * Rewrites the period label for tab index i from mCalendar. Any index outside 0 to 3 leaves
     * the label unchanged.
     */
    private void initDate(int i) {
        switch (i) {
            case 0:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 5));
                break;
            case 1:
                // The week range runs from one second after getWeekStartTime of the selected time
                // to one second before getWeekStartTime of a time seven days later. As a result,
                // neither end falls exactly on a value getWeekStartTime returns.
                long startWeekTime = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis()) + 1000L;
                long endWeekTime = DateUtil.getWeekStartTime(mCalendar.getTimeInMillis() + DateUtils.DAY_IN_MILLIS * 7L) - 1000L;
                StringBuilder builder = new StringBuilder();
                builder.append(DateUtil.format(startWeekTime, 5))
                        .append("-")
                        .append(DateUtil.format(endWeekTime, 5));
                mTvCalendar.setText(builder.toString());
                break;
            case 2:
                mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 12));
                break;
            case 3:
                // The year tab needs no formatter; it shows just the YEAR field as digits.
                mTvCalendar.setText(String.valueOf(mCalendar.get(Calendar.YEAR)));
                break;
        }
    }

    @Override
    public void renderSelectTime(long val) {
        // mCalendar is updated before initDate reads it, and the event carries the same millis, so
        // the label and the posted time agree.
        mCalendar.setTimeInMillis(val);
        initDate(mTabLayout.getCurrentTab());
        EventBus.getDefault().post(new SelectTimeEvent(val));
    }
}
