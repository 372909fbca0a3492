/*
 * Runs a live GPS sport session (outdoor run, cycle or walk) from a SportEntity passed in the
 * intent. It plays a 3-2-1-GO countdown unless the session is already in state 3, then starts the
 * presenter, which calls back renderGpsSignal, renderGpsData and, each tick, renderGpsTime.
 * EventBus handlers write distance, calories, steps and heart rate into the shared mSportEntity,
 * adding them to baselines captured in initialize. renderGpsTime derives distance and pace or
 * speed, logs a detail row each full minute and caches the entity. The pause, lock, unlock and
 * long-press end buttons drive pauseSport, recoverSport and endSport, which mirror each step to
 * the watch through SdkManager when the sport source is 9; endSport either discards a short
 * session or saves it and opens the save screen.
 */
package com.lw.module_sport.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.GpsDataEvent;
import com.lw.commonsdk.event.SportRealTimeDataEvent;
import com.lw.commonsdk.event.SportRealTimeStatusEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportDetailsEntityDao;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.models.SportDetailsModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.service.LocationService;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.commonsdk.utils.TransitionManagerHelper;
import com.lw.commonsdk.weight.ProgressButton;
import com.lw.module_sport.R;
import com.lw.module_sport.R2;
import com.lw.module_sport.adapter.GpsSportAdapter;
import com.lw.module_sport.animator.ScaleView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through ARouter at RouterHub.SPORTS_GPS; as SportContract.View it receives the
 * presenter's render callbacks below.
 */
