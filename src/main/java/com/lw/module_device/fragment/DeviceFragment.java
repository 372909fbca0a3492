/*
 * Builds the "me" tab as one RecyclerView whose adapter holds four header views (watch connection
 * card, medal strip, watch feature list, user settings list) and a logout footer, all created once
 * in initialize. The connection state stored in SharedPreferencesUtil (0 none, 1 connected, 2
 * disconnected, 3 connecting) drives the card through connectState, which runs again on
 * connection, refresh and logout events. Firmware checks are requested from the presenter in
 * checkOta. Update data reaching renderOta or renderFissionOta sets the red dot, saves version
 * data in preferences and may open an update popup that progress events later close. A user
 * presenter and a medal presenter are wired by hand and report back through renderFeedbackRecord,
 * renderMedalList and renderCreateMedalSuccess. Each onResume may schedule a notification-access
 * guide popup 300 ms later, and onPause cancels that timer.
 */
package com.lw.module_device.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.contracts.request.FissionOtaVersion;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.FissionOtaEntity;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.MedalCreateEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.UserInfoEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.DeviceEntityDao;
import com.lw.commonsdk.gen.MedalEntity;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.notification.NotificationUtils;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.FastBlurUtility;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.activity.CallRemindActivity;
import com.lw.module_device.activity.ConnectDeviceActivity;
import com.lw.module_device.activity.DeviceRemindActivity;
import com.lw.module_device.activity.DeviceSettingActivity;
import com.lw.module_device.activity.DeviceUpgradeActivity;
import com.lw.module_device.activity.HealthMonitorActivity;
import com.lw.module_device.activity.NotificationRemindActivity;
import com.lw.module_device.activity.SportPushActivity;
import com.lw.module_device.activity.TakePictureActivity;
import com.lw.module_device.activity.UserMedalGalleryActivity;
import com.lw.module_device.activity.WatchGalleryActivity;
import com.lw.module_device.adapter.DeviceAdapter;
import com.lw.module_device.adapter.MedalAdapter;
import com.lw.module_device.contract.MedalContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 - 设备
 */
@Route(path = RouterHub.DEVICE_FRAGMENT)
public class DeviceFragment extends BaseRequestFragment<DeviceContract.Presenter> implements DeviceContract.View, UserContract.View, MedalContract.View {

    /**
     * Toolbar title. The scroll listener in initialize hides it while the list is less than 50 px
     * from its top.
     */
    @BindView(R2.id.title)
    TextView mTitle;
    /**
     * Profile icon that opens the /user/info route. The user info row in the connection card
     * reuses it through performClick.
     */
    @BindView(R2.id.action)
    ImageView mAction;
    /**
     * Also assigned by findViewById in createRequestView, which wraps it in the request status
     * view.
     */
    @BindView(R2.id.network_state_layout)
    StateLayout mNetworkStateLayout;
    /**
     * Main list. mDeviceAdapter places the four headers at indexes 0 to 3 and the logout button as
     * its footer.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.relative_layout)
    RelativeLayout mRelativeLayout;

    /**
     * Pending 300 ms guide-popup timer. It is disposed in onPause and when either guide button is
     * tapped.
     */
    private Disposable mDisposable;
    /**
     * Cached from SharedPreferencesUtil.getInstance() in initialize. The code uses this field and
     * fresh getInstance() calls interchangeably.
     */
    private SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Passed to the presenter's insertDeviceData during initialize.
     */
    private DeviceEntityDao mDeviceEntityDao;
    private List<DeviceEntity> mDeviceEntities;
    /**
     * mCustomPopupWindow is reused by the Bluetooth prompt and the logout confirmation.
     * mCustomUpdatePopupWindow is shared by the firmware and UI update dialogs, so only one of
     * them shows at a time. mCustomGuidePopupWindow holds the notification-access guide.
     */
    private CustomPopupWindow mCustomPopupWindow, mCustomUpdatePopupWindow, mCustomGuidePopupWindow;
    private DeviceAdapter mDeviceAdapter;
    /**
     * Labels in the connection card. mTvState's text also decides what a tap on it does.
     */
    private TextView mTvType, mTvUserName, mTvState;
    private ImageView mWatch;
    /**
     * mLineView and mWatchSetting are hidden only in state 0. mRedDot marks a pending update, and
     * its visibility is passed to DeviceSettingActivity.newIntent.
     */
    private View mLineView, mRedDot;
    private LinearLayout mLinUserInfo;
    /**
     * Adapters for the nested lists inside the second and third setting headers.
     */
    private DeviceAdapter mDeviceSettingAdapter, mUserSettingAdapter;
    private boolean isAuthorization = true;
    private RecyclerView mSettingRecyclerView;
    private RelativeLayout mWatchSetting;
    private RxPermissions mRxPermissions;
    /**
     * The four user-setting items with ids 9 to 12. Index 2 is the feedback item, whose unread
     * count getReadDot and the feedback click both read.
     */
    private List<DeviceEntity> mUserDeviceEntities;
    /**
     * Created directly rather than through the base class. Its mView is assigned before any
     * request is made.
     */
    private UserContract.Presenter mPresenter;
    private BluetoothAdapter mBluetoothAdapter;
    private ImageView mIvUserAvatar;//用户圆形头像

    /**
     * Adapter for the medal strip. It is created in renderHeaderMedal and filled by
     * renderMedalList.
     */
    private MedalAdapter medalAdapter;
    private RecyclerView rclMedal;
    private MedalContract.Presenter medalPresenter;

