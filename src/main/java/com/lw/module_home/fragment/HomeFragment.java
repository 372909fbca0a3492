/*
 * Runs the home screen: a pull-to-refresh two-column grid of health cards, with a step-summary
 * header and a watch-face header above it and a sort footer below it. initialize creates the
 * presenters and builds the headers, whose views are stored in fields that the render callbacks
 * and event handlers later write to. It then loads the card rows from the database and posts the
 * first data requests. Results come back through presenter callbacks such as renderTodayStepsData,
 * renderMainData and renderWeather, and through main-thread event-bus subscribers for refresh,
 * connection, health and sync events. Cards 5, 6 and 7 are added or removed at runtime, depending
 * on device config checks and the user's sex.
 */
package com.lw.module_home.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.adapter.DialImageAdapter;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.CommonContract;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.HealthDataEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.event.UserInfoEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.gen.MainCardEntityDao;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.models.StepsModel;
import com.lw.commonsdk.models.SyncGoogleFitModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.GoogleFitUtils;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.MedalManagerUtils;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.ViewRoundUtil;
import com.lw.commonsdk.weight.MarqueeTextView;
import com.lw.commonsdk.weight.ViewSizeChangeAnimation;
import com.lw.commonsdk.weight.chart.CustomBarChart;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.activity.BloodPressureActivity;
import com.lw.module_home.activity.CalorieActivity;
import com.lw.module_home.activity.CardSortActivity;
import com.lw.module_home.activity.DistanceActivity;
import com.lw.module_home.activity.HeartRateActivity;
import com.lw.module_home.activity.MenstrualCycleActivity;
import com.lw.module_home.activity.MotionActivity;
import com.lw.module_home.activity.SleepActivity;
import com.lw.module_home.activity.SpoActivity;
import com.lw.module_home.activity.StepsActivity;
import com.lw.module_home.activity.WeightActivity;
import com.lw.module_home.adapter.CardAdapter;
import com.lw.module_home.adapter.SleepAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
@Route(path = RouterHub.HOME_FRAGMENT)
public class HomeFragment extends BaseRequestFragment<HomeContract.Presenter> implements
        OnItemClickListener,
        OnItemChildClickListener,
        OnRefreshListener,
        HomeContract.View, DeviceContract.View, SportContract.View, UserContract.View, CommonContract.View {

    @BindView(R2.id.root)
    RelativeLayout mRoot;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.tv_title)
    TextView mTitle;
    @BindView(R2.id.user_name)
    MarqueeTextView mUserName;
    @BindView(R2.id.iv_action)
    ImageView mIvAction;
    /**
     * Backdrop of the title bar; the scroll listener in initTitleBar sets its alpha from 0 to 1 as
     * the list scrolls.
     */
    @BindView(R2.id.iv_home_title_bg)
    View mTopBarBg;
    @BindView(R2.id.rl_title)
    RelativeLayout mRelativeLayout;
    /**
     * Battery-optimization tip bar. A tap opens the background-process screen, and the close icon
     * collapses it through mAnimation.
     */
    @BindView(R2.id.ll_ignore_tip)
    LinearLayout mLinearLayout;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the visible cards. Its header layout carries the step view at index 0 and the dial
     * view at index 1, and the sort view is its footer.
     */
    private CardAdapter mCardAdapter;

    /**
     * Timer started by the most recent SyncDataEvent. Each new event replaces the reference, and
     * onDetach disposes whichever is held.
     */
    private Disposable mDisposable;


    /**
     * Every card row loaded by setCardData, including rows that are not shown. addCard, removeCard
     * and renderMainData search this list, not the adapter.
     */
    private List<MainCardEntity> entities;
    /**
     * Built with a target size of 0 by 0 and a 300 ms duration in initialize, and played when the
     * tip's close icon is tapped.
     */
    private Animation mAnimation;
    private RxPermissions mRxPermissions;
    /**
     * May be null. Each Google Fit sync in this class first checks for null and for granted
     * account permissions.
     */
    private FitnessOptions mFitnessOptions;


    private DialImageAdapter mDialImageAdapter;
    private MainCardEntityDao mMainCardEntityDao;
    /**
     * Set to the time initialize ran, and passed unchanged to each womenHealthy call in
     * initMenstrual.
     */
    private Calendar mCalendar;

    private SleepAdapter mSleepAdapter;
    /**
     * Shared by the step distance, the last-sport distance and the unit-change parse, so all three
     * use the same digits and rounding.
     */
    private DecimalFormat mDecimalFormat;
    private TextView mActualStep;
    private TextView mCalorie;
    private TextView mDistance;
    private ImageView mWeather;
    private TextView mLocation;
    private TextView mTvDistanceLabel;
    private TextView mCalorieNext;
    /**
     * mCity, mWeatherIcon, mTemperature and weather are cached only by a forceUpdate renderWeather
     * call. The unit-change event replays them.
     */
    private String mCity;
    private int mWeatherIcon, mTemperature;
    private String weather;
    private CustomBarChart mCustomBarChart;
    private TextView mTvSportLast;
    private TextView mTvSportTotal;
    private ImageView mIvSportLast;
    /**
     * Indexed by card id minus 1, so id 1 maps to sport and id 7 to menstrual cycle. onItemClick
     * compares these resource ids to choose the screen.
     */
    private int[] title = {R.string.public_sport, R.string.public_pulse, R.string.public_sleep, R.string.public_weight, R.string.public_spo,
            R.string.public_blood_pressure, R.string.public_menstrual_cycle};
    private TextView mEndTime;
    private TextView mStartTime;
    private TextView mSleepTime;
    private TextView mSleepDate;
    private Drawable mDrawable;
    /**
     * True when the stored distance label equals "km". Otherwise kilometre values are multiplied
     * by 0.62137 before display.
     */
    private boolean isMetric;
    /**
     * Both presenters are created by hand in initialize and given this fragment as their view.
     */
    private SportContract.Presenter mSportPresenter;
    private UserContract.Presenter mUserPresenter;
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * Comma-joined names of the permission groups in the list chosen for this API level; assigned
     * in initTitleBar.
     */
    private String permissionTip;
    /**
     * Six-second delayed weather request, used only when the SDK type is 2; onDetach disposes it.
     */
    private Disposable mSyncWeatherDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_home;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Setup runs in a fixed order. Card rows must exist before initMenstrual reads the adapter
     * data. The headers must be attached before syncData runs, because the step callbacks write to
     * mActualStep, mCalorie, mDistance and mCustomBarChart, which renderHeaderStep fills.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {


        // First greeting, built from the stored user name. renderGreetings and UserInfoEvent
        // replace it later.
        mUserName.setText(StringUtils.getString(R.string.public_hello, SharedPreferencesUtil.getInstance().getUserName()));
        mSportPresenter = new SportContract.Presenter();
        mSportPresenter.mView = this;
        mUserPresenter = new UserContract.Presenter();
        mUserPresenter.mView = this;
        mFitnessOptions = LinWearApplication.getFitnessOptions();
        mAnimation = new ViewSizeChangeAnimation(mLinearLayout, 0, 0);
        mAnimation.setDuration(300);
        mIvClose.setOnClickListener(v -> mLinearLayout.startAnimation(mAnimation));
        // Opens the background-process route with process_type 2, the same screen the tip bar
        // stands for.
        mLinearLayout.setOnClickListener(v -> ARouter.getInstance().build("/app/BackgroundProcessActivity").withInt("process_type", 2).navigation());
        // Comes from the host activity's intent and defaults to false. When it is true, initData
        // runs at once: it sets the device time, starts an auto refresh, and requests weather and
        // dials.
        boolean isBindDevice = getActivity().getIntent().getBooleanExtra("bind_device", false);

        isMetric = StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km");
        if (isBindDevice) {
            initData();
        }
        mRxPermissions = new RxPermissions(getActivity());
        // Hides the tip when the app already ignores battery optimizations. The
        // REFRESH_IS_WHITELIST event checks this again.
        mLinearLayout.setVisibility(LinWearUtil.isIgnoringBatteryOptimizations(getActivity()) ? View.GONE : View.VISIBLE);
        initTitleBar();
        mCardAdapter = new CardAdapter();
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        initDecimalFormat();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Position 0 gets 12 dp on both sides. After that, odd positions get 12 dp left and 6 dp
        // right, and even positions get 6 dp left and 12 dp right. This gives 12 dp at the screen
        // edges and 6 + 6 = 12 dp between the two columns.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position > 0) {
                    if (position % 2 == 0) {
                        outRect.left = DisplayUtil.dip2px(6);
                        outRect.right = DisplayUtil.dip2px(12);
                    } else {
                        outRect.left = DisplayUtil.dip2px(12);
                        outRect.right = DisplayUtil.dip2px(6);
                    }
                } else {
                    outRect.left = DisplayUtil.dip2px(12);
                    outRect.right = DisplayUtil.dip2px(12);
                }
            }
        };
        // Adds the spacing only when no decoration is present yet, so the offsets are not added
        // twice if this setup runs again on the same RecyclerView.
        if (mRecyclerView.getItemDecorationCount() > 0) {
            if (mRecyclerView.getItemDecorationAt(0) == null) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
        } else {
            mRecyclerView.addItemDecoration(itemDecoration);
        }

        mRecyclerView.setAdapter(mCardAdapter);



        mMainCardEntityDao = DbManager.getDaoSession().getMainCardEntityDao();
        entities = new ArrayList<>();
        // Fills entities and the adapter list before the headers and footer are attached and
        // before initMenstrual checks which cards are present.
        setCardData();
        mCardAdapter.setOnItemClickListener(this);
        mCardAdapter.setOnItemChildClickListener(this);
        // The step header goes at index 0 and the dial header at index 1 of the adapter's header
        // layout, so the steps sit above the dials.
        mCardAdapter.setHeaderView(renderHeaderStep(), 0);
        mCardAdapter.setHeaderView(renderHeaderDial(), 1);
        mCardAdapter.setFooterView(renderFooterSort());
        // Requests the watch-face list; renderNewDial receives the result.
        mRequestPresenter.getDial();

        initMenstrual();

        // Posting to the step view defers the first data load until after initialize returns and
        // the view is queued for layout, so the result callbacks find their header views in place.
        mActualStep.post(new Runnable() {
            @Override
            public void run() {
                syncData();
            }
        });

    }

    /**
     * Requests today's steps from time 0 to now, plus the heart-rate, sleep, SpO2 and weight
     * cards. Results arrive in renderTodayStepsData and renderMainData. User info is pushed to the
     * device only when the stored connect state is 1.
     */
    private void initCardData() {
        mRequestPresenter.getStepsData(0, System.currentTimeMillis(), 5);
        mRequestPresenter.getMainHeartRateData(mMainCardEntityDao);
        mRequestPresenter.getMainSleepData(mMainCardEntityDao);
        mRequestPresenter.getMainSpoData(mMainCardEntityDao);
        mRequestPresenter.getMainWeightData(mMainCardEntityDao);
        if (SharedPreferencesUtil.getInstance().getConnectState() == 1) {
            SdkManager.getInstance().setUserInfo();
        }
    }

    /**
     * Only delegates to initCardData. It runs once from the post in initialize.
     */
    private void syncData() {
        initCardData();
    }

    /**
     * The action icon follows the stored connection: a name with state 1 shows the watch icon, a
     * name with any other state shows the disconnected icon, and no name shows the add icon. This
     * method also builds the permission list, the add-device popup and the scroll fade, then
     * starts the presenter timer.
     */
    private void initTitleBar() {

        if (!StringUtils.isEmpty(SharedPreferencesUtil.getInstance().getConnectName())) {
            if (SharedPreferencesUtil.getInstance().getConnectState() == 1) {
                mIvAction.setImageResource(R.mipmap.ic_watch);
            } else {
                mIvAction.setImageResource(R.mipmap.ic_watch_dis_connect);
            }
        } else {
            mIvAction.setImageResource(R.mipmap.ic_linear_add);
        }



        String[] requestPermissions;
        // From API level S, Bluetooth scan and connect permissions replace the storage and
        // location permissions that older levels request. Camera is requested on both.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,};
            permissionTip =
                    getString(R.string.public_permission_camera) + ","+ getString(R.string.public_permission_setting_connect_near_device);
        } else {
            requestPermissions = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,};
            permissionTip = getString(R.string.public_permission_camera) + "," + getString(R.string.public_permission_storage) + "," + getString(R.string.public_permission_location);
        }


        mIvAction.setOnClickListener(v -> {
            // While a device name is stored, the icon ignores taps, so the popup appears only when
            // no device is bound.
            if (!StringUtils.isEmpty(SharedPreferencesUtil.getInstance().getConnectName())) {
                return;
            }

            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_menu_add))
                    .customListener(contentView -> {
                        TextView tvScan = contentView.findViewById(R.id.tv_scan);
                        TextView tvAddDevice = contentView.findViewById(R.id.tv_add_device);
                        tvScan.setOnClickListener(v1 -> {
                            // RxPermissions emits one boolean that is true only when every
                            // requested permission is granted. Scanning opens only in that case;
                            // otherwise a tip dialog offers the app settings.
                            mRxPermissions.request(requestPermissions).subscribe(granted -> {
                                if (granted) {
                                    ARouter.getInstance().build("/device/DeviceScan").withBoolean("bind_device", false).navigation();
                                } else {
                                    // The two index arrays go with the two permission lists chosen
                                    // above, by API level.
                                    showPermissionsTipDialog(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new int[]{0, 3, 4} : new int[]{0, 1, 2}, new Callback() {
                                        @Override
                                        public void onDialogConfirm() {
                                            PermissionUtilSetting.openAppDetailSetting(getActivity());
                                        }

                                    });
                                }
                            }, throwable -> {

                            });
                            // The popup closes as soon as the request starts, before the
                            // permission result arrives.
                            mCustomPopupWindow.dismiss();
                        });
                        tvAddDevice.setOnClickListener(v2 -> {
                            mCustomPopupWindow.dismiss();
                            ARouter.getInstance().build("/device/DeviceConnect").withBoolean("bind_device", false).navigation();
                        });
                    }).isOutsideTouch(true)
                    .backgroundDrawable(getResources().getDrawable(R.drawable.public_shape_round_white_5))
                    .isHeightWrap(true)
                    .isWidthWrap(true)
                    .build();
            // Measures the content with UNSPECIFIED specs to get its natural width before it is
            // shown. For example, a width of 300 px and 12 dp of 36 px give x = 186, so the popup
            // opens 186 px left of the icon.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mCustomPopupWindow.getContentView().measure(widthSpec, heightSpec);
            int x = mCustomPopupWindow.getContentView().getMeasuredWidth() / 2 + getResources().getDimensionPixelOffset(R.dimen.public_12dp);
            mCustomPopupWindow.show(mIvAction, -x, 0);
        });


        // The bar itself stays transparent; mTopBarBg supplies the colour that fades in.
        mRelativeLayout.setBackgroundColor(getResources().getColor(R.color.public_color_transparent));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An offset of 0 hides the title and clears the backdrop. Up to 70 dp, alpha is
                // offset / maxY; for example, a maxY of 210 px and an offset of 105 give 0.5. Past
                // that, the title replaces the user name at full alpha. Between 0 and maxY, title
                // and name keep their last visibility.
                int scrollY = mRecyclerView.computeVerticalScrollOffset();
                float maxY = getContext().getResources().getDimensionPixelOffset(R.dimen.public_70dp);
                if (scrollY <= 0) {
                    //处理图片透明度
                    mTitle.setVisibility(View.GONE);
                    mTopBarBg.setAlpha(0f);
                    mUserName.setVisibility(View.VISIBLE);
                } else {
                    if (scrollY <= maxY) {
                        float alpha = scrollY / maxY;
                        mTopBarBg.setAlpha(alpha);
                    } else {
                        if (scrollY > maxY) {
                            mTitle.setText(R.string.public_home);
                            mTitle.setVisibility(View.VISIBLE);
                            mUserName.setVisibility(View.GONE);
                            mTopBarBg.setAlpha(1f);
                        }
                    }
                }
            }
        });
        // Starts the presenter timer with 1000 and false. renderGreetings restarts it with the
        // delay it receives and true.
        mRequestPresenter.downTime(1000, false);
    }

    /**
     * Inflates with the RecyclerView as parent but not attached, so the root's layout params
     * resolve. The view fields filled here are read by renderTodayStepsData, HealthDataEvent,
     * renderWeather and the unit-change event.
     */
    private View renderHeaderStep() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_flag_view, mRecyclerView, false);
        mActualStep = viewGroup.findViewById(R.id.tv_actual_step);
        mCalorie = viewGroup.findViewById(R.id.tv_calorie);
        mDistance = viewGroup.findViewById(R.id.tv_distance);
        mTvDistanceLabel = viewGroup.findViewById(R.id.tv_distance_label);
        mCalorieNext = viewGroup.findViewById(R.id.tv_kal);
        mWeather = viewGroup.findViewById(R.id.iv_weather);
        mLocation = viewGroup.findViewById(R.id.tv_location);

        mTvDistanceLabel.setText(SharedPreferencesUtil.getInstance().getLabelDistance());
        // Asks the presenter for the current time, which leads to the renderGreetings callback.
        mRequestPresenter.getNowTime();
        View stepView = viewGroup.findViewById(R.id.step_view);
        View calorieView = viewGroup.findViewById(R.id.calorie_view);
        View distanceView = viewGroup.findViewById(R.id.distance_view);
        stepView.setOnClickListener(v -> startActivity(StepsActivity.class));
        initStep();
        calorieView.setOnClickListener(v -> {
            // The calorie tap does nothing when the SDK type is 5. initStep removes the arrow icon
            // for the same type.
            if (SharedPreferencesUtil.getInstance().getSdkType() != 5) {
                startActivity(CalorieActivity.class);
            }
        });
        distanceView.setOnClickListener(v -> startActivity(DistanceActivity.class));

        mCustomBarChart = (CustomBarChart) viewGroup.findViewById(R.id.chart);
        return viewGroup;
    }


    /**
     * State for onWeatherLongClick, starting at code 0, current -10, high 10 and low -10.
     */
    private int mWeatherCode = 0, mCurrentTemperature = -10, mHighTemperature = 10, mLowTemperature = -10;

    /**
     * Each call raises the code, current and low by 1 and lowers the high by 1; the first call
     * gives 1, -9, 9 and -9. When the code passes 16, all four reset to their start values. Seven
     * identical forecast days go to the device with an empty city string. It returns true to
     * consume the long click.
     */
    private boolean onWeatherLongClick(View v) {
        mWeatherCode++;
        mHighTemperature--;
        mLowTemperature++;
        mCurrentTemperature++;
        if (mWeatherCode > 16) {
            mCurrentTemperature = -10;
            mHighTemperature = 10;
            mLowTemperature = -10;
            mWeatherCode = 0;
        }
        List<WeatherEntity.ForecastBean> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            WeatherEntity.ForecastBean entity = new WeatherEntity.ForecastBean();
            entity.setCode(mWeatherCode);
            entity.setTemp_high(mHighTemperature);
            entity.setTemp_low(mLowTemperature);
            entity.setTemperature(mCurrentTemperature);
            list.add(entity);
        }
        SdkManager.getInstance().setWeather(mCurrentTemperature, mHighTemperature, mLowTemperature, mWeatherCode, "", list);
        return true;
    }

    /**
     * Fills the three fields that renderSportLast writes. Tapping the card opens the sports record
     * route.
     */
    private View renderHeaderSport() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_sport_view, mRecyclerView, false);
        mIvSportLast = (ImageView) viewGroup.findViewById(R.id.iv_sport_last);
        mTvSportLast = (TextView) viewGroup.findViewById(R.id.tv_sport_last);
        mTvSportTotal = (TextView) viewGroup.findViewById(R.id.tv_sport_total);
        CardView cardView = (CardView) viewGroup.findViewById(R.id.card_view);
        cardView.setOnClickListener(view -> ARouter.getInstance().build("/sport/SportsRecord").navigation());
        return viewGroup;
    }

    /**
     * Tapping the dial header opens the watch gallery, and tapping a dial opens dial sync with
     * that WatchFaceEntity. Both do so only when the connect state is 1; otherwise they show a
     * not-connected toast.
     */
    private View renderHeaderDial() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_dial_view, mRecyclerView, false);
        RecyclerView recyclerView = viewGroup.findViewById(R.id.recycler_view);
        viewGroup.findViewById(R.id.view_dial).setOnClickListener(v -> {
            if (SharedPreferencesUtil.getInstance().getConnectState() == 1) {
                ARouter.getInstance().build("/device/WatchGallery").navigation();
            } else {
                ToastUtils.showLong(R.string.public_not_connect_device);
            }
        });
        // mDialImageAdapter is assigned here, inside renderHeaderDial. The REFRESH_IS_WHITELIST
        // event null-checks it.
        recyclerView.setAdapter(mDialImageAdapter = new DialImageAdapter());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int index = parent.getChildAdapterPosition(view);
                int offset = DisplayUtil.dip2px(25);
                // Every dial item gets a 25 dp right gap, including the last one.
                outRect.right = offset;
            }
        });
        mDialImageAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (SharedPreferencesUtil.getInstance().getConnectState() == 1) {
                WatchFaceEntity entity = (WatchFaceEntity) adapter.getItem(position);
                ARouter.getInstance().build("/device/DialSync").withParcelable("dial_entity", entity).navigation();
            } else {
                ToastUtils.showLong(R.string.public_not_connect_device);
            }
        });
        return viewGroup;
    }

    /**
     * Fills the sleep time and date fields and a sleep bar list clipped to 5 dp corners. A tap
     * anywhere opens the sleep screen.
     */
    private View renderHeaderSleep() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_sleep_view, mRecyclerView, false);
        viewGroup.setOnClickListener(v -> startActivity(SleepActivity.class));
        RecyclerView recyclerView = viewGroup.findViewById(R.id.recycler_view);
        mStartTime = viewGroup.findViewById(R.id.tv_start_time);
        mEndTime = viewGroup.findViewById(R.id.tv_end_time);
        mSleepTime = viewGroup.findViewById(R.id.tv_sleep_time);
        mSleepDate = viewGroup.findViewById(R.id.tv_sleep_date);
        recyclerView.setAdapter(mSleepAdapter = new SleepAdapter());
        ViewRoundUtil.setRoundRect(recyclerView, SizeUtils.dp2px(5));
        return viewGroup;
    }

    /**
     * Opens the card sort screen. Card order and hidden state changed there come back through the
     * REFRESH_CARD_DATA event, which reruns setCardData.
     */
    private View renderFooterSort() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_footer_sort_view, mRecyclerView, false);
        viewGroup.setOnClickListener(v -> startActivity(CardSortActivity.class));
        return viewGroup;
    }


    /**
     * For i from 1 to 7: when i exceeds the row count, a default row with id and sort i is
     * inserted and appended; otherwise entities becomes the first i rows ordered by Sort. With 4
     * existing rows, i = 1 to 4 query (ending with 4 sorted rows) and i = 5 to 7 insert new rows.
     * Card 4 starts with the current time and the stored weight minus its last two characters, for
     * example "60kg" gives "60".
     */
    private void setCardData() {
        entities.clear();
        for (int i = 1; i < 8; i++) {
            if (i > mMainCardEntityDao.count()) {
                MainCardEntity entity = new MainCardEntity((long) i, i, i == 4 ? System.currentTimeMillis() : 0, 0, i == 4 ? SharedPreferencesUtil.getInstance().getUserWeight().substring(0, SharedPreferencesUtil.getInstance().getUserWeight().length() - 2) : "- -", i == 4 ? SharedPreferencesUtil.getInstance().getLabelWeight() : "", i == 7);
                entities.add(entity);
                mMainCardEntityDao.insert(entity);
            } else {
                entities = mMainCardEntityDao.queryBuilder().orderAsc(MainCardEntityDao.Properties.Sort).limit(i).list();
            }
        }
        List<MainCardEntity> shown = new ArrayList<>();
        for (MainCardEntity entity : entities) {
            // Only cards 2, 3, 4, 5 and 7 are shown at first, unless hidden in the card sort
            // screen. Cards 1 and 6 stay in entities so that addCard and removeCard can still find
            // them.
            if ((entity.getId() == 3 || entity.getId() == 4 || entity.getId() == 2 || entity.getId() == 5 || entity.getId() == 7)
                    && entity.getSort() != CardSortActivity.HIDDEN) {
                shown.add(entity);
            }
        }
        // Replaces the cards, so a reload after the card sort screen does not repeat them.
        mCardAdapter.setList(shown);
    }

    /**
     * Maps the tapped card through title by id minus 1, so ids are expected in 1 to 7, as
     * setCardData creates. Id 1 opens motion, 2 heart rate, 3 sleep, 4 weight, 5 SpO2, 6 blood
     * pressure and 7 menstrual cycle.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MainCardEntity entity = mCardAdapter.getItem(position);
        if (R.string.public_sport == title[Integer.parseInt(String.valueOf(entity.getId())) - 1]) {
            startActivity(MotionActivity.class);
        } else if (R.string.public_pulse == title[Integer.parseInt(String.valueOf(entity.getId())) - 1]) {
            startActivity(HeartRateActivity.class);
        } else if (R.string.public_weight == title[Integer.parseInt(String.valueOf(entity.getId())) - 1]) {
            startActivity(WeightActivity.class);
        } else if (R.string.public_sleep == title[Integer.parseInt(String.valueOf(entity.getId())) - 1]) {
            startActivity(SleepActivity.class);
        } else if (R.string.public_blood_pressure == title[Integer.parseInt(String.valueOf(entity.getId())) - 1]) {
            startActivity(BloodPressureActivity.class);
        } else if (R.string.public_spo == title[Integer.parseInt(String.valueOf(entity.getId())) - 1]) {
            startActivity(SpoActivity.class);
        } else if (R.string.public_menstrual_cycle == title[Integer.parseInt(String.valueOf(entity.getId())) - 1]) {
            startActivity(MenstrualCycleActivity.class);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the menstrual card's eye icon reacts. It flips isGone, saves the row to the
        // database and rebinds that one row.
        if (view.getId() == R.id.iv_menstrual_visible) {
            MainCardEntity entity = (MainCardEntity) adapter.getItem(position);
            entity.setIsGone(!entity.getIsGone());
            mMainCardEntityDao.save(entity);
            mCardAdapter.setData(position, entity);
        }
    }

    /**
     * Complete, failure, offline, empty and loading are left empty, so the generic view states
     * show nothing on this screen.
     */
    @Override
    public void complete() {

    }

    @Override
    public void failure(Throwable error) {

    }

    @Override
    public void offline() {

    }

    @Override
    public void empty(CharSequence msg) {

    }

    @Override
    public void loading() {

    }

    /**
     * Prefixes the presenter's greeting to the stored name, then restarts the timer with the delay
     * it received.
     */
    @Override
    public void renderGreetings(String greetings, long times) {
        mUserName.setText(greetings + SharedPreferencesUtil.getInstance().getUserName());
        mRequestPresenter.downTime(times, true);
    }

    /**
     * With forceUpdate true, the values are cached for later replay. Either way, the text uses the
     * cached mTemperature, not the temperature argument. For example, 25 shows as 25℃, or
     * (int)(1.8 × 25 + 32) = 77℉. A city string equal to the unknown-weather text is shown as it
     * is.
     */
    @Override
    public void renderWeather(String weatherString, int weatherIcon, String weather, int temperature, boolean forceUpdate) {
        if (forceUpdate) {
            mCity = weatherString;
            mWeatherIcon = weatherIcon;
            mTemperature = temperature;
            this.weather = weather;
        }
        mWeather.setImageResource(weatherIcon);
        if (!StringUtils.equals(getString(R.string.public_weather_unknown), weatherString)) {
            weatherString = weather + ":" + (SharedPreferencesUtil.getInstance().isCentigradeUnit() ? mTemperature + "℃" : (int) (1.8 * mTemperature + 32) + "℉") + "\n" + weatherString;
        }
        mLocation.setText(weatherString);
    }

    @Override
    public void renderSleepData(List<SleepModel> data, List<DataRecordModel> list, SleepModel sleepModel) {
    }


    @Override
    public void renderNewDial(List<WatchFaceEntity> data) {
        // An empty list leaves the previously shown dials in place.
        if (data.size() != 0) {
            mDialImageAdapter.setList(data);
        }
    }


    @Override
    public void renderTodayStepsData(List<StepsModel> hours, int totalSteps, float totalDistance, float totalCal, List<DataRecordModel> runTime) {
        LogUtils.d("totalStep:" + totalSteps + "\ntotalCalories:" + totalCal + "\ntotalDistance:" + totalDistance);
        // Calories are floored, so 123.9 shows as 123.
        mCalorie.setText(String.valueOf((int) Math.floor(totalCal)));
        mActualStep.setText(String.valueOf(totalSteps));
        // BigDecimal of String.valueOf(float) keeps the float's short decimal form: 3.1f gives
        // 3.1, not 3.0999999046325684. In miles, 5 km gives 3.10685, shown as 3.1 with the floor
        // rounding.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(totalDistance));
        mDistance.setText(mDecimalFormat.format(isMetric ? bigDecimal.doubleValue() : bigDecimal.doubleValue() * 0.62137));
        initChart(mCustomBarChart, hours, totalSteps);
        // Called after the header texts and chart are updated from today's totals.
        mRequestPresenter.refreshNotification();
    }

    private void initChart(CustomBarChart chart, List<StepsModel> hours, int totalSteps) {
        // Pushes step data to Google Fit on each step render, when the options exist and the
        // account has the permissions.
        if (mFitnessOptions != null && GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(getContext(), mFitnessOptions), mFitnessOptions)) {
            GoogleFitUtils.syncData(mFitnessOptions);
        }

        List<BarEntry> barData = new ArrayList<>();
        int index = 0;
        // One stacked entry per list item, with x running 0, 1, 2 in list order. The first stack
        // value is the grey placeholder and the second is the orange progress. When totalSteps is
        // 0, every bar is grey.
        for (StepsModel hour : hours) {
            float goal = 0;
            float progress = 0;
            if (hour.getStep() != 0 && totalSteps != 0) {
                // Bar height is steps * 5 + 1500 on a fixed 0 to 8000 axis, so even one step rises
                // above the 1500 placeholder. For example, 100 steps give 2000. Results above 8000
                // are drawn as 8000.
                if (hour.getStep() * 5 + 1500 > 8000) {
                    progress = 8000;
                } else {
                    progress = hour.getStep() * 5 + 1500;
                }
            } else {
                // 无步数时显示灰色占位柱
                goal = 1500;
            }
            barData.add(new BarEntry(index, new float[]{goal, progress}));
            index++;
        }

        BarDataSet barDataSet = new BarDataSet(barData, "");
        // The colours apply in stack order: grey for goal, orange for progress.
        barDataSet.setColors(getResources().getColor(R.color.public_gary_progress), getResources().getColor(R.color.public_sport_weak_orange));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(false);
        barDataSet.setStackLabels(new String[]{"1", "0"});
        List<IBarDataSet> dataBarSets = new ArrayList<>();
        dataBarSets.add(barDataSet);
        BarData data = new BarData(dataBarSets);
        // Each bar takes 0.4 of one x unit, leaving gaps between the hourly bars.
        data.setBarWidth(0.4f);
        chart.setData(data);

        // 隐藏描述
        chart.getDescription().setEnabled(false);
        // 可见条目超过这个数时不绘制数值
        chart.setMaxVisibleValueCount(60);
        // 关闭双指缩放
        chart.setPinchZoom(false);
        // 设置背景
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        // 不能触摸
        chart.setTouchEnabled(false);
        // 不能拖拽
        chart.setDragEnabled(false);
        //设置y轴允许缩放
        chart.setScaleYEnabled(true);
        //设置x轴允许缩放
        chart.setScaleXEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 隐藏x轴网格线
        xAxis.setDrawGridLines(false);
        // 隐藏下方坐标轴下的线条
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        // Asks for 24 x labels but draws them in transparent text, so the axis stays invisible.
        xAxis.setLabelCount(24);
        xAxis.setTextColor(Color.TRANSPARENT);

        YAxis leftAxis = chart.getAxisLeft();
        // 隐藏网格线
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.TRANSPARENT);
        // 隐藏左侧坐标轴下的线条
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setLabelCount(5);
        // A fixed range of 0 to 8000 matches the clamp above, so bar heights compare across
        // refreshes.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(8000);

        YAxis rightAxis = chart.getAxisRight();
        // 隐藏网格线
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.TRANSPARENT);
        // 隐藏右侧坐标轴下的线条
        rightAxis.setAxisLineColor(Color.TRANSPARENT);

        // Each call re-animates the bars over 1500 ms, so every step refresh replays the rise.
        chart.animateY(1500);
        // 隐藏图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // Pads the x range by half a bar so the first and last bars are not clipped.
        chart.setFitBars(true);
        chart.invalidate();
    }


    /**
     * Ignores both lists. It only starts the Google Fit sleep sync when the options exist and
     * permission is granted.
     */
    @Override
    public void renderSyncSleepForGoogleFit(List<SleepEntity> sleepEntities, List<SyncGoogleFitModel> syncGoogleFitModels) {
        if (mFitnessOptions != null && GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(getContext(), mFitnessOptions), mFitnessOptions)) {
            LogUtils.d("clx", "_-------获取到权限 开始同步睡眠数据");
            GoogleFitUtils.syncSleepData(mFitnessOptions);
        }
    }

    /**
     * Looks in entities for rows whose id equals type and that are currently in the adapter. Each
     * match is swapped for the new data in place. Removed or hidden cards give position -1 and are
     * skipped.
     */
    @Override
    public void renderMainData(MainCardEntity data, int type) {
        for (MainCardEntity model : entities) {
            if (model.getId() == type && mCardAdapter.getItemPosition(model) != -1) {
                LogUtils.d("clx", "------id:" + type);
                mCardAdapter.setData(mCardAdapter.getItemPosition(model), data);
            }
        }
    }

    @Override
    public void renderSportLast(SportModel sportModel) {
        // A null model shows the no-sport texts and icon instead.
        if (sportModel != null) {
            mTvSportLast.setText(getString(R.string.public_sport_last) + ": " + sportModel.getSportName() + "  " + DateUtil.format(sportModel.getTime(), 1));
            mIvSportLast.setImageResource(sportModel.getIcon());
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            int totalDuration = sportModel.getDuration();
            // Splits seconds into parts: 3725 gives hour 1, minute 2 and second 5, shown as
            // "01h02m 05s". 3605 gives "01h05s", because the space follows only a minutes part.
            // Seconds always show.
            long hour = totalDuration / 60 / 60;
            long minute = (totalDuration - hour * 60 * 60) / 60;
            long second = totalDuration - hour * 60 * 60 - minute * 60;
            if (hour > 0) {
                if (hour < 10) {
                    ssb.append("0");
                }
                ssb.append(String.valueOf(hour)).append("h");
                // Each span covers only the last character, the unit letter, and sets it to the
                // smaller 10sp size.
                ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_font_10sp)), ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (minute > 0) {
                if (minute < 10) {
                    ssb.append("0");
                }
                ssb.append(String.valueOf(minute)).append("m");
                ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_font_10sp)), ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.append(" ");
            }
            if (second < 10) {
                ssb.append("0");
            }
            ssb.append(String.valueOf(second)).append("s");
            ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_font_10sp)), ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (sportModel.getDistance() > 0) {
                ssb.append(", ");
                String distanceUnit = SharedPreferencesUtil.getInstance().getLabelDistance();
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(sportModel.getDistance()));
                // Distance uses the same BigDecimal and mile conversion as the step header. The
                // span covers the unit label, whatever its length.
                ssb.append(mDecimalFormat.format(isMetric ? bigDecimal.doubleValue() : bigDecimal.doubleValue() * 0.62137)).append(" ").append(distanceUnit);
                ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_font_10sp)), ssb.length() - distanceUnit.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if ((int) sportModel.getCalories() > 0) {
                ssb.append(", ");
                ssb.append(String.valueOf((int) sportModel.getCalories())).append(" kcal");
                // The span starts 4 characters from the end, covering exactly "kcal". Calories are
                // truncated to int, so values below 1 are left out.
                ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_font_10sp)), ssb.length() - 4, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mTvSportTotal.setText(ssb);
        } else {
            mTvSportLast.setText(getString(R.string.public_not_data_go_to_sport));
            mTvSportTotal.setText(getString(R.string.public_sport_no_data));
            mIvSportLast.setImageResource(R.mipmap.ic_home_sport_no);
        }
    }


    /**
     * Card 7 is kept only when the stored sex is 0 and config 3 is supported. It is then added if
     * not already shown, and its state is loaded. Otherwise womenHealthy is sent with 7, 28 and
     * -1, and the card is removed.
     */
    private void initMenstrual() {
        if (SharedPreferencesUtil.getInstance().getUserSex() == 0) {
            if (SdkManager.getInstance().isSupportConfig(3)) {
                boolean isHave = false;
                List<MainCardEntity> list = mCardAdapter.getData();
                for (MainCardEntity entity : list) {
                    if (entity.getId() == 7) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    addCard(7);
                }
                mRequestPresenter.getMenstrualState(mMainCardEntityDao);
            } else {
                SdkManager.getInstance().womenHealthy(mCalendar, 7, 28, -1);
                removeCard(7);
            }
        } else {
            SdkManager.getInstance().womenHealthy(mCalendar, 7, 28, -1);
            removeCard(7);
        }
    }

    /**
     * With neither config 1 nor 2, cards 5 and 6 are removed. With only 2, card 6 is removed and
     * card 5 is ensured and loaded. With only 1, card 5 is removed. With both, card 5 is ensured
     * and loaded.
     */
    private void initCard() {
        SharedPreferencesUtil.getInstance().getDeviceNum();
        SharedPreferencesUtil.getInstance().getConnectName();
        if (!SdkManager.getInstance().isSupportConfig(2)&&!SdkManager.getInstance().isSupportConfig(1)) {
            removeCard(5);
            removeCard(6);
        } else {
            if (!SdkManager.getInstance().isSupportConfig(1)) {
                removeCard(6);
                boolean isHave = false;
                List<MainCardEntity> list = mCardAdapter.getData();
                for (MainCardEntity entity : list) {
                    if (entity.getId() == 5) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    addCard(5);
                }
                mRequestPresenter.getMainSpoData(mMainCardEntityDao);
            } else if (!SdkManager.getInstance().isSupportConfig(2)) {
                removeCard(5);
            } else {

                boolean spoHave = false;
                List<MainCardEntity> list = mCardAdapter.getData();
                for (MainCardEntity entity : list) {
                    if (entity.getId() == 5) {
                        spoHave = true;
                    }
                    if (entity.getId() > 5) {
                    } else {

                    }
                }
                if (!spoHave) {
                    addCard(5);
                }
                mRequestPresenter.getMainSpoData(mMainCardEntityDao);
            }
        }
    }

    /**
     * Matches rows by id in entities and removes that object from the adapter. BaseQuickAdapter's
     * remove(data) returns without change when the object is not in the list.
     */
    private void removeCard(int id) {
        for (MainCardEntity entity : entities) {
            if (entity.getId() == id) {
                LogUtils.d("clx", "------id:" + id);
                mCardAdapter.remove(entity);
            }
        }
    }

    /**
     * Appends at the end of the adapter, so a re-added card lands after the others whatever its
     * Sort value. It does not check for duplicates; callers look through the adapter data first.
     * A card hidden in the card sort screen stays hidden. The index keeps the insert notified
     * before the footer, where addData(entity) would notify it one place too far.
     */
    private void addCard(int id) {
        for (MainCardEntity entity : entities) {
            if (entity.getId() == id && entity.getSort() != CardSortActivity.HIDDEN) {
                mCardAdapter.addData(mCardAdapter.getData().size(), entity);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a connection, the spinner stops after 2 seconds and a centred toast shows. With
        // a connection, it keeps spinning until a SyncDataEvent finishes it.
        if (SharedPreferencesUtil.getInstance().getConnectState() != 1) {
            mSmartRefreshLayout.finishRefresh(2000);
            ToastUtils.make().setDurationIsLong(true).setGravity(Gravity.CENTER, 0, 0).show(R.string.public_not_connect_device);
            return;
        }
        if (SdkManager.getInstance().isSupportConfig(3) && SharedPreferencesUtil.getInstance().getUserSex() == 0) {
            mRequestPresenter.getMenstrualState(mMainCardEntityDao);
        }
        // syncDeviceData and then syncDataState start the device sync whose result arrives as a
        // SyncDataEvent.
        SdkManager.getInstance().syncDeviceData();

        SdkManager.getInstance().syncDataState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Dispatches on the event type. Types not listed fall to the default case and are ignored.
        switch (event.getType()) {
            case C.REFRESH_FLAG_STEP:
                mRequestPresenter.getStepsData(0, System.currentTimeMillis(), 5);
                break;
            case C.REFRESH_CARD:
                initCard();
                break;
            case C.REFRESH_MENSTRUAL:
                initStep();
                initMenstrual();
                break;
            case C.REFRESH_DEVICE_ITEM:
                mRequestPresenter.getDial();
                break;
            case C.REFRESH_CARD_DATA:
                // Reloads the rows from the database after the card sort screen changes order or
                // hidden state.
                setCardData();
                break;
            case C.REFRESH_WEATHER:
                mRequestPresenter.getWeather(false);
                break;
            case C.REFRESH_IS_WHITELIST:
                // Refetches dials only when none are shown and the device is connected. The tip
                // visibility is checked again each time.
                if (mDialImageAdapter != null && mDialImageAdapter.getData().size() == 0 && SharedPreferencesUtil.getInstance().getConnectState() == 1)
                    mRequestPresenter.getDial();
                mLinearLayout.setVisibility(LinWearUtil.isIgnoringBatteryOptimizations(getActivity()) ? View.GONE : View.VISIBLE);
                break;
            case C.REFRESH_UNIT:
                isMetric = StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km");
                mTvDistanceLabel.setText(SharedPreferencesUtil.getInstance().getLabelDistance());
                // Takes the currently displayed distance text, in the unit before the change, as
                // input, parsed back with the same format that produced it.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(mDecimalFormat.parse(mDistance.getText().toString().trim(), new ParsePosition(0))));
                // Each switch re-floors the value: 3.1 km becomes 3.1 × 0.62137 = 1.926 shown as
                // 1.92 mi, and back gives 1.92 / 0.62137 = 3.089 shown as 3.08 km.
                mDistance.setText(mDecimalFormat.format(isMetric ? bigDecimal.doubleValue() / 0.62137 : bigDecimal.doubleValue() * 0.62137));
                // Replays the cached weather with forceUpdate false, so only the temperature unit
                // text changes.
                renderWeather(mCity, mWeatherIcon, weather, mTemperature, false);
                break;
            default:
                break;
        }
    }

    /**
     * SDK type 5 gets no arrow, matching the calorie tap ignored in renderHeaderStep. Bounds must
     * be set before setCompoundDrawables, which draws the drawable with the bounds it already has.
     */
    private void initStep() {
        if (SharedPreferencesUtil.getInstance().getSdkType() == 5) {
            mCalorieNext.setCompoundDrawables(null, null, null, null);
        } else {
            mDrawable = getResources().getDrawable(R.mipmap.ic_list_enter);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            mCalorieNext.setCompoundDrawables(null, null, mDrawable, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        // Resets to the hello format, replacing any greeting set by renderGreetings until the next
        // one arrives.
        mUserName.setText(StringUtils.getString(R.string.public_hello, SharedPreferencesUtil.getInstance().getUserName()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent event) {
        // State 1 re-applies the number format and card 7, runs initData, and fetches the common
        // config when its table is empty. States 2 and 3 choose the icon from the stored name, and
        // state 0 shows the add icon. Any other state leaves the icon unchanged.
        if (event.getState() == 1) {
            mIvAction.setImageResource(R.mipmap.ic_watch);
            initDecimalFormat();
            initMenstrual();
            initData();
            if (DbManager.getDaoSession().getCommonConfigEntityDao().count() == 0) {
                // A new presenter is created for each such event, with this fragment as its view.
                CommonContract.Presenter presenter = new CommonContract.Presenter();
                presenter.mView = this;
                presenter.getConfig();
            }
        } else if (event.getState() == 2 || event.getState() == 3) {
            if (!StringUtils.isEmpty(SharedPreferencesUtil.getInstance().getConnectName())) {
                mIvAction.setImageResource(R.mipmap.ic_watch_dis_connect);
            } else {
                mIvAction.setImageResource(R.mipmap.ic_linear_add);
            }
        } else if (event.getState() == 0) {
            mIvAction.setImageResource(R.mipmap.ic_linear_add);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HealthDataEvent event) {
        // Same text updates as renderTodayStepsData, without redrawing the chart. Calories are
        // floored and distance converted with the same factor.
        int totalCalorie = (int) Math.floor(event.getTotalCalorie());
        int totalStep = event.getTotalStep();
        double totalDistance = event.getTotalDistance();
        LogUtils.d("totalStep:" + totalStep + "\ntotalCalories:" + totalCalorie + "\ntotalDistance:" + totalDistance);
        mCalorie.setText(String.valueOf(totalCalorie));
        mActualStep.setText(String.valueOf(totalStep));
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(totalDistance));
        mDistance.setText(mDecimalFormat.format(isMetric ? bigDecimal.doubleValue() : bigDecimal.doubleValue() * 0.62137));
        mRequestPresenter.refreshNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncDataEvent event) {
        // Waits 500 ms, then continues on the main thread. The error handler does nothing.
        mDisposable = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // State 1 finishes the refresh as successful and reloads each card id the
                    // event lists: 0 for steps, 2 for heart rate plus a Google Fit heart sync, 3
                    // for sleep, 4 for weight, 5 for SpO2, and 7 for menstrual state when
                    // supported. Other ids are ignored. Any other state finishes the refresh as
                    // failed.
                    if (event.getState() == 1) {
                        mSmartRefreshLayout.finishRefresh(true);

                        for (int id : event.getRefreshCard()) {
                            switch (id) {
                                case 0:
                                    mRequestPresenter.getStepsData(0, System.currentTimeMillis(), 5);
                                    break;
                                case 2:
                                    mRequestPresenter.getMainHeartRateData(mMainCardEntityDao);
                                    // 判断 googleFit 是否授权
                                    if (mFitnessOptions != null && GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(getContext(), mFitnessOptions), mFitnessOptions)) {
                                        LogUtils.d("clx", "_-------获取到权限 开始同步心率数据");
                                        GoogleFitUtils.syncHeartData(mFitnessOptions);
                                    }
                                    break;
                                case 3:
                                    mRequestPresenter.getMainSleepData(mMainCardEntityDao);
                                    break;
                                case 4:
                                    mRequestPresenter.getMainWeightData(mMainCardEntityDao);
                                    break;
                                case 5:
                                    mRequestPresenter.getMainSpoData(mMainCardEntityDao);
                                    break;
                                case 7:
                                    if (SdkManager.getInstance().isSupportConfig(3) && SharedPreferencesUtil.getInstance().getUserSex() == 0) {
                                        mRequestPresenter.getMenstrualState(mMainCardEntityDao);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Runs after the reloads are requested, once for each successful sync
                        // event.
                        MedalManagerUtils.checkMedal();
                    } else {
                        mSmartRefreshLayout.finishRefresh(false);
                    }
                }, throwable -> {

                });

    }

    /**
     * Sets the device time and calls autoRefresh, which plays the refresh animation and calls
     * onRefresh to start a device sync. Weather comes after 6 seconds for SDK type 2 and at once
     * otherwise. It also turns on real-time steps and sends the app language.
     */
    private void initData() {
        SdkManager.getInstance().setTime();
        mSmartRefreshLayout.autoRefresh();
        if (SharedPreferencesUtil.getInstance().getSdkType() == 2) {
            mSyncWeatherDisposable = Flowable.timer(6000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> mRequestPresenter.getWeather(true), throwable -> {

                    });
        } else {
            mRequestPresenter.getWeather(true);
        }
        mRequestPresenter.getDial();
        SdkManager.getInstance().realTimeSteps(true);
        SdkManager.getInstance().setLanguage(getActivity());
    }


    /**
     * Formats with at most two fraction digits, no grouping and rounding down: 3.10685 shows as
     * 3.1 and 1234.567 as 1234.56. The unit-change event parses the shown distance back with
     * this format.
     */
    private void initDecimalFormat() {
        // The format is created only once; later calls, such as each reconnect, reuse it and only
        // set its rounding again.
        if (mDecimalFormat == null) {
            mDecimalFormat = new DecimalFormat();
            mDecimalFormat.setMaximumFractionDigits(2);
            mDecimalFormat.setGroupingSize(0);
        }
        if (SharedPreferencesUtil.getInstance().getSdkType() == 2) {
            mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        } else {
            mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes the sync timer, the delayed weather timer and the presenter's weather
        // subscription, so none of them update views after the fragment detaches.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mSyncWeatherDisposable != null) {
            mSyncWeatherDisposable.dispose();
        }
        mRequestPresenter.weatherDisposable();
    }


}