@Route(path = RouterHub.SPORTS_GPS)
public class SportGpsActivity extends BaseRequestActivity<SportContract.Presenter> implements SportContract.View {
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @BindView(R2.id.constrain_root)
    ConstraintLayout mConstrainRoot;
    @BindView(R2.id.iv_signal)
    ImageView mIvSignal;
    @BindView(R2.id.tv_gps)
    TextView mTvGps;
    @BindView(R2.id.iv_right)
    ImageView mIvRight;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.view_bg)
    View mCountBg;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(R2.id.progress_button_mid)
    ProgressButton mProgressButtonMid;
    @BindView(R2.id.progress_button_left)
    ProgressButton mProgressButtonLeft;
    @BindView(R2.id.progress_button_right)
    ProgressButton mProgressButtonRight;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_tip)
    TextView mTvTip;
    /**
     * Both views live in the RecyclerView header built by renderHeaderView, not in the bound
     * layout, so they stay null until that method runs.
     */
    private TextView mTvDistance;
    private TextView mTvLabel;
    private GpsSportAdapter mGpsSportAdapter;
    private GridLayoutManager mGridLayoutManager;
    private LocationManager mLocationManager;
    /**
     * The one session object shared by every handler: it is mutated in place, cached each tick,
     * synced to the device and finally saved.
     */
    private SportEntity mSportEntity;
    /**
     * Session id in seconds, passed to the device's startSport and endSport.
     */
    private int mSportTimeId;
    /**
     * Baselines read from the incoming entity; event values are added to these rather than to the
     * current totals, so figures already in the entity are kept.
     */
    private int mDuration;
    private int mDistance;
    private int mSteps;
    private int mCalories;
    /**
     * Totals at the last per-minute detail row; renderGpsTime subtracts them to get each minute's
     * delta.
     */
    private int mLastCalories;
    private int mLastDistance;
    private int mLastSteps;
    /**
     * Latest heart rate from SportRealTimeDataEvent, written into each per-minute detail row.
     */
    private int mHearRate;
    private AlphaAnimation mAlphaAnimation;
    private CustomPopupWindow mCustomPopupWindow;
    private CustomPopupWindow mHintCustomPopupWindow;
    /**
     * Countdown step, starting at 1 and advanced on each animator repeat to choose the next label.
     */
    private int mCountdown = 1;
    private DecimalFormat mDecimalFormat;
    private String mAvgPace;
    private float mSpeed;
    /**
     * True when the distance unit preference is "km"; otherwise distances are converted to miles.
     */
    private boolean mLabel;
    private Intent mIntent;
    /**
     * Set when a type 1 SDK disconnects, so a reconnect within 10 seconds can switch the source
     * back to 9.
     */
    private long mLastDisconnectTime;
    private int mSdkType;
    private SportDetailsEntityDao mSportDetailsEntityDao;
    private List<SportDetailsEntity> mSportDetailsEntities;
    private SportEntityDao mSportEntityDao;

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentDarkColorStatus(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sport_activity_gps;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // initStatusBar makes the status bar transparent, so these top views get its height as
        // padding to stay below it.
        StatusBarUtil.addStatusBarHeightPadding(mIvRight);
        StatusBarUtil.addStatusBarHeightPadding(mTvTitle);
        StatusBarUtil.addStatusBarHeightPadding(mTvGps);
        StatusBarUtil.addStatusBarHeightPadding(mIvSignal);
        // The screen stays on for the whole session; onDestroy clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSdkType = SharedPreferencesUtil.getInstance().getSdkType();
        mGpsSportAdapter = new GpsSportAdapter();
        mAlphaAnimation = new AlphaAnimation(1f, 0.2f);
        // Formats distance and speed with at most two decimals, always rounded down, so 1.559
        // shows as "1.55".
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        mLabel = StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance());
        // The "sport_entity" extra is required: the lines after it dereference the entity at once.
        mSportEntity = getIntent().getParcelableExtra("sport_entity");
        mDuration = mSportEntity.getDuration();
        mDistance = mSportEntity.getSmallDistance();
        mSteps = mSportEntity.getSteps();
        mCalories = mSportEntity.getSmallCalories();
        switch (mSportEntity.getType()) {
            case 1:
                mTvTitle.setText(R.string.public_outdoor_run);
                break;
            case 2:
                mTvTitle.setText(R.string.public_outdoor_cycle);
                break;
            case 3:
                mTvTitle.setText(R.string.public_walk);
                break;
        }
        // Sessions with source 9 show their stats in two columns; every other source uses one.
        mGridLayoutManager = new GridLayoutManager(this, mSportEntity.getSportSource() != 9 ? 1 : 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mSportDetailsEntities = new ArrayList<>();
        mSportEntityDao = DbManager.getDaoSession().getSportEntityDao();
        mSportDetailsEntityDao = DbManager.getDaoSession().getSportDetailsEntityDao();
        // renderGpsTime replaces items through setData every tick; a zero change duration stops
        // each update from being animated.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setAdapter(mGpsSportAdapter);
        // Must run before startCount and renderGpsTime, both of which use the distance views this
        // header creates.
        mGpsSportAdapter.addHeaderView(renderHeaderView(), 0);
        // Seconds from the entity id, or from the current time in milliseconds when the id is
        // null; for example an id of 5000 gives 5.
        mSportTimeId = (int) ((mSportEntity.getId() != null ? mSportEntity.getId() : System.currentTimeMillis()) / 1000);
        // For a source 9 session the device is asked for live data and status, then told to start
        // with the session id, type, current duration and state.
        if (mSportEntity.getSportSource() == 9) {
            SdkManager.getInstance().getSportRealTimeData();
            SdkManager.getInstance().getSportRealTimeStatus();
            SdkManager.getInstance().startSport(mSportTimeId, mSportEntity.getType(), mSportEntity.getDuration(), mSportEntity.getSportState());
        }
        // State 3 skips the countdown: its overlay is hidden and timing starts at once. Any other
        // state plays the countdown, which starts the presenter when it ends.
        if (mSportEntity.getSportState() == 3) {
            mCountBg.setVisibility(View.GONE);
            mTvCount.setVisibility(View.GONE);
            mRequestPresenter.startSport(mSportEntity.getSportSource() == 9, mSportEntity.getType());
            mRequestPresenter.startCountdown();
        } else {
            startCount();
        }
        // The top-right icon opens the map screen with the same entity.
        mIvRight.setOnClickListener(v ->
                ARouter.getInstance().build("/sport/SportsMap").withParcelable("sport_entity", mSportEntity).navigation());
        mProgressButtonLeft.setProgress(false);
        mProgressButtonLeft.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_gps_pause));
        // State 2 means paused, so a tap resumes; in any other state a tap pauses. pauseSport and
        // recoverSport then set the final state themselves.
        ClickUtils.applySingleDebouncing(mProgressButtonLeft, v -> {
            boolean isPause = mSportEntity.getSportState() == 2;
            mSportEntity.setSportState(isPause ? 2 : 4);
            if (isPause) {
                recoverSport(mSportEntity.getSportSource() == 9);
            } else {
                pauseSport(mSportEntity.getSportSource() == 9);
            }
        });
        mProgressButtonRight.setProgress(false);
        mProgressButtonRight.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_gps_lock_o));
        // A tap locks the controls: the pause and end buttons hide and only the middle unlock
        // button remains.
        ClickUtils.applySingleDebouncing(mProgressButtonRight, v -> {
            TransitionManagerHelper.beginDelayedTransition(mConstrainRoot);
            mProgressButtonLeft.setVisibility(View.GONE);
            mProgressButtonRight.setVisibility(View.GONE);
            mProgressButtonMid.setVisibility(View.VISIBLE);
        });
        // The middle button unlocks when its progress completes (onFinish): the hint closes and
        // the pause and end buttons return. onStart shows the long-press hint above it.
        mProgressButtonMid.setListener(new ProgressButton.ProgressButtonFinishCallback() {
            @Override
            public void onStart() {
                hintPopupWindow(mProgressButtonMid, R.string.public_long_click_unlock);
            }

            @Override
            public void onEnd() {
                // Relies on onStart having run first, since the hint popup is only created there.
                mHintCustomPopupWindow.dismiss();
            }

            @Override
            public void onFinish() {
                mHintCustomPopupWindow.dismiss();
                TransitionManagerHelper.beginDelayedTransition(mConstrainRoot);
                mProgressButtonMid.setVisibility(View.GONE);
                mProgressButtonLeft.setVisibility(View.VISIBLE);
                mProgressButtonRight.setVisibility(View.VISIBLE);
            }
        });
        // When this button's progress completes, the session ends with the confirmation popup
        // allowed. pauseSport turns its progress ring on and recoverSport turns it off.
        mProgressButtonRight.setListener(new ProgressButton.ProgressButtonFinishCallback() {
            @Override
            public void onStart() {
                hintPopupWindow(mProgressButtonRight, R.string.public_long_click_end);
            }

            @Override
            public void onEnd() {
                mHintCustomPopupWindow.dismiss();
            }

            @Override
            public void onFinish() {
                mHintCustomPopupWindow.dismiss();
                endSport(mSportEntity.getSportSource() == 9, true);
            }
        });
        // The stored intent lets onDestroy stop this service again.
        startLocationService();
        // GPS signal tracking starts only if fine location is already granted; no permission is
        // requested here.
        getPermissions();
    }

    /**
     * Freezes timing and pulses the stats. With isDevice true it also tells the device, passing
     * current calories and duration; the status event handler passes false.
     */
    private void pauseSport(boolean isDevice) {
        pauseAnimation();
        mTvTip.setVisibility(View.VISIBLE);
        // Stops the presenter work started by startCountdown; recoverSport starts it again.
        mRequestPresenter.dispose();
        mProgressButtonLeft.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_gps_continue));
        // While paused, the right button shows the end icon with a grey ring and progress mode on,
        // acting as the long-press end control.
        mProgressButtonRight.setProgress(true);
        mProgressButtonRight.setRingBgColor(getResources().getColor(R.color.public_gary_progress));
        mProgressButtonRight.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_gps_end));
        if (isDevice) {
            SdkManager.getInstance().pauseSport(mSportEntity.getSmallCalories(), mSportEntity.getDuration());
        }
        mSportEntity.setSportState(2);
        mRecyclerView.startAnimation(mAlphaAnimation);
    }

    /**
     * Hides every session view, then scales the count text and background together over four
     * one-second runs: one start plus three repeats.
     */
    private void startCount() {
        mIvRight.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        mTvDistance.setVisibility(View.GONE);
        mTvLabel.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mProgressButtonLeft.setVisibility(View.GONE);
        mProgressButtonRight.setVisibility(View.GONE);
        mTvGps.setVisibility(View.GONE);
        mIvSignal.setVisibility(View.GONE);
        ObjectAnimator countAnimator = ObjectAnimator.ofFloat(new ScaleView(mTvCount), "mScale", 1.0f, 3.0f);
        countAnimator.setRepeatCount(3);
        countAnimator.setDuration(1000);
        countAnimator.start();
        ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(new ScaleView(mCountBg), "mScale", 1f, 50.0f);
        bgAnimator.setDuration(1000);
        bgAnimator.setRepeatCount(3);
        bgAnimator.start();
        // Only countAnimator has a listener; bgAnimator has the same timing, so both finish
        // together.
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mCountBg.setVisibility(View.GONE);
                mTvCount.setVisibility(View.GONE);
                mIvRight.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.VISIBLE);
                mTvDistance.setVisibility(View.VISIBLE);
                mTvLabel.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mProgressButtonLeft.setVisibility(View.VISIBLE);
                mProgressButtonRight.setVisibility(View.VISIBLE);
                mTvGps.setVisibility(View.VISIBLE);
                mIvSignal.setVisibility(View.VISIBLE);
                // Timing starts only after "GO", so the countdown seconds are not counted in the
                // duration.
                mRequestPresenter.startSport(mSportEntity.getSportSource() == 9, mSportEntity.getType());
                mRequestPresenter.startCountdown();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // On the three repeats mCountdown goes to 2, 3 and 4, showing "2", "1" and "GO";
                // the first run shows whatever mTvCount already holds.
                mCountdown++;
                switch (mCountdown) {
                    case 2:
                        mTvCount.setText(String.valueOf(2));
                        break;
                    case 3:
                        mTvCount.setText(String.valueOf(1));
                        break;
                    case 4:
                        mTvCount.setText("GO");
                        break;
                }
            }
        });
    }

    /**
     * Pulses the list between full and 20% opacity, two seconds each way, reversing until
     * recoverSport clears it.
     */
    private void pauseAnimation() {
        mAlphaAnimation.setDuration(2000);
        mAlphaAnimation.setFillAfter(true);
        mAlphaAnimation.setFillBefore(true);
        mAlphaAnimation.setRepeatMode(Animation.REVERSE);
        mAlphaAnimation.setRepeatCount(Animation.INFINITE);
        mRecyclerView.startAnimation(mAlphaAnimation);
    }

    private View renderHeaderView() {
        // Inflated with the list as parent but not attached, so its layout params suit the
        // RecyclerView before the adapter adds it as a header.
        ViewGroup headView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.sport_header_distance, mRecyclerView, false);
        mTvDistance = headView.findViewById(R.id.tv_distance);
        mTvLabel = headView.findViewById(R.id.tv_label);
        mTvLabel.setText(SharedPreferencesUtil.getInstance().getLabelDistance());
        return headView;
    }

    /**
     * Restarts timing, restores the running look of the buttons, resumes the device sport when
     * isDevice is true, sets state 4 and stops the pulse.
     */
    private void recoverSport(boolean isDevice) {
        mRequestPresenter.startCountdown();
        mTvTip.setVisibility(View.GONE);
        mProgressButtonLeft.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_gps_pause));
        mProgressButtonRight.setProgress(false);
        mProgressButtonRight.setRingBgColor(getResources().getColor(R.color.public_black));
        mProgressButtonRight.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_gps_lock_o));
        if (isDevice) {
            SdkManager.getInstance().resumeSport(mSportEntity.getSmallCalories(), mSportEntity.getDuration());
        }
        mSportEntity.setSportState(4);
        mRecyclerView.clearAnimation();
    }

    /**
     * isShow false is used when the device ended the session: a short session is then discarded
     * without asking. The null check makes a call after the views are unbound return without doing
     * anything.
     */
    private void endSport(boolean isDevice, boolean isShow) {
        LogUtils.d("结束运动：" + mProgressButtonRight);
        if (mProgressButtonRight == null) return;
        mRequestPresenter.dispose();
        boolean isContinue;
        // A session is short if cycling (type 2) has under 5000 calories (5 on screen, since the
        // display divides by 1000); if other types have under 200 steps when mSdkType is 2, or
        // otherwise under 100 distance units (0.1 shown); or if it lasts under 300 seconds.
        if (mSportEntity.getType() == 2) {
            isContinue = mSportEntity.getSmallCalories() < 5000;
        } else {
            if (mSdkType == 2) {
                isContinue = mSportEntity.getSteps() < 200;
            } else {
                isContinue = mSportEntity.getSmallDistance() < 100;
            }
        }
        if (isContinue || mSportEntity.getDuration() < 300) {
            // With no popup, the record is deleted, a stop status is posted and the screen closes.
            if (!isShow) {
                deleteSportData();
                EventBus.getDefault().post(new SportRealTimeStatusEvent(false, 0));
                finish();
            } else {
                // "Finish" deletes the record, ends the device sport when isDevice is true and
                // closes; "continue" sets state 3 and resumes.
                mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                        .customListener(view -> {
                            ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.public_hint));
                            TextView tvMessage = view.findViewById(R.id.tv_message);
                            TextView tvCancel = view.findViewById(R.id.tv_cancel);
                            TextView tvOk = view.findViewById(R.id.tv_ok);
                            tvCancel.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                            tvMessage.setText(R.string.public_is_save_sport);
                            tvCancel.setText(R.string.public_finish);
                            tvOk.setText(R.string.public_continue_sport);
                            tvCancel.setOnClickListener(view1 -> {
                                deleteSportData();
                                mCustomPopupWindow.dismiss();
                                if (isDevice) {
                                    SdkManager.getInstance().endSport(mSportTimeId, mSportEntity.getDuration());
                                }
                                EventBus.getDefault().post(new SportRealTimeStatusEvent(false, 0));
                                finish();
                            });
                            tvOk.setOnClickListener(view12 -> {
                                mSportEntity.setSportState(3);
                                recoverSport(mSportEntity.getSportSource() == 9);
                                mCustomPopupWindow.dismiss();
                            });
                        }).isHeightWrap(false).isWidthWrap(false).build();
                mCustomPopupWindow.show();
            }
            return;
        }
        // A long enough session is saved with status 0, ended on the device, removed from the
        // cache and handed to the save screen. This activity is not finished here.
        saveSportData(0);
        if (isDevice) {
            SdkManager.getInstance().endSport(mSportTimeId, mSportEntity.getDuration());
        }
        CacheDoubleUtils.getInstance().remove("gps_sport");
        ARouter.getInstance().build("/sport/SportsDataSave").withParcelable("sport_entity", mSportEntity).navigation();
    }

    private void saveSportData(int status) {
        // Heart-rate zone times are counted here except when mSdkType is 2, where
        // SportRealTimeDataEvent copies them from the device. Each detail row is one minute, so
        // each adds one minute to its zone on top of the entity's existing values.
        if (mSdkType != 2) {
            Calendar birthday = Calendar.getInstance();
            birthday.setTimeInMillis(SharedPreferencesUtil.getInstance().getUserBirthday());
            // Whole years of age: yyyyMMdd day numbers grow by 10000 a year, so the age is one
            // less until this year's birthday.
            int userAge = (int) ((DateUtil.getTimeId(Calendar.getInstance()) - DateUtil.getTimeId(birthday)) / 10000);
            // For example, age 30 gives 190, and 60, 70, 80 and 90 percent are 114, 133, 152 and
            // 171, so a row with heart rate 140 adds an aerobic endurance minute. Rows with heart
            // rate 0 are skipped.
            int maxHeartRate = 220 - userAge;
            for (SportDetailsEntity entity : mSportDetailsEntities) {
                if (entity.getHeartRate() > 0) {
                    if (entity.getHeartRate() < maxHeartRate * 0.6) {
                        mSportEntity.setWarmUpEsTime(mSportEntity.getWarmUpEsTime() + 1);
                    }
                    if (entity.getHeartRate() >= maxHeartRate * 0.6 && entity.getHeartRate() < maxHeartRate * 0.7) {
                        mSportEntity.setFatBurningTime(mSportEntity.getFatBurningTime() + 1);
                    }
                    if (entity.getHeartRate() >= maxHeartRate * 0.7 && entity.getHeartRate() < maxHeartRate * 0.8) {
                        mSportEntity.setAerobicEnduranceTime(mSportEntity.getAerobicEnduranceTime() + 1);
                    }
                    if (entity.getHeartRate() >= maxHeartRate * 0.8 && entity.getHeartRate() < maxHeartRate * 0.9) {
                        mSportEntity.setAnaerobicTime(mSportEntity.getAnaerobicTime() + 1);
                    }
                    if (entity.getHeartRate() >= maxHeartRate * 0.9) {
                        mSportEntity.setHighAerobicEnduranceTime(mSportEntity.getHighAerobicEnduranceTime() + 1);
                    }
                }
            }
        }
        // Builds a new entity from the session's current values plus the connected device's
        // details from preferences; cycling stores 0 steps. insertOrReplace keeps one row per id.
        SportEntity entity = new SportEntity(mSportEntity.getId(), mSportEntity.getId(), mSportEntity.getType(),
                mSportEntity.getDuration(), 0, 0, mSportEntity.getType() == 2 ? 0 : mSportEntity.getSteps(), 0, 0, 0, SharedPreferencesUtil.getInstance().getSdkType(),
                SharedPreferencesUtil.getInstance().getConnectName(), SharedPreferencesUtil.getInstance().getBluetoothAddress(), SharedPreferencesUtil.getInstance().getDeviceNum(),
                mSportEntity.getWarmUpEsTime(), mSportEntity.getFatBurningTime(), mSportEntity.getAerobicEnduranceTime(), mSportEntity.getAnaerobicTime(),
                mSportEntity.getHighAerobicEnduranceTime(), false, status, mSportEntity.getSportSource(), mSportEntity.getSmallDistance(), mSportEntity.getSmallCalories(), 0, 0);
        mSportEntityDao.insertOrReplace(entity);
        // All per-minute rows are written in one transaction, then a SyncDataEvent is posted with
        // the list [1].
        mSportDetailsEntityDao.insertOrReplaceInTx(mSportDetailsEntities);
        List<Integer> list = new ArrayList<>();
        list.add(1);
        EventBus.getDefault().post(new SyncDataEvent(1, list));
    }

    /**
     * Removes the cached copy and the session's row; the per-minute rows in memory are never
     * written on this path.
     */
    private void deleteSportData() {
        CacheDoubleUtils.getInstance().remove("gps_sport");
        mSportEntityDao.deleteByKey(mSportEntity.getId());
    }

    private void startLocationService() {
        mIntent = new Intent(getApplicationContext(), LocationService.class);
        getApplicationContext().startService(mIntent);
    }

    private void stopLocationService() {
        if (mIntent != null)
            getApplicationContext().stopService(mIntent);
    }

    /**
     * Without permission it returns early, so mLocationManager stays null and the signal icon is
     * never updated.
     */
    public void getPermissions() {
        // 没权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE); //获取GPS服务
        mRequestPresenter.gpsSignal(mLocationManager);
    }

    @Override
    public void renderGpsSignal(int status) {
        // 销毁后返回为null
        if (mIvSignal == null) return;
        // Statuses -1 to 2 pick the four signal icons in order; any other value leaves the current
        // icon.
        switch (status) {
            case -1:
                mIvSignal.setImageResource(R.mipmap.ic_gps_signal);
                break;
            case 0:
                mIvSignal.setImageResource(R.mipmap.ic_gps_signal1);
                break;
            case 1:
                mIvSignal.setImageResource(R.mipmap.ic_gps_signal2);
                break;
            case 2:
                mIvSignal.setImageResource(R.mipmap.ic_gps_signal3);
                break;
        }
    }

    @Override
    public void renderGpsData(List<SportDetailsModel> details) {
        mGpsSportAdapter.setList(details);
    }

    @Override
    public void renderGpsTime(long second) {
        // The tick's second count is added to the baseline duration read in initialize.
        mSportEntity.setDuration((int) second + mDuration);
        // Each time the total duration reaches a whole minute (not at second 0) a row holds that
        // minute's deltas. For example, at 120 s with 15000 calories and 7000 last time, the row
        // stores 8.0. The mLast values then move forward.
        if ((mSportEntity.getDuration() % 60 == 0 && second != 0)) {
            mSportDetailsEntities.add(new SportDetailsEntity(System.currentTimeMillis(), mSportEntity.getId(),
                    ((float) mSportEntity.getSmallCalories() - mLastCalories) / 1000f, ((float) mSportEntity.getSmallDistance() - mLastDistance) / 1000f,
                    mSportEntity.getDuration(), mHearRate, mSportEntity.getType() == 2 ? 0 : mSportEntity.getSteps() - mLastSteps, 0, mSportEntity.getSmallDistance()));
            mLastCalories = mSportEntity.getSmallCalories();
            mLastDistance = mSportEntity.getSmallDistance();
            mLastSteps = mSportEntity.getSteps();
        }
        // Distance units are divided by 1000 for km, then multiplied by 0.62137 for miles: 2500
        // gives 2.5 km or 1.553, shown as "1.55".
        double distance = mLabel ? mSportEntity.getSmallDistance() / 1000f : ((mSportEntity.getSmallDistance() / 1000f) * 0.62137);
        mTvDistance.setText(mDecimalFormat.format(distance));
        // Cycling gets speed per hour: 2.5 over 600 s is 2.5 / 0.1667 = 15. Other types get pace
        // in seconds per unit: 600 / 2.5 = 240, capped at 5999. Pace is "0'00''" unless duration
        // and distance are both nonzero.
        if (mSportEntity.getType() == 2) {
            mSpeed = mSportEntity.getDuration() == 0 ? 0 : (float) (distance / (mSportEntity.getDuration() / 3600f));
        } else {
            boolean isAllZero = mSportEntity.getDuration() != 0 && distance != 0;
            mAvgPace = isAllZero ? DateUtil.getMinuteSecond(Math.min((long) (mSportEntity.getDuration() / distance), 5999)) : "0'00''";
        }
        // Item ids: 0 is duration, 1 is whole calories, 2 is pace, 4 is speed, and 5 is steps, set
        // only for source 10, where GpsDataEvent adds steps. Ids 3 and 5 are also set by
        // SportRealTimeDataEvent.
        List<SportDetailsModel> dataList = mGpsSportAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            SportDetailsModel sportDetailsModel = dataList.get(i);
            switch (sportDetailsModel.getId()) {
                case 0:
                    sportDetailsModel.setContent(DateUtil.getOnSecond(mSportEntity.getDuration()));
                    mGpsSportAdapter.setData(i, sportDetailsModel);
                    break;
                case 1:
                    sportDetailsModel.setContent(String.valueOf(mSportEntity.getSmallCalories() / 1000));
                    mGpsSportAdapter.setData(i, sportDetailsModel);
                    break;
                case 2:
                    sportDetailsModel.setContent(mAvgPace);
                    mGpsSportAdapter.setData(i, sportDetailsModel);
                    break;
                case 4:
                    sportDetailsModel.setContent(mDecimalFormat.format(mSpeed));
                    mGpsSportAdapter.setData(i, sportDetailsModel);
                    break;
                case 5:
                    if (mSportEntity.getSportSource() == 10) {
                        sportDetailsModel.setContent(String.valueOf(mSportEntity.getSteps()));
                        mGpsSportAdapter.setData(i, sportDetailsModel);
                    }
                    break;
            }
        }
        // The latest entity is cached under "gps_sport" each tick; endSport and deleteSportData
        // remove it. A source 9 session is synced to the device only while the connect state is 1.
        CacheDoubleUtils.getInstance().put("gps_sport", mSportEntity);
        if (mSportEntity.getSportSource() == 9 && SharedPreferencesUtil.getInstance().getConnectState() == 1) {
            SdkManager.getInstance().syncGpsData(mSportEntity);
        }
    }

    /**
     * Builds the hint popup and measures its natural width, then works out offsets to place it
     * above v.
     */
    private void hintPopupWindow(View v, int text) {
        mHintCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_gps_hint_popup))
                .customListener(view -> ((TextView) view.findViewById(R.id.tv_hint)).setText(text))
                .isOutsideTouch(true)
                .isHeightWrap(true)
                .isWidthWrap(true)
                .build();
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mHintCustomPopupWindow.getContentView().measure(width, height);
        int measuredWidth = mHintCustomPopupWindow.getContentView().getMeasuredWidth();
        // Reduces to v's half width minus the popup's half width, which centres the popup over v.
        // For example, a 200 px button at left 20 and a 300 px popup give -50.
        int notchDistance = v.getLeft() + v.getMeasuredWidth() / 2 - (v.getLeft() + measuredWidth / 2);
        int animLeft = v.getLeft() + notchDistance;
        // The offset is clamped so the popup stays 10 px inside the screen. In the example, the
        // left edge would be -30, so the offset becomes -10 and the popup starts at x = 10.
        if (animLeft <= 0) {
            notchDistance = notchDistance - (v.getLeft() + notchDistance) + 10;
        } else {
            int animRight = v.getLeft() + measuredWidth + notchDistance;
            if (animRight >= DisplayUtil.SCREEN_WIDTH) {
                notchDistance = notchDistance - (v.getLeft() + measuredWidth + notchDistance - DisplayUtil.SCREEN_WIDTH) - 10;
            }
        }
        // A negative vertical offset of v's height plus 40dp places the popup above the button.
        mHintCustomPopupWindow.show(v, notchDistance, -(v.getHeight() + ConvertUtils.dp2px(40)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent event) {
        switch (event.getState()) {
            case 1:
                if ((System.currentTimeMillis() - mLastDisconnectTime) <= 10 * 1000 && mSdkType == 1) {
                    mSportEntity.setSportSource(9);
                }
                if (mSportEntity.getSportSource() == 9) {
                    mSportEntity.setSportState(3);
                    recoverSport(mSportEntity.getSportSource() == 9);
                }
                break;
            case 2:
                if (mSdkType == 1) {
                    mLastDisconnectTime = System.currentTimeMillis();
                    mSportEntity.setSportSource(10);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportRealTimeStatusEvent event) {
        switch (event.getSportStatus()) {
            case 0:
                if (event.isSourceDevice()) {
                    pauseSport(false);
                    endSport(false, false);
                }
                break;
            case 2:
                pauseSport(false);
                break;
            case 3:
                recoverSport(false);
                if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
                    mCustomPopupWindow.dismiss();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsDataEvent event) {
        // Event values are added to the initialize baselines, not to current totals, so each
        // event's figures are taken as counted since this screen began. Steps come from here only
        // for source 10.
        mSportEntity.setSmallDistance(mDistance + event.getDistance());
        mSportEntity.setSmallCalories(mCalories + event.getCalories());
        if (mSportEntity.getSportSource() == 10) {
            mSportEntity.setSteps(mSteps + event.getStep());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportRealTimeDataEvent event) {
        // Steps always come from this event, added to the baseline. For mSdkType 2 the zone times
        // are copied from the device, which is why saveSportData skips its own count for that
        // type.
        mHearRate = event.getHearRate();
        mSportEntity.setSteps(mSteps + event.getStep());
        if (mSdkType == 2) {
            mSportEntity.setWarmUpEsTime(event.getWarmUpEsTime());
            mSportEntity.setFatBurningTime(event.getFatBurningTime());
            mSportEntity.setAerobicEnduranceTime(event.getAerobicEnduranceTime());
            mSportEntity.setAnaerobicTime(event.getAnaerobicTime());
            mSportEntity.setHighAerobicEnduranceTime(event.getHighAerobicEnduranceTime());
        }
        List<SportDetailsModel> dataList = mGpsSportAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            SportDetailsModel sportDetailsModel = dataList.get(i);
            switch (sportDetailsModel.getId()) {
                case 3:
                    sportDetailsModel.setContent(String.valueOf(mHearRate));
                    mGpsSportAdapter.setData(i, sportDetailsModel);
                    break;
                case 5:
                    sportDetailsModel.setContent(String.valueOf(mSportEntity.getSteps()));
                    mGpsSportAdapter.setData(i, sportDetailsModel);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the session can only be left through the end controls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("clx", "onCreate");
    }

    @Override
    protected void onDestroy() {
        // Undoes what initialize started: keep-screen-on, the location service, presenter work and
        // the GPS status listener set up by gpsSignal.
        LogUtils.d("clx", "onDestroy");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopLocationService();
        mRequestPresenter.dispose();
        mRequestPresenter.removeGpsStatusListener(mLocationManager);
        super.onDestroy();
    }

    private String getAvgStepsRate(int steps, int second) {
        // Steps per minute: 1200 steps in 600 s gives "120"; zero seconds gives "0".
        return second == 0 ? "0" : mDecimalFormat.format(steps / (second / 60f));
    }
}