    private boolean isShow;

    /**
     * Supplies the base request fragment with a status view built around the network state layout.
     */
    @Override
    protected RequestContract.View createRequestView() {
        mNetworkStateLayout = findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_fragment_device;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mTitle.setText(R.string.public_user_me);
        mAction.setImageResource(R.mipmap.ic_profile_information);

        // All three adapters must exist before the render calls below, which attach the two
        // setting adapters to their nested lists.
        mDeviceAdapter = new DeviceAdapter();
        mDeviceSettingAdapter = new DeviceAdapter();
        mUserSettingAdapter = new DeviceAdapter();
        //权限
        mRxPermissions = new RxPermissions(getActivity());
        // mView is assigned by hand so results reach this fragment. This must happen before
        // getFeedbackRecord at the end of initialize.
        mPresenter = new UserContract.Presenter();
        mPresenter.mView = this;

        mRecyclerView.setAdapter(mDeviceAdapter);

        // Must be set before renderHeaderDevice runs, because that method and connectState read
        // the user name, avatar and connection state through this field.
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();

        mDeviceEntityDao = DbManager.getDaoSession().getDeviceEntityDao();
        mDeviceEntities = new ArrayList<>();

        mAction.setOnClickListener(view -> ARouter.getInstance().build("/user/info").navigation());

        // Hands the DAO to the presenter before the headers are built.
        mRequestPresenter.insertDeviceData(mDeviceEntityDao);
        // The index argument fixes the card order. renderHeaderUserSettingList also fills
        // mUserDeviceEntities, which feedback results later depend on.
        mDeviceAdapter.setHeaderView(renderHeaderDevice(), 0);
        mDeviceAdapter.setHeaderView(renderHeaderMedal(), 1);
        mDeviceAdapter.setHeaderView(renderHeaderDeviceSettingList(), 2);
        mDeviceAdapter.setHeaderView(renderHeaderUserSettingList(), 3);
        mDeviceAdapter.setFooterView(renderOutLogin());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title appears once the headers scroll past 50 px. For example, an offset of
                // 30 hides it and an offset of 80 shows it.
                if (mRecyclerView.computeVerticalScrollOffset() < 50) {
                    mTitle.setVisibility(View.GONE);
                } else {
                    mTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        // Used later when the reconnect label is tapped, to check whether Bluetooth is on.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // When the extra is missing it defaults to true, so the OTA check runs on any start in
        // state 1 unless the launching intent passes bind_device=false.
        boolean isBind = getActivity().getIntent().getBooleanExtra("bind_device", true);
        if (isBind && SharedPreferencesUtil.getInstance().getConnectState() == 1) {
            checkOta();
        }
        mPresenter.getFeedbackRecord(false);
        // Wired the same way as mPresenter. The medal list arrives in renderMedalList, which needs
        // medalAdapter from renderHeaderMedal above.
        medalPresenter = new MedalContract.Presenter();
        medalPresenter.mView = this;
        medalPresenter.getMineMedalList(true);
    }


    /**
     * guideDevice runs on every resume. Coming back after notification access was granted
     * therefore closes the guide, and otherwise a new guide may be scheduled.
     */
    @Override
    public void onResume() {
        super.onResume();
        guideDevice();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending guide timer is cancelled here; onResume schedules it again when still needed.
        if (mDisposable != null) mDisposable.dispose();
    }

    /**
     * 渲染连接设备信息
     */
    private View renderHeaderDevice() {
        // Inflated against mRecyclerView without attaching, so the adapter adds it as a header.
        // Every card view must be found before connectState at the end writes to them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.device_header_connect_view, mRecyclerView, false);

        CardView cardView = view.findViewById(R.id.card_view);
        mLinUserInfo = view.findViewById(R.id.lin_user_info);
        mWatchSetting = view.findViewById(R.id.rl_root);
        mLineView = view.findViewById(R.id.line_view);
        mTvUserName = view.findViewById(R.id.tv_user_name);
        mIvUserAvatar = view.findViewById(R.id.iv_user_avatar);
        mWatch = view.findViewById(R.id.iv_watch);
        mTvType = view.findViewById(R.id.tv_type);
        mRedDot = view.findViewById(R.id.view_dot);
        mTvState = view.findViewById(R.id.tv_state);

        // The UserInfoEvent handler refreshes the same name and avatar later.
        mTvUserName.setText(mSharedPreferencesUtil.getUserName());
        GlideApp.with(this).load(mSharedPreferencesUtil.getUserAvatars()).avatar().into(mIvUserAvatar);
        // In state 0 a tap opens the connect screen. In states 1 to 3 it opens device settings,
        // telling that screen whether the update red dot is showing.
        cardView.setOnClickListener(view1 -> {
            //0 未连接手表 1 已连接手表 2 已断开 3 正在连接
            if (SharedPreferencesUtil.getInstance().getConnectState() == 0) {
                startActivity(ConnectDeviceActivity.class);
            } else {
                startActivity(DeviceSettingActivity.newIntent(getActivity(), mRedDot.getVisibility() == View.VISIBLE));
            }
        });

        //跳转到个人信息编辑
        mLinUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAction.performClick();

            }
        });
        // This row is hidden in state 0 by connectState, so it only opens settings when a watch is
        // known.
        mWatchSetting.setOnClickListener(view1 -> startActivity(DeviceSettingActivity.newIntent(getActivity(), mRedDot.getVisibility() == View.VISIBLE)));
        // The label text acts as a state marker. Only state 2 without unbind sets the reconnect
        // string in connectState, and only that text triggers reconnection here.
        mTvState.setOnClickListener(view1 -> {
            String name = mTvState.getText().toString().trim();
            if (StringUtils.equals(getString(R.string.public_reconnect), name)) {
                //重新连接
                if (mBluetoothAdapter.isEnabled()) {
                    //是否已经开启了蓝牙
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);

                } else {
                    // The popup is stored in the shared field so its own buttons can dismiss it.
                    mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                            .customListener(view2 -> {
                                TextView message = view2.findViewById(R.id.tv_message);
                                TextView cancel = view2.findViewById(R.id.tv_cancel);
                                TextView ok = view2.findViewById(R.id.tv_ok);
                                message.setText(StringUtils.getString(R.string.public_open_bluetooth, getString(R.string.public_app_name)));
                                cancel.setVisibility(View.VISIBLE);
                                cancel.setText(R.string.public_prohibit);
                                cancel.setOnClickListener(view3 -> {
                                    mCustomPopupWindow.dismiss();
                                });
                                view2.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                                ok.setText(R.string.public_open);
                                ok.setOnClickListener(view3 -> {
                                    // On Android 12 and later, enabling the adapter needs the
                                    // BLUETOOTH_CONNECT runtime permission. It is enabled only
                                    // when that request is granted, and request errors are
                                    // ignored. The popup is dismissed right away without waiting
                                    // for the answer.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        mRxPermissions
                                                .request(Manifest.permission.BLUETOOTH_CONNECT)
                                                .subscribe(aBoolean -> {
                                                    if (aBoolean) {
                                                        mBluetoothAdapter.enable();
                                                    }
                                                }, throwable -> {

                                                });
                                    } else {
                                        mBluetoothAdapter.enable();
                                    }
                                    mCustomPopupWindow.dismiss();
                                });
                            }).isHeightWrap(false).isWidthWrap(false).build();
                    mCustomPopupWindow.show();
                }
            } else {
                // Any other label text falls back to the same routing as a card tap.
                if (SharedPreferencesUtil.getInstance().getConnectState() == 0) {
                    startActivity(ConnectDeviceActivity.class);
                } else {
                    startActivity(DeviceSettingActivity.newIntent(getActivity(), mRedDot.getVisibility() == View.VISIBLE));
                }
            }
        });
        //连接状态
        connectState();
        return view;
    }

    /**
     * 渲染勋章列表
     */
    private View renderHeaderMedal() {
        // Medal card. The empty layout set below shows while the adapter has no medals.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_header_medal, mRecyclerView, false);

        View cardView = view.findViewById(R.id.card_view);
        rclMedal = view.findViewById(R.id.recycler_view);

        medalAdapter = new MedalAdapter(false, false);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.user_header_medal_empty, rclMedal, false);
        medalAdapter.setEmptyView(emptyView);
        rclMedal.setAdapter(medalAdapter);

        // The card tap and an item tap both open the gallery with the whole current list. The
        // tapped position is not passed, and the list must be Serializable for the cast to
        // succeed.
        cardView.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), UserMedalGalleryActivity.class);
            intent.putExtra("ext_medal_bean", (Serializable) medalAdapter.getData());
            startActivity(intent);
        });
        medalAdapter.setOnItemClickListener((adapter, view1, i) -> {
            Intent intent = new Intent(getActivity(), UserMedalGalleryActivity.class);
            intent.putExtra("ext_medal_bean", (Serializable) medalAdapter.getData());
            startActivity(intent);
        });
        return view;
    }

    /**
     * 渲染设备设置列表
     */
    private View renderHeaderDeviceSettingList() {
        // Reuses the same header layout as the user settings list, with a nested list of the eight
        // watch features.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.device_header_device_view, mRecyclerView, false);

        mSettingRecyclerView = view.findViewById(R.id.recycler_view);
        mSettingRecyclerView.setAdapter(mDeviceSettingAdapter);
        mDeviceSettingAdapter.setList(getDeviceSetting());
        mDeviceSettingAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Features open only in state 1. States 0, 2 and 3 show a not-connected toast.
            int state = SharedPreferencesUtil.getInstance().getConnectState();
            //0 未连接手表 1 已连接手表 2 已断开 3 正在连接
            if (state == 1) {
                // Dispatch uses the entity id set in getDeviceSetting, not the position, so ids 1
                // to 8 must stay in step with this chain.
                DeviceEntity deviceEntity = (DeviceEntity) adapter.getData().get(position);
                if (deviceEntity.getId() == 1) {
                    //运动推送
                    startActivity(SportPushActivity.class);
                } else if (deviceEntity.getId() == 2) {
                    //更换表盘
                    startActivity(WatchGalleryActivity.class);
                } else if (deviceEntity.getId() == 3) {
                    //拍照
                    startActivity(TakePictureActivity.class);
                } else if (deviceEntity.getId() == 4) {
                    //通知提醒
                    startActivity(NotificationRemindActivity.class);
                } else if (deviceEntity.getId() == 5) {
                    //来电提醒
                    startActivity(CallRemindActivity.class);
                } else if (deviceEntity.getId() == 6) {
                    //提醒事项
                    startActivity(DeviceRemindActivity.class);
                } else if (deviceEntity.getId() == 7) {
                    //健康监测
                    startActivity(HealthMonitorActivity.class);
                } else if (deviceEntity.getId() == 8) {
                    // Id 8 opens no screen. The presenter handles it, with the activity passed in.
                    mRequestPresenter.findDevice(getActivity());
                }
            } else {
                ToastUtils.showLong(R.string.public_not_connect_device);
            }

        });
        return view;
    }

    /**
     * 用户设置项
     */
    private View renderHeaderUserSettingList() {
        // Dispatch below goes by position. Positions 0 to 3 line up with ids 9 to 12 in the order
        // getUserSetting adds them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.device_header_device_view, mRecyclerView, false);

        RecyclerView userSettingRecyclerView = view.findViewById(R.id.recycler_view);
        userSettingRecyclerView.setAdapter(mUserSettingAdapter);
        mUserSettingAdapter.setList(getUserSetting());
        mUserSettingAdapter.setOnItemClickListener((adapter, view1, position) -> {
            switch (position) {
                case 0:
                    //后台进程保护
                    ARouter.getInstance().build("/app/BackgroundProcessActivity").withInt("process_type", 2).navigation();
                    break;
                case 1:
                    //查看帮助
                    ARouter.getInstance().build("/app/WebActivity").withString("web_url", "https://api.watchapp.example/api/v2/faq?appType=10").withString("web_title", getString(R.string.public_faq)).navigation();
                    break;
                // Feedback opens with an unread flag. The adapter row holding mUserDeviceEntities
                // index 2 is looked up, and its unread count above 0 becomes true.
                case 2:
                    //意见反馈
                    ARouter.getInstance().build("/user/feedback")
                            .withBoolean("unread_msg", mUserSettingAdapter.getItem(mUserSettingAdapter.getItemPosition(mUserDeviceEntities.get(2))).getUnreadMsg() > 0)
                            .navigation();
                    break;
                case 3:
                    //系统设置
                    ARouter.getInstance().build("/user/setting").navigation();
                    break;
                default:
            }
        });
        return view;
    }

    /**
     * 退出登录
     */
    private View renderOutLogin() {
        // Footer built from the shared bottom-button layout. Its button label is replaced with the
        // logout text.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.public_bottom_button, mRecyclerView, false);

        Button mBtnOutLogin = view.findViewById(R.id.btn_keep);
        mBtnOutLogin.setText(R.string.public_out_login);
        mBtnOutLogin.setOnClickListener(view12 -> {
            // Confirmation popup in the same field the Bluetooth prompt uses. OK dismisses it and
            // then calls LogOut.
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                    .customListener(view1 -> {
                        TextView message = view1.findViewById(R.id.tv_message);
                        TextView cancel = view1.findViewById(R.id.tv_cancel);
                        TextView ok = view1.findViewById(R.id.tv_ok);
                        message.setText(R.string.public_sure_out_login);
                        cancel.setVisibility(View.VISIBLE);
                        cancel.setOnClickListener(view2 -> mCustomPopupWindow.dismiss());
                        view1.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                        ok.setOnClickListener(view2 -> {
                            mCustomPopupWindow.dismiss();

                            LogOut();

                        });
                    }).isHeightWrap(false).isWidthWrap(false).build();
            mCustomPopupWindow.show();
        });
        return view;
    }

    /**
     * Resets the step counter, clears the login flag and disconnects the SDK. It then stores state
     * 2 and posts ConnectedStateEvent(2), so this fragment's handler reruns connectState before
     * the login route opens. Because 2 means disconnected rather than 0, the card then shows
     * reconnect unless the watch is unbound or the stored connect name is empty.
     */
    private void LogOut() {
        SharedPreferencesUtil.getInstance().setNowStep(0);
        SharedPreferencesUtil.getInstance().setLogin(false);
        //断开蓝牙
        SdkManager.getInstance().disconnectDevice(false);
        SharedPreferencesUtil.getInstance().setConnectState(2);
        EventBus.getDefault().post(new ConnectedStateEvent(2));
        ARouter.getInstance().build("/app/FreeLoginActivity").navigation();
    }

    /**
     * 设备设置数据（运动推送 更换表盘 拍照 通知提醒 来电提醒 提醒事项 健康检测 查找设备）
     */
    private List<DeviceEntity> getDeviceSetting() {
        // The loop runs i from 1 to 8, giving eight entries with ids 1 to 8. The click listener
        // switches on these ids, and every other field starts at zero, false or null.
        List<DeviceEntity> deviceEntities = new ArrayList<>();
        DeviceEntity deviceEntity;
        for (int i = 1; i < 9; i++) {
            deviceEntity = new DeviceEntity();
            deviceEntity.setId((long) i);
            deviceEntity.setNotes(0);
            deviceEntity.setNotesStr(null);
            deviceEntity.setIsSwitch(0);
            deviceEntity.setIsOpen(false);
            deviceEntity.setType(0);
            deviceEntities.add(deviceEntity);
        }
        return deviceEntities;
    }

    /**
     * 用户设置数据（后台进程保护 查看帮助 意见反馈 系统设置）
     */
    private List<DeviceEntity> getUserSetting() {
        // The loop runs i from 9 to 12, giving four entries. The list is kept in
        // mUserDeviceEntities so getReadDot and the feedback click can reach the same objects the
        // adapter shows.
        mUserDeviceEntities = new ArrayList<>();
        DeviceEntity deviceEntity;
        for (int i = 9; i < 13; i++) {
            deviceEntity = new DeviceEntity();
            deviceEntity.setId((long) i);
            deviceEntity.setNotes(0);
            deviceEntity.setNotesStr(null);
            deviceEntity.setIsSwitch(0);
            deviceEntity.setIsOpen(false);
            deviceEntity.setType(0);
            mUserDeviceEntities.add(deviceEntity);
        }
        return mUserDeviceEntities;
    }

    /***
     * 指导开启通知访问权限,只有在连接的时候才能弹窗
     */
    private void guideDevice() {
        // Once notification access is granted, any open guide closes and nothing is scheduled.
        if (NotificationUtils.isNotificationListenersEnabled(getActivity())) {
            if (mCustomGuidePopupWindow != null) mCustomGuidePopupWindow.dismiss();
            return;
        }
        // Stops a second guide from stacking on one already showing.
        if (mCustomGuidePopupWindow != null && mCustomGuidePopupWindow.isShowing()) return;
        if (SharedPreferencesUtil.getInstance().getGuideDevice()
                && 1 == SharedPreferencesUtil.getInstance().getConnectState()) {   //弹窗的条件：需要引导，且已连接
            // The timer delivers on the main thread. Its disposable is kept so onPause or a guide
            // button can cancel it.
            mDisposable = Flowable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Any older guide instance is closed before the field is replaced.
                        if (mCustomGuidePopupWindow != null) mCustomGuidePopupWindow.dismiss();
                        mCustomGuidePopupWindow = CustomPopupWindow.builder()
                                .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_guide_device))
                                .customListener(view1 -> {
                                    ImageView guide = view1.findViewById(R.id.iv_guide_top);
                                    ImageView background = view1.findViewById(R.id.iv_background);
                                    ImageView later = view1.findViewById(R.id.iv_open_later);
                                    ImageView now = view1.findViewById(R.id.iv_open_now);
                                    // The background bitmap comes from FastBlurUtility for the
                                    // current activity.
                                    background.setImageBitmap(FastBlurUtility.getBlurBackgroundDrawer(getActivity(), 5));

                                    // DateUtil.isChinese picks Chinese or English artwork for the
                                    // guide and both buttons.
                                    if (DateUtil.isChinese()) {
                                        guide.setImageResource(R.mipmap.pic_guide_notification_cn);
                                        later.setImageResource(R.mipmap.ic_guide_btn_no_cn);
                                        now.setImageResource(R.mipmap.ic_guide_btn_yes_cn);
                                    } else {
                                        guide.setImageResource(R.mipmap.pic_guide_notification_en);
                                        later.setImageResource(R.mipmap.ic_guide_btn_no_en);
                                        now.setImageResource(R.mipmap.ic_guide_btn_yes_en);
                                    }

                                    // "Later" only closes the guide. The preference flag stays
                                    // true, so the guide can show again on the next resume while
                                    // the watch is connected.
                                    later.setOnClickListener(view3 -> {
                                        mCustomGuidePopupWindow.dismiss();
                                        if (mDisposable != null) mDisposable.dispose();
                                    });
                                    // "Now" clears the flag so the guide stops appearing, then
                                    // opens the notification reminder screen.
                                    now.setOnClickListener(view2 -> {
                                        SharedPreferencesUtil.getInstance().setGuideDevice(false);
                                        mCustomGuidePopupWindow.dismiss();
                                        startActivity(NotificationRemindActivity.class);
                                        if (mDisposable != null) mDisposable.dispose();
                                    });
                                }).isHeightWrap(false).isWidthWrap(false).isDisableBack(true).isOutsideTouch(false).build();
                        mCustomGuidePopupWindow.show();
                    }, throwable -> {
                    });
        }
    }

    @Override
    public void renderOta(OtaEntity otaEntity) {
        // An update needs a non-null otaName and a state other than 0. Otherwise the dot is
        // cleared and the stored URL is set to the empty string.
        if (otaEntity.getOtaName() != null && SharedPreferencesUtil.getInstance().getConnectState() != 0) {
            mRedDot.setVisibility(View.VISIBLE);
            // Stores both version strings and the URL for the device setting and upgrade screens.
            SharedPreferencesUtil.getInstance().setNewVersion(otaEntity.getOtaVersion());
            SharedPreferencesUtil.getInstance().setOtherNewVersion(otaEntity.getOuterOtaVersion());
            SharedPreferencesUtil.getInstance().setUpdateVersionUrl(otaEntity.getOtaUrl());
            // A popup opens only when isForce is non-zero. For example, isForce 0 only shows the
            // dot, 1 opens a popup without a close icon, and 2 opens one with the close icon.
            if (otaEntity.getIsForce() != 0) {
                // SDK type 5 shows the outer version in the popup. Every other type shows the
                // plain OTA version.
                if (SharedPreferencesUtil.getInstance().getSdkType() == 5) {
                    updateVersion(otaEntity.getOuterOtaVersion(), otaEntity.getUpdateInfo(), otaEntity.getIsForce());
                } else {
                    updateVersion(otaEntity.getOtaVersion(), otaEntity.getUpdateInfo(), otaEntity.getIsForce());
                }
            }
        } else {
            mRedDot.setVisibility(View.GONE);
            SharedPreferencesUtil.getInstance().setUpdateVersionUrl("");
        }
    }

    /**
     * 渲染 Fission 设备的升级信息
     *
     * @param fissionOtaEntity
     */
    @Override
    public void renderFissionOta(FissionOtaEntity fissionOtaEntity) {
        // A null entity clears the dot and URL. A non-null entity with an empty or null list
        // changes nothing, so an earlier dot stays.
        if (fissionOtaEntity == null) {
            mRedDot.setVisibility(View.GONE);
            SharedPreferencesUtil.getInstance().setUpdateVersionUrl("");
        } else {
            if (fissionOtaEntity.getUpgradeList() != null && fissionOtaEntity.getUpgradeList().size() > 0) {
                mRedDot.setVisibility(View.VISIBLE);
                // The list is sorted in place by OtaInfo's natural order, and index 0 is taken as
                // the update to offer.
                Collections.sort(fissionOtaEntity.getUpgradeList());
                FissionOtaEntity.OtaInfo otaInfo = fissionOtaEntity.getUpgradeList().get(0);
                SharedPreferencesUtil.getInstance().setNewVersion(otaInfo.version);
                SharedPreferencesUtil.getInstance().setUpdateVersionUrl(otaInfo.getUrl());
                // Saves the URL, OTA type and later the UI address, which updateFissionDeviceUi
                // reads back from preferences.
                SharedPreferencesUtil.getInstance().setOtaType(otaInfo.otaType);
                if (fissionOtaEntity.getIsForce() != 0) {
                    if (otaInfo.otaType == 4) {
                        // OTA type 4 takes the eight characters that end four before the end of
                        // otaName. For a 16-character name that is indexes 4 to 11, and a name
                        // shorter than 12 characters makes substring throw.
                        String address = otaInfo.otaName.substring(otaInfo.otaName.length() - 12, otaInfo.otaName.length() - 4);
                        SharedPreferencesUtil.getInstance().setDeviceUiAddress(address);
                        updateUiVersion(otaInfo.version, fissionOtaEntity.getUpdateInfo(), fissionOtaEntity.getIsForce());
                    } else {
                        updateVersion(otaInfo.version, fissionOtaEntity.getUpdateInfo(), fissionOtaEntity.getIsForce());
                    }
                }
            }
        }
    }

    /**
     * 渲染反馈记录
     */
    @Override
    public void renderFeedbackRecord(List<FeedbackRecordModel> feedbackRecordModels) {
        // Only the first record is checked. A null or empty list leaves the feedback dot as it is.
        if (feedbackRecordModels != null && feedbackRecordModels.size() > 0) {
            // The cast comes before the multiply, so seconds become milliseconds in long
            // arithmetic without int overflow.
            long time = (long) feedbackRecordModels.get(0).getUpdatedAt() * 1000;
            // Unread means the record is more than 30 s newer than the stored last feedback time.
            // For example, a stored 1,000,000 ms and an updatedAt of 1,040 s give 1,040,000 >
            // 1,030,000, so the count becomes 1.
            boolean isUnread = SharedPreferencesUtil.getInstance().getFeedbackLastTime() + 30 * 1000 < time;
            if (isUnread) {
                getReadDot(1);
            }
        }
    }

    /**
     * 渲染勋章列表
     */
    @Override
    public void renderMedalList(List<MedalEntity> medalEntities) {
        // Replaces the whole strip. An empty list brings back the empty view set in
        // renderHeaderMedal.
        medalAdapter.setList(medalEntities);
    }

    /**
     * 更新版本
     *
     * @param version
     * @param info
     * @param isForce
     */
    private void updateVersion(String version, String info, int isForce) {
        // Shares its guard and field with updateUiVersion, so a second call returns while either
        // dialog is showing.
        if (mCustomUpdatePopupWindow != null && mCustomUpdatePopupWindow.isShowing()) return;
        mCustomUpdatePopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_update_version))
                .customListener(view -> {
                    TextView mFirmwareVersion = view.findViewById(R.id.firmware_version);
                    mFirmwareVersion.setText(StringUtils.getString(R.string.public_find_version, version));

                    TextView mTvMessage = view.findViewById(R.id.tv_message);
                    mTvMessage.setText(info);

                    Button mBtnUpdate = view.findViewById(R.id.btn_keep);
                    ImageView mIvClose = view.findViewById(R.id.iv_close);
                    // Only isForce 1 hides the close icon. Other non-zero values keep it.
                    if (isForce == 1) {
                        mIvClose.setVisibility(View.GONE);
                    }
                    //关闭窗口
                    mIvClose.setOnClickListener(view1 -> mCustomUpdatePopupWindow.dismiss());
                    //立即更新跳转页面
                    mBtnUpdate.setOnClickListener(view1 -> {
                        // Opens the upgrade screen without closing this popup. A later
                        // ProgressEvent of type 2, or of type 5 with code 200, closes it.
                        startActivity(DeviceUpgradeActivity.class);
                    });
                    mFirmwareVersion.setFocusableInTouchMode(true);
                    // Returning true for the back key consumes it while the version label has key
                    // focus.
                    mFirmwareVersion.setOnKeyListener((v, keyCode, event) -> {
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    });

                }).isFocus(false).isOutsideTouch(false).isHeightWrap(false).isWidthWrap(false).build();
        mCustomUpdatePopupWindow.show();
    }

    /**
     * 更新应用界面的版本
     *
     * @param version
     * @param info
     * @param isForce
     */
    private void updateUiVersion(String version, String info, int isForce) {
        // Same dialog as updateVersion, but the button starts the UI resource update here instead
        // of opening the upgrade screen.
        if (mCustomUpdatePopupWindow != null && mCustomUpdatePopupWindow.isShowing()) return;
        mCustomUpdatePopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_update_version))
                .customListener(view -> {
                    TextView mFirmwareVersion = view.findViewById(R.id.firmware_version);
                    mFirmwareVersion.setText(StringUtils.getString(R.string.public_find_version, version));
                    TextView mTvMessage = view.findViewById(R.id.tv_message);
                    mTvMessage.setText(info);
                    Button mBtnUpdate = view.findViewById(R.id.btn_keep);
                    ImageView mIvClose = view.findViewById(R.id.iv_close);
                    if (isForce == 1) {
                        mIvClose.setVisibility(View.GONE);
                    }
                    //关闭窗口
                    mIvClose.setOnClickListener(view1 -> mCustomUpdatePopupWindow.dismiss());
                    //立即更新
                    mBtnUpdate.setOnClickListener(view1 -> updateFissionDeviceUi(version));
                    mFirmwareVersion.setFocusableInTouchMode(true);
                    mFirmwareVersion.setOnKeyListener((v, keyCode, event) -> {
                        return keyCode == KeyEvent.KEYCODE_BACK;

                    });

                }).isFocus(false).isOutsideTouch(false).isHeightWrap(false).isWidthWrap(false).build();
        mCustomUpdatePopupWindow.show();
    }

    /**
     * 更新 Fission 设备的界面资源
     */
    private void updateFissionDeviceUi(String version) {
        // URL, OTA type and UI address come from the preferences renderFissionOta saved, so this
        // is only meaningful after that method has run for an OTA type 4 entry.
        mRequestPresenter.updateFissionDeviceUi(getActivity(),
                SharedPreferencesUtil.getInstance().getUpdateVersionUrl(),
                SharedPreferencesUtil.getInstance().getOtaType(),
                SharedPreferencesUtil.getInstance().getDeviceUiAddress(),
                version);
        // The popup closes and the toast shows straight after the presenter call returns.
        if (mCustomUpdatePopupWindow != null && mCustomUpdatePopupWindow.isShowing()) {
            mCustomUpdatePopupWindow.dismiss();
        }
        ToastUtils.showLong(getString(R.string.public_update_ui_bin));
    }

    /**
     * 更新意见反馈未读
     *
     */
    private void getReadDot(int msgNum) {
        // Index 2 is the feedback item, id 11. Its unread count is set and written back at that
        // object's adapter position so the row redraws. mUserDeviceEntities must already be filled
        // by renderHeaderUserSettingList.
        DeviceEntity deviceEntity = mUserDeviceEntities.get(2);
        deviceEntity.setUnreadMsg(msgNum);
        mUserSettingAdapter.setData(mUserSettingAdapter.getItemPosition(deviceEntity), deviceEntity);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Any connection change re-renders the whole card from stored preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(ConnectedStateEvent event) {
        //连接状态变化
        connectState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(RefreshEvent event) {
        switch (event.getType()) {
            case C.REFRESH_DEVICE_ITEM:
                // Rechecks firmware whenever a device-item refresh is posted.
                checkOta();
                break;
            case C.REFRESH_BATTERY:
                //UI界面刷新电量
                int percentage = event.getPercentage();
                String battery = getResources().getString(R.string.public_battery, percentage) + "%，";
                String connectState;
                if (event.isCharging()) {
                    connectState = getString(R.string.public_already_connect_device) + " | " + battery + getString(R.string.public_charging);
                } else if (percentage > 20) {
                    connectState = getString(R.string.public_already_connect_device) + " | " + getResources().getString(R.string.public_battery, percentage) + "%";
                } else {
                    connectState = getString(R.string.public_already_connect_device) + " | " + battery + getString(R.string.public_low_battery);
                }
                // This overwrites the "connected" text set by connectState in state 1. The
                // reconnect check on tap is unaffected.
                mTvState.setText(connectState);
                break;
            case C.REFRESH_UNREAD_MSG:
                int unMsgNum = event.getUnMsgNum();
                // The count from the event is stored on the feedback row as is, so 0 clears it.
                getReadDot(unMsgNum);
                break;
            case C.REFRESH_DEVICE_IMAGE:
                // connectState reloads the watch image in states 1 and 2.
                connectState();
                break;
            default:
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(ProgressEvent progressEvent) {
        // Type 2 counts as success outright. Type 5 counts only with code 200, so other codes
        // leave the dot and popup in place.
        if (progressEvent.getType() == 2) {
            //升级成功关闭界面
            mRedDot.setVisibility(View.GONE);
            if (mCustomUpdatePopupWindow != null) mCustomUpdatePopupWindow.dismiss();
        } else if (progressEvent.getType() == 5) {
            if (progressEvent.getCode() == 200) {
                mRedDot.setVisibility(View.GONE);
                if (mCustomUpdatePopupWindow != null) mCustomUpdatePopupWindow.dismiss();
            }
        }
    }

    /**
     * 连接状态
     */
    private void connectState() {
        // Reads margins from mWatch's params, so mWatch must sit in a LinearLayout for the cast.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWatch.getLayoutParams();
        String bluetoothName = SharedPreferencesUtil.getInstance().getConnectName();
        String bluetoothNum = SharedPreferencesUtil.getInstance().getDeviceNum();
        // An empty stored connect name forces state 0 and writes it back to preferences before the
        // switch reads it.
        if (bluetoothName.isEmpty()) {
            mSharedPreferencesUtil.setConnectState(0);
        }
        //0 未连接手表 1 已连接手表 2 已断开 3 正在连接
        switch (mSharedPreferencesUtil.getConnectState()) {
            case 0:
                // State 0 resets the image, margins and texts, and also hides the update dot.
                layoutParams.setMargins(0, 0, 0, 0);
                mWatch.setLayoutParams(layoutParams);
                mWatch.setImageResource(R.mipmap.ic_default_watch_image);
                mTvType.setText(R.string.public_not_device);
                mTvState.setTextColor(getResources().getColor(R.color.public_text_weak_black));
                mTvState.setText(R.string.public_to_connect_device);
                mRedDot.setVisibility(View.GONE);
                break;
            case 1:
                // The 40 dp right margin, set in states 1, 2 and 3, keeps the watch image clear of
                // the card's right side.
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(40), 0);
                mWatch.setLayoutParams(layoutParams);
                mTvType.setText(mSharedPreferencesUtil.getConnectName());
                mTvState.setCompoundDrawables(null, null, null, null);
                mTvState.setTextColor(getResources().getColor(R.color.public_text_black));
                mTvState.setText(R.string.public_already_connect_device);
                GlideApp.with(this).load(SdkManager.getInstance().getWatchImage()).into(mWatch);
                // Asks the SDK for battery. The REFRESH_BATTERY branch of the RefreshEvent handler
                // writes a level into this same label.
                SdkManager.getInstance().requestBattery(); //获取手环电量
                break;
            case 2:
                // An unbound watch in state 2 looks like state 0, except that the update dot is
                // not changed here.
                if (SharedPreferencesUtil.getInstance().isUnbind()) {
                    layoutParams.setMargins(0, 0, 0, 0);
                    mWatch.setLayoutParams(layoutParams);
                    mWatch.setImageResource(R.mipmap.ic_default_watch_image);
                    mTvType.setText(R.string.public_not_device);
                    mTvState.setTextColor(getResources().getColor(R.color.public_text_weak_black));
                    mTvState.setText(R.string.public_to_connect_device);
                } else {

                    if (!SharedPreferencesUtil.getInstance().isUnbind()) {
                        String watch = SdkManager.getInstance().getWatchImage();
                        GlideApp.with(this)
                                .load(watch)
                                .into(mWatch);
                    } else {
                        mWatch.setImageResource(R.mipmap.ic_default_watch_image);
                    }

                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(40), 0);
                    mWatch.setLayoutParams(layoutParams);
                    mTvType.setText(mSharedPreferencesUtil.getConnectName());
                    mTvState.setTextColor(getResources().getColor(R.color.public_red));
                    // Reconnect text in red is the exact string the mTvState click compares
                    // against.
                    mTvState.setText(R.string.public_reconnect);
                }
                break;
            case 3:
                // The watch image is left as it was while connecting.
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(40), 0);
                mWatch.setLayoutParams(layoutParams);
                mTvType.setText(mSharedPreferencesUtil.getConnectName());
                mTvState.setTextColor(getResources().getColor(R.color.public_orange));
                mTvState.setText(R.string.public_connecting_device);
                break;
            default:
        }
        // Read after the switch so a state forced to 0 above also hides the settings row and
        // divider.
        if (SharedPreferencesUtil.getInstance().getConnectState() == 0) {
            mLineView.setVisibility(View.GONE);
            mWatchSetting.setVisibility(View.GONE);
        } else {
            mLineView.setVisibility(View.VISIBLE);
            mWatchSetting.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses EventBus's default posting thread mode, unlike the handlers above, so it runs on the
     * thread that posted the event.
     */
    @Subscribe
    public void onEvent(UserInfoEvent userInfoEvent) {
        if (userInfoEvent.isRefresh()) {
            mTvUserName.setText(mSharedPreferencesUtil.getUserName());
            GlideApp.with(this).load(mSharedPreferencesUtil.getUserAvatars()).avatar().into(mIvUserAvatar);
        }
    }

    /**
     * Also uses the default posting thread mode, so createMedal is called on the posting thread.
     */
    @Subscribe
    public void onEvent(MedalCreateEvent event) {
        // Uploads the medals just earned; the medal list reloads once the server has them.
        medalPresenter.createMedal();
    }

    @Override
    public void renderCreateMedalSuccess() {
        medalPresenter.getMineMedalList(true);
    }

    /**
     * SDK type 2 sends the device number, firmware version and UI version. Every other type sends
     * the firmware version alone. Callers are initialize, when bound and connected, and the
     * REFRESH_DEVICE_ITEM event.
     */
    private void checkOta() {
        if (SharedPreferencesUtil.getInstance().getSdkType() == 2) {
            mRequestPresenter.getFissionOta(new FissionOtaVersion(SharedPreferencesUtil.getInstance().getDeviceNum(), SharedPreferencesUtil.getInstance().getDeviceVersion(), SharedPreferencesUtil.getInstance().getDeviceUiVersion()));
        } else {
            mRequestPresenter.getOta(SharedPreferencesUtil.getInstance().getDeviceVersion());
        }
    }
}
