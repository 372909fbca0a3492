/*
 * Shows a calendar screen for tracking menstrual cycles and pregnancy, backed by MenstrualEntity
 * rows in a local database keyed by day id. Data flows through recordState: each calendar
 * selection, month load or settings event calls it. It loads that day's row and picks the status
 * texts, the start/end buttons and the symptom card from the row's mode and type, or from the
 * nearest earlier row when the day has none. Shared state is mCalendar, the selected day, which
 * recordState must set before the symptom click handlers and the remarks screen read it. The
 * presenter saves cycles and pregnancies and hands calendar schemes back through
 * renderMenstrualData, which triggers another redraw.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.haibin.calendarview.CalendarView;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.event.MenstrualEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.MenstrualEntityDao;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.MenstrualAdapter;
import com.lw.module_home.contract.MenstrualContract;
import com.lw.module_home.model.MenstrualModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the contract's view and listens to the calendar: date selection drives recordState, and
 * month changes drive the header label.
 */
public class MenstrualCycleActivity extends BaseRequestActivity<MenstrualContract.Presenter> implements MenstrualContract.View, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {


    @BindView(R2.id.iv_action)
    ImageView mIvAction;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R2.id.tv_calendar)
    TextView mTvCalendar;
    @BindView(R2.id.tv_data)
    TextView mTvData;
    @BindView(R2.id.tv_now_state)
    TextView mTvNowState;
    @BindView(R2.id.tv_period)
    TextView mTvPeriod;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_record)
    TextView mTvRecord;
    @BindView(R2.id.period_start)
    TextView mPeriodStart;
    @BindView(R2.id.tv_to_today)
    TextView mTvToToday;
    @BindView(R2.id.period_end)
    TextView mPeriodEnd;
    @BindView(R2.id.cv_symptom)
    CardView mCvSymptom;
    @BindView(R2.id.ll_menstrual_symptom)
    LinearLayout mLinearLayout;
    @BindView(R2.id.cv_menstrual_setting)
    CardView mMenstrualSetting;
    /**
     * Gets the same gray background as the status bar in initialize.
     */
    @BindView(4982)
    RelativeLayout mRelativeLayout;
    @BindView(R2.id.menstrual_remind)
    RecyclerView mPainRecyclerView;
    @BindView(R2.id.flow_remind)
    RecyclerView mFlowRecyclerView;

    @BindView(R2.id.color_remind)
    RecyclerView mColourRecyclerView;
    @BindView(R2.id.tv_red)
    TextView mTvRed;
    @BindView(R2.id.tv_transparent_red)
    TextView mTvTransparentRed;
    @BindView(R2.id.tv_sky_blue)
    TextView mTvSkyBlue;
    /**
     * Data access object for the per-day rows; rows are loaded and updated by DateUtil.getTimeId
     * of a day.
     */
    private MenstrualEntityDao mMenstrualEntityDao;
    private MenstrualAdapter mPainMenstrualAdapter;
    /**
     * Selected day, rewritten by every recordState call; the symptom handlers and remarks intent
     * use it as the row key.
     */
    private Calendar mCalendar;
    /**
     * Today, captured once in initialize; used to tell today and future days apart from the
     * selection.
     */
    private Calendar mNowCalendar;
    /**
     * First day of the month the calendar shows, used only for the header label.
     */
    private Calendar mCalendar2;
    private MenstrualAdapter mFlowMenstrualAdapter;
    private MenstrualAdapter mColorMenstrualAdapter;
    //怀孕
    private List<Integer> mPregnancyPro;
    /**
     * Three lookup tables built in addData and read by index in recordState; their entries are
     * shown as percentages.
     */
    private List<Integer> mPregnancyPro1;
    private List<Integer> mPregnancyPro2;
    private List<Integer> mPregnancyPro3;


    @Override
    protected int getLayoutID() {
        return R.layout.home_layout_menstrual_cycle;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Must be set before recordState runs below, since every state lookup goes through this
        // DAO.
        mMenstrualEntityDao = DbManager.getDaoSession().getMenstrualEntityDao();
        StatusBarUtil.setStatusColor(this, ColorUtils.getColor(R.color.public_gray_bg));
        mRelativeLayout.setBackgroundColor(ColorUtils.getColor(R.color.public_gray_bg));
        mIvBack.setOnClickListener(view -> {
            onBackPressed();
        });
        mIvAction.setImageResource(R.mipmap.ic_linear_cycle);
        mMenstrualSetting.setOnClickListener(view -> startActivity(MenstrualSettingActivity.class));
        mIvAction.setVisibility(View.GONE);

        mTvTitle.setText(R.string.public_female_health);
        addData();

        mCalendar = Calendar.getInstance();
        mCalendar2 = Calendar.getInstance();
        mNowCalendar = Calendar.getInstance();
        mNowCalendar.setTimeInMillis(System.currentTimeMillis());
        mCalendarView.setSelectSingleMode();
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);

        // The header shows the current month until onMonthChange moves mCalendar2.
        mTvCalendar.setText(DateUtil.format(mCalendar2.getTimeInMillis(), 12));
        // Draws the initial status for the calendar's current selection before any presenter data
        // has arrived.
        recordState(mCalendarView.getSelectedCalendar());


        mPainMenstrualAdapter = new MenstrualAdapter();
        mPainRecyclerView.setAdapter(mPainMenstrualAdapter);
        // Grades are 1-based: tapping position 0 stores pain grade 1 on the selected day's row,
        // and the adapter highlights the same value.
        mPainMenstrualAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPainMenstrualAdapter.refreshData(position + 1);
            MenstrualEntity menstrualEntity = mMenstrualEntityDao.load(DateUtil.getTimeId(mCalendar));
            menstrualEntity.setPainGrade(position + 1);
            mMenstrualEntityDao.update(menstrualEntity);
        });

        mFlowMenstrualAdapter = new MenstrualAdapter();
        mFlowRecyclerView.setAdapter(mFlowMenstrualAdapter);
        // Same 1-based scheme as pain, writing the flow grade of the row keyed by mCalendar.
        mFlowMenstrualAdapter.setOnItemClickListener((adapter, view, position) -> {
            mFlowMenstrualAdapter.refreshData(position + 1);
            MenstrualEntity menstrualEntity = mMenstrualEntityDao.load(DateUtil.getTimeId(mCalendar));
            menstrualEntity.setFlowGrade(position + 1);
            mMenstrualEntityDao.update(menstrualEntity);
        });


        mColorMenstrualAdapter = new MenstrualAdapter();
        mColourRecyclerView.setAdapter(mColorMenstrualAdapter);
        // Same 1-based scheme again, writing the colour grade.
        mColorMenstrualAdapter.setOnItemClickListener((adapter, view, position) -> {
            mColorMenstrualAdapter.refreshData(position + 1);
            MenstrualEntity menstrualEntity = mMenstrualEntityDao.load(DateUtil.getTimeId(mCalendar));
            menstrualEntity.setColorGrade(position + 1);
            mMenstrualEntityDao.update(menstrualEntity);
        });


        // The remarks screen receives the day id of the current selection, not today.
        mLinearLayout.setOnClickListener(view -> startActivity(MenstrualRemarksActivity.newIntent(this, DateUtil.getTimeId(mCalendar))));
        mPeriodStart.setOnClickListener(view -> {
            // Records the selected day as the latest period start before the presenter rebuilds
            // the cycle data, so the save reads the new start.
            SharedPreferencesUtil.getInstance().setMenstrualLatest(mCalendarView.getSelectedCalendar().getTimeInMillis());
            mRequestPresenter.saveMenstrualData(this);
        });
        // Ends the period on the selected day; the presenter receives that day's millisecond time.
        mPeriodEnd.setOnClickListener(view -> mRequestPresenter.endMenstrual(this, mCalendarView.getSelectedCalendar().getTimeInMillis()));

        mTvToToday.setOnClickListener(v -> mCalendarView.scrollToCurrent());

        // Preference mode 2 selects the pregnancy legend (early, mid, late in yellow shades); any
        // other mode shows the menstruation, predicted period and ovulation legend.
        if (SharedPreferencesUtil.getInstance().getMenstrualMode() != 2) {

            mTvRed.setText(R.string.public_menstruation);
            mTvTransparentRed.setText(R.string.public_predicting_menstrual_period);
            mTvSkyBlue.setText(R.string.public_period_of_ovulation);
            mTvRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_round_red, 0, 0, 0);
            mTvTransparentRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_transparent_red, 0, 0, 0);
            mTvSkyBlue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_round_sky_blue, 0, 0, 0);
        } else {
            mTvRed.setText(R.string.public_pregnancy_early);
            mTvTransparentRed.setText(R.string.public_pregnancy_mid_period);
            mTvSkyBlue.setText(R.string.public_pregnancy_late);
            mTvRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_light_yellow, 0, 0, 0);
            mTvTransparentRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_moderate_yellow, 0, 0, 0);
            mTvSkyBlue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_severe_yellow, 0, 0, 0);
        }
        // Asks the presenter for stored records; renderMenstrualData is the view callback that
        // takes calendar schemes and redraws the state.
        mRequestPresenter.getMenstrualRecord(this);

    }

    /**
     * Fills the lookup tables. mPregnancyPro holds 3, 4, 2; mPregnancyPro1 holds 12 to 30 in steps
     * of 2 (10 entries); mPregnancyPro2 holds ten fixed values; mPregnancyPro3 counts down by 2
     * from 35 to 7 (15 entries).
     */
    private void addData() {
        mPregnancyPro = new ArrayList<>();
        mPregnancyPro1 = new ArrayList<>();
        mPregnancyPro2 = new ArrayList<>();
        mPregnancyPro3 = new ArrayList<>();
        mPregnancyPro.add(3);
        mPregnancyPro.add(4);
        mPregnancyPro.add(2);

        for (int i = 6; i < 16; i++) {
            mPregnancyPro1.add(i * 2);
        }


        mPregnancyPro2.add(35);
        mPregnancyPro2.add(48);
        mPregnancyPro2.add(66);
        mPregnancyPro2.add(74);
        mPregnancyPro2.add(88);
        mPregnancyPro2.add(90);
        mPregnancyPro2.add(87);
        mPregnancyPro2.add(72);
        mPregnancyPro2.add(51);
        mPregnancyPro2.add(43);

        // i runs 18 down to 4, giving 2i - 1 = 35, 33 … 7; index 9 (i = 9) is 17.
        for (int i = 18; i > 3; i--) {
            mPregnancyPro3.add(i * 2 - 1);
        }
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        recordState(calendar);
    }


    /**
     * Redraws every status view for one calendar day. It is called on selection, after scheme data
     * arrives and after settings events, so it must rebuild all visibilities it touches from
     * scratch.
     */
    private void recordState(com.haibin.calendarview.Calendar calendar) {
        mCalendar.setTimeInMillis(calendar.getTimeInMillis());
        // Day ids compare whole days, so any time on today's date counts as today and hides the
        // jump-to-today button.
        if (DateUtil.getTimeId(mCalendar) == DateUtil.getTimeId(mNowCalendar)) {
            mTvData.setText(getString(R.string.public_today));
            mTvToToday.setVisibility(View.GONE);
        } else {
            mTvData.setText(DateUtil.format(calendar.getTimeInMillis(), 9));
            mTvToToday.setVisibility(View.VISIBLE);
        }
        MenstrualEntity entity = mMenstrualEntityDao.load(DateUtil.getTimeId(mCalendar));
        if (entity != null) {
            // Row mode 0, 1 and 2 lead to the three branches below; the row's type then chooses
            // the text inside each branch.
            switch (entity.getMode()) {
                case 0:
                    mTvNowState.setText(getString(R.string.public_menstrual_state));
                    mTvPeriod.setText(getString(R.string.public_no_records));
                    switch (entity.getType()) {
                        case 1:
                            LogUtils.d("所选日期：----》" + entity.getTime() + "-----------最后一次月经时间：-------》" + getMenstrualCycleTime());
                            // Only days on or after the latest stored start get the day count;
                            // earlier type-1 rows keep the no-records text set above.
                            if (entity.getTime() >= getMenstrualCycleTime()) {
                                List<MenstrualEntity> list = mMenstrualEntityDao.queryBuilder()
                                        .where(MenstrualEntityDao.Properties.Time.ge(getMenstrualCycleTime()),
                                                MenstrualEntityDao.Properties.Type.eq(1)).list();
                                // Shows the day number and the rest of the type-1 rows since the
                                // latest start; e.g. 5 such rows and day 2 give 2 and 3.
                                mTvPeriod.setText(String.format(getString(R.string.public_s_day), entity.getDays(), (list.size() - entity.getDays())));
                                mTvNowState.setText(String.format(getString(R.string.public_day_2), entity.getDays()));
                            }
                            break;
                        // Type 2 days fall in a predicted cycle; the code finds which multiple of
                        // the cycle length from the latest start the day lies in.
                        case 2:
                            int menstrualInterval, dayInterval, intervalDays;
                            long menstrualTime, firstMenstrualTime, nextMenstrualTime;
                            menstrualTime = getMenstrualCycleTime();
                            menstrualInterval = SharedPreferencesUtil.getInstance().getMenstrualInterval();
                            dayInterval = (int) DateUtil.getDaysIntervalCycle(menstrualTime, entity.getTime());
                            // Integer division by the stored interval, which must be positive.
                            // Example: interval 28 and 60 days since the start give cycle 2, so
                            // the window is start + 56 days up to start + 84 days.
                            intervalDays = dayInterval / menstrualInterval;
                            firstMenstrualTime = menstrualTime + intervalDays * menstrualInterval * (1000L * 60 * 60 * 24);
                            nextMenstrualTime = menstrualTime + (intervalDays + 1) * menstrualInterval * (1000L * 60 * 60 * 24);
                            LogUtils.d("第几次预测：---》" + intervalDays + "----相距天数：---》" + dayInterval + "-----第一次预测日期：----》" + firstMenstrualTime +
                                    "-----------下一次预测时间：-------》" + nextMenstrualTime);

                            //判断是否在一个系列中
                            if (entity.getTime() >= getMenstrualCycleTime()) {
                                // Counts the type-2 rows inside that one predicted window, so the
                                // remaining-day figure covers only the current prediction.
                                List<MenstrualEntity> list = mMenstrualEntityDao.queryBuilder()
                                        .where(MenstrualEntityDao.Properties.Time.ge(firstMenstrualTime),
                                                MenstrualEntityDao.Properties.Time.lt(nextMenstrualTime),
                                                MenstrualEntityDao.Properties.Type.eq(2)).list();

                                mTvPeriod.setText(String.format(getString(R.string.public_s_day), entity.getDays(), (list.size() - entity.getDays())));
                                mTvNowState.setText(String.format(getString(R.string.public_day_2), entity.getDays()));
                            }
                            break;
                        case 3:
                            mTvPeriod.setText(getString(R.string.public_in_the_ovulation_period));
                            break;
                    }
                    initMenstruation(calendar);
                    break;
                case 1:
                    // For period days the index is days % 3 - 1, with -1 mapped to 2: day 1 shows
                    // 3, day 2 shows 4, day 3 shows 2, then the pattern repeats.
                    if (entity.getType() == 1 || entity.getType() == 2) {
                        int d = entity.getDays() % 3 - 1;
                        mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy1), mPregnancyPro.get(d == -1 ? 2 : d)) + "%");
                        mTvPeriod.setText(getString(R.string.public_in_the_menstrual_period));
                    } else {
                        // Other types read mPregnancyPro2 at days - 1, e.g. day 6 reads 90; the
                        // row's day count must lie in 1..10 for this table.
                        mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy2), mPregnancyPro2.get(entity.getDays() - 1)) + "%");
                        mTvPeriod.setText(getString(R.string.public_in_the_ovulation_period));
                    }
                    initMenstruation(calendar);
                    break;
                case 2:
                    // Pregnancy rows never show the symptom card; types 4, 5 and 6 map to early,
                    // mid and late pregnancy.
                    mCvSymptom.setVisibility(View.GONE);
                    switch (entity.getType()) {
                        case 4:
                            mTvNowState.setText(getString(R.string.public_pregnancy_early));
                            break;
                        case 5:
                            mTvNowState.setText(getString(R.string.public_pregnancy_mid_period));
                            break;
                        case 6:
                            mTvNowState.setText(getString(R.string.public_pregnancy_late));
                            break;
                    }
                    initPregnancy(entity);
                    break;
            }
        } else {
            // With no row for the day, changeMenstrual first sets the start/end buttons from the
            // nearest earlier row; the mode branches below may override them.
            changeMenstrual();
            int menstrualMode = SharedPreferencesUtil.getInstance().getMenstrualMode();
            if (menstrualMode == 1) {
                // Ids are day ids, so ordering by Id descending with Id below the selected day's
                // id gives the closest earlier row first.
                List<MenstrualEntity> list = mMenstrualEntityDao.queryBuilder().where(MenstrualEntityDao.Properties.Id.lt(DateUtil.getTimeId(mCalendar))).orderDesc(MenstrualEntityDao.Properties.Id).list();
                if (list.size() > 0) {
                    MenstrualEntity m = list.get(0);
                    // Counts whole days between that row and the selected day, both cut to
                    // midnight; the day right after the row gives i = 1 and index 0.
                    int i = (int) DateUtil.getDaysIntervalCycle(DateUtil.getHourTime(m.getTime(), 0, 0), DateUtil.getHourTime(calendar.getTimeInMillis(), 0, 0));
                    int index = i - 1;
                    if (m.getType() == 1 || m.getType() == 2) {

                        // Index 0 of mPregnancyPro1 gives 12; indexes past 9 or below 0 fall back
                        // to index 9, which gives 30.
                        if (index < mPregnancyPro1.size() && index >= 0) {
                            mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy3), mPregnancyPro1.get(index)) + "%");
                        } else {
                            mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy3), mPregnancyPro1.get(9)) + "%");
                        }

                        mTvPeriod.setText(getString(R.string.public_in_the_safety_period));
                    } else if (m.getType() == 3) {
                        // After an ovulation row the countdown table is used; index 0 gives 35 and
                        // the fallback index 9 gives 17.
                        if (index < mPregnancyPro3.size() && index >= 0) {
                            mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy3), mPregnancyPro3.get(index)) + "%");
                        } else {
                            mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy3), mPregnancyPro3.get(9)) + "%");
                        }
                        mTvPeriod.setText(getString(R.string.public_in_the_safety_period));
                    } else {
                        mTvNowState.setText(getString(R.string.public_pregnancy_state));
                        mTvPeriod.setText(getString(R.string.public_no_records));
                    }
                } else {
                    mTvNowState.setText(getString(R.string.public_pregnancy_state));
                    mTvPeriod.setText(getString(R.string.public_no_records));
                }

                // If no row exists on or after the selected day, the day lies past all stored
                // data, so the texts chosen above are replaced with the no-records text.
                long aLong = mMenstrualEntityDao.queryBuilder().where(MenstrualEntityDao.Properties.Id.ge(DateUtil.getTimeId(mCalendar))).count();
                if (aLong == 0) {
                    mTvNowState.setText(getString(R.string.public_pregnancy_state));
                    mTvPeriod.setText(getString(R.string.public_no_records));
                }


                // Within the first five days of the latest start (0 to 4) the start button is
                // offered; from day 5 on both buttons are hidden. Earlier days keep what
                // changeMenstrual set.
                if (DateUtil.getDaysIntervalCycle(mCalendar.getTimeInMillis(), getMenstrualCycleTime()) < 5 && DateUtil.getDaysIntervalCycle(mCalendar.getTimeInMillis(), getMenstrualCycleTime()) >= 0) {
                    mPeriodStart.setVisibility(View.VISIBLE);
                    mPeriodEnd.setVisibility(View.GONE);
                } else if (DateUtil.getDaysIntervalCycle(mCalendar.getTimeInMillis(), getMenstrualCycleTime()) >= 5) {
                    mPeriodStart.setVisibility(View.GONE);
                    mPeriodEnd.setVisibility(View.GONE);
                }

            } else if (menstrualMode == 2) {
                mTvNowState.setText(getString(R.string.public_pregnancy_status));
                mTvPeriod.setText(getString(R.string.public_no_records));
            } else {
                //不带数字且录入过一个月经期开始的时间显示
                if (DateUtil.getDaysIntervalCycle(mCalendar.getTimeInMillis(), getMenstrualCycleTime()) < 5 && DateUtil.getDaysIntervalCycle(mCalendar.getTimeInMillis(), getMenstrualCycleTime()) >= 0) {
                    // In the plain menstrual mode the start button appears in that window only
                    // once at least one row has been stored.
                    List<MenstrualEntity> list = DbManager.getDaoSession().getMenstrualEntityDao().loadAll();
                    if (list != null && list.size() != 0) {
                        mPeriodStart.setVisibility(View.VISIBLE);
                        mPeriodEnd.setVisibility(View.GONE);
                    }
                } else if (DateUtil.getDaysIntervalCycle(mCalendar.getTimeInMillis(), getMenstrualCycleTime()) >= 5) {
                    mPeriodStart.setVisibility(View.GONE);
                    mPeriodEnd.setVisibility(View.GONE);
                }
                mTvNowState.setText(getString(R.string.public_menstrual_state));
                // The period text depends on the presenter's inMenstrualGroup answer for the
                // selected time.
                if (mRequestPresenter.inMenstrualGroup(calendar.getTimeInMillis())) {
                    mTvPeriod.setText(getString(R.string.public_in_the_safety_period));
                } else {
                    mTvPeriod.setText(getString(R.string.public_no_records));
                }
            }


        }
        // A positive day interval from today to the selected day marks a future date. This check
        // runs last, so it hides the editing controls whatever the branches above chose and shows
        // the record text instead.
        if (DateUtil.getDaysInterval(DateUtil.getHourTime(System.currentTimeMillis(), 24), DateUtil.getHourTime(calendar.getTimeInMillis(), 24)) > 0) {
            mCvSymptom.setVisibility(View.GONE);
            mTvRecord.setVisibility(View.VISIBLE);
            mPeriodStart.setVisibility(View.GONE);
            mPeriodEnd.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.GONE);
        } else {
            mTvRecord.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // java.util.Calendar months start at 0, hence month - 1 for the listener's month; the day
        // is fixed to the 1st.
        mCalendar2.set(year, month - 1, 1);
        mTvCalendar.setText(DateUtil.format(mCalendar2.getTimeInMillis(), 12));
    }

    @Override
    public void renderMenstrualData(Map<String, com.haibin.calendarview.Calendar> map) {
        // New schemes change which days count as menstruation or ovulation, so the current
        // selection is redrawn right after.
        mCalendarView.setSchemeDate(map);
        recordState(mCalendarView.getSelectedCalendar());
    }

    /**
     * Called when the mode settings change. Type 2 switches to the pregnancy legend and saves a
     * pregnancy; any other type restores the cycle legend and rebuilds cycle data. Both paths post
     * a sync event and redraw.
     */
    @Subscribe
    public void eventBus(MenstrualEvent event) {
        if (event.getType() != 2) {
            mTvRed.setText(R.string.public_menstruation);
            mTvTransparentRed.setText(R.string.public_predicting_menstrual_period);
            mTvSkyBlue.setText(R.string.public_period_of_ovulation);
            mTvRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_round_red, 0, 0, 0);
            mTvTransparentRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_transparent_red, 0, 0, 0);
            mTvSkyBlue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_round_sky_blue, 0, 0, 0);
            mRequestPresenter.saveMenstrualData(this);
        } else {
            mTvRed.setText(R.string.public_pregnancy_early);
            mTvTransparentRed.setText(R.string.public_pregnancy_mid_period);
            mTvSkyBlue.setText(R.string.public_pregnancy_late);
            mTvRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_light_yellow, 0, 0, 0);
            mTvTransparentRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_moderate_yellow, 0, 0, 0);
            mTvSkyBlue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_severe_yellow, 0, 0, 0);
            long due;
            // A stored due date is reused when nonzero. Otherwise it is counted from today, 280
            // days plus any days the interval goes past 28; e.g. interval 30 gives 282 days, and
            // intervals up to 27 give exactly 280.
            if (event.getMenstrualInterval() > 27) {
                due = getDueDate() == 0 ? DateUtil.getHourTime(System.currentTimeMillis(), 0, 1) + (event.getMenstrualInterval() - 28 + 280) * 24 * 60 * 60 * 1000L : getDueDate();
            } else {
                due = getDueDate() == 0 ? DateUtil.getHourTime(System.currentTimeMillis(), 0, 1) + 280 * 24 * 60 * 60 * 1000L : getDueDate();
            }

            mRequestPresenter.savePregnancy(this, event.getMenstrualLatest(), due);
        }
        List<Integer> list = new ArrayList<>();
        list.add(7);
        EventBus.getDefault().post(new SyncDataEvent(1, list));
        // The redraw runs after the presenter calls, so the legend and texts match the new mode.
        recordState(mCalendarView.getSelectedCalendar());
    }

    private long getDueDate() {
        return SharedPreferencesUtil.getInstance().getDueDate();
    }

    private void initMenstruation(com.haibin.calendarview.Calendar calendar) {
        //未来不允许编辑
        if (DateUtil.getTimeId(mCalendar) > DateUtil.getTimeId(mNowCalendar)) {
            mCvSymptom.setVisibility(View.GONE);
        } else {
            // The day's scheme text, set through renderMenstrualData, decides the case:
            // menstruation days get the symptom card, ovulation days defer to changeMenstrual, and
            // others hide it.
            if (StringUtils.equals(calendar.getScheme(), getString(R.string.public_menstruation))) {
                mCvSymptom.setVisibility(View.VISIBLE);
                MenstrualEntity menstrualEntity = mMenstrualEntityDao.load(DateUtil.getTimeId(mCalendar));
                // Button rules on a period day: fewer than 4 days or more than interval + 5 days
                // hides both buttons; otherwise the end button shows only after the latest start's
                // first millisecond.
                if (menstrualEntity.getDays() < 4) {
                    mPeriodStart.setVisibility(View.GONE);
                    mPeriodEnd.setVisibility(View.GONE);
                } else if (menstrualEntity.getDays() > SharedPreferencesUtil.getInstance().getMenstrualInterval() + 5) {
                    mPeriodStart.setVisibility(View.GONE);
                    mPeriodEnd.setVisibility(View.GONE);
                } else if (calendar.getTimeInMillis() > getMenstrualCycleTime()) {
                    mPeriodStart.setVisibility(View.GONE);
                    mPeriodEnd.setVisibility(View.VISIBLE);
                } else {
                    mPeriodStart.setVisibility(View.GONE);
                    mPeriodEnd.setVisibility(View.GONE);
                }

                // Each symptom row offers five levels; the MenstrualModel category 1, 2 or 3 tells
                // pain, flow and colour apart, and setGrade marks the stored 1-based grade.
                List<MenstrualModel> menstrualModelList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    MenstrualModel menstrualModel = new MenstrualModel(1, i);
                    menstrualModelList.add(menstrualModel);
                }
                mPainMenstrualAdapter.setList(menstrualModelList);
                mPainMenstrualAdapter.setGrade(menstrualEntity.getPainGrade());

                List<MenstrualModel> menstrualModelList1 = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    MenstrualModel menstrualModel = new MenstrualModel(2, i);
                    menstrualModelList1.add(menstrualModel);
                }
                mFlowMenstrualAdapter.setList(menstrualModelList1);
                mFlowMenstrualAdapter.setGrade(menstrualEntity.getFlowGrade());

                List<MenstrualModel> menstrualModelList2 = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    MenstrualModel menstrualModel = new MenstrualModel(3, i);
                    menstrualModelList2.add(menstrualModel);
                }
                mColorMenstrualAdapter.setList(menstrualModelList2);
                mColorMenstrualAdapter.setGrade(menstrualEntity.getColorGrade());

            } else if (StringUtils.equals(calendar.getScheme(), getString(R.string.public_period_of_ovulation))) {
                changeMenstrual();
            } else {
                mCvSymptom.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Writes the pregnancy progress text for a pregnancy row, either as elapsed weeks and days or
     * as days left to a computed due date, chosen by the remind-type preference.
     */
    private void initPregnancy(MenstrualEntity menstrualEntity) {
        long latest = SharedPreferencesUtil.getInstance().getMenstrualLatest();
        long time = menstrualEntity.getTime();
        if (SharedPreferencesUtil.getInstance().getPregnancyRemindType() == 0) {
            //天数
            int day = time > latest ? DateUtil.getDaysInterval(DateUtil.getHourTime(latest, 24), DateUtil.getHourTime(time, 24)) + 1 : DateUtil.getDaysInterval(DateUtil.getHourTime(time, 24), DateUtil.getHourTime(latest, 24)) + 1;
            mTvPeriod.setText(getString(R.string.public_pregnant) + day / 7 + getString(R.string.public_week) + (day % 7) + getString(R.string.public_days));

        } else {
            //孕历法
            long goneDay = SharedPreferencesUtil.getInstance().getSdkType() == 2 ? 1L : 0L;
            long dueDate;
            int menstrualInterval = SharedPreferencesUtil.getInstance().getMenstrualInterval();
            // Due date is the latest start plus 280 days when the interval exceeds 27, otherwise
            // plus 252 + interval days; e.g. interval 25 gives 277 days.
            if (menstrualInterval > 27) {
                dueDate = latest + 280 * 24 * 60 * 60 * 1000L;
            } else {
                dueDate = latest + (252 + menstrualInterval) * 24 * 60 * 60 * 1000L;
            }
            // goneDay is a long in milliseconds, so this moves the due date by 1 ms when the SDK
            // type is 2. The same type passes 1 as the last argument of getHourTime below.
            dueDate -= goneDay;
            int goneDays = SharedPreferencesUtil.getInstance().getSdkType() == 2 ? 1 : 0;
            int dayInterval = (int) DateUtil.getDaysIntervalCycle(DateUtil.getHourTime(menstrualEntity.getTime(), 0, goneDays), dueDate);
            // Negative or zero remaining days show as 0, so past due dates never print a negative
            // count.
            mTvPeriod.setText(getString(R.string.public_pre_production, dayInterval < 1 ? 0 : dayInterval));


        }
    }

    /**
     * 最近一次月经开始日的起始时间（加 1 毫秒）
     */
    public long getMenstrualCycleTime() {
        // Read fresh from preferences on each call, so a start saved by the period-start button
        // takes effect on the next redraw.
        return DateUtil.getHourTime(SharedPreferencesUtil.getInstance().getMenstrualLatest(), 0) + 1;
    }

    /**
     * Sets the start/end buttons on days without a period row, from the most recent earlier row
     * that is not type 3; the symptom card is always hidden here.
     */
    private void changeMenstrual() {
        mCvSymptom.setVisibility(View.GONE);
        // Ordered by Time descending, so list.get(0) is the latest earlier row; with none, the
        // button visibilities stay unchanged.
        List<MenstrualEntity> list = mMenstrualEntityDao.queryBuilder().where(MenstrualEntityDao.Properties.Id.lt(DateUtil.getTimeId(mCalendar)), MenstrualEntityDao.Properties.Type.notEq(3)).orderDesc(MenstrualEntityDao.Properties.Time).list();
        if (list.size() > 0) {
            MenstrualEntity menstrualEntity = list.get(0);
            // diff compares that row's day count with the configured period length, widening or
            // narrowing the window. Example: configured 5 and row day 3 give diff -2, so days up
            // to 7 after the row still count as in the period.
            int diff = menstrualEntity.getDays() - SharedPreferencesUtil.getInstance().getMenstrualDays();
            long interval = DateUtil.getDaysIntervalCycle(list.get(0).getTime(), mCalendar.getTimeInMillis());
            if (interval <= 5 - diff) {
                // Inside the window the end button appears only for days after the latest start;
                // past the window the start button is offered.
                if (mCalendar.getTimeInMillis() > getMenstrualCycleTime()) {
                    mPeriodStart.setVisibility(View.GONE);
                    mPeriodEnd.setVisibility(View.VISIBLE);
                } else {
                    mPeriodStart.setVisibility(View.GONE);
                    mPeriodEnd.setVisibility(View.GONE);
                }
            } else {
                mPeriodStart.setVisibility(View.VISIBLE);
                mPeriodEnd.setVisibility(View.GONE);
            }
        }
    }


}
