/*
 * Runs the app's main screen: a three-page ViewPager (home, sport, device) tied to a bottom
 * TabLayout whose tabs use custom icon views. On start it checks the stored login token, builds
 * the tabs, and may initialise and reconnect the watch SDK. It also requests runtime permissions,
 * watches the Bluetooth adapter and fetches feedback records to badge unread replies. Tab clicks
 * and page swipes both end in the same icon swap, and while the device page is showing and the
 * activity is resumed a 5-second battery poll runs. EventBus events drive reconnection and the
 * notification-access prompt.
 */
package com.lw.linwear.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.auth0.android.jwt.JWT;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.lw.commonsdk.C;
import com.lw.commonsdk.Constant;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.adapter.SimpleFragmentPagerAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.QuickReplyEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.notification.NotificationUtils;
import com.lw.commonsdk.quick_reply.PhoneUtils;
import com.lw.commonsdk.quick_reply.SmsUtil;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.MapUtils;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.commonsdk.utils.SyncDataUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.linwear.R;
import com.polidea.rxandroidble2.RxBleAdapterStateObservable;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
@Route(path = RouterHub.APP_MAIN_ACTIVITY)
public class MainActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View,UserContract.View {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Guards bleState so the Bluetooth adapter observer is subscribed at most once per activity
     * instance, although bleState runs from initialize and from every connected event.
     */
    private boolean isFirst = true;
    /**
     * Cached SDK type, read in initialize and re-read on each ConnectedStateEvent; the values 3
     * and 5 gate SDK init and Bluetooth watching, and the list in nowMusicInfo gates the
     * notification-access prompt.
     */
    private int mSdkType;
    private SimpleFragmentPagerAdapter mAdapter;
    /**
     * texts, icons (unselected) and last (selected) are indexed by tab position, so each must have
     * one entry per fragment in the same order as the list in initTabLayout.
     */
    private int[] texts = {R.string.public_home, R.string.public_sport,R.string.public_user_me};
    private int[] icons = {R.mipmap.tab_home_d,R.mipmap.tab_sport_d,R.mipmap.tab_profile_d};
    private int[] last = {R.mipmap.tab_home_p, R.mipmap.tab_sport_p,R.mipmap.tab_profile_p};
    private ImageView mTabImage;
    private TextView mTabText;
    /**
     * Battery-poll subscription; getBattery disposes the old one before making a new one, so at
     * most one poll runs.
     */
    private Disposable mSyncBattery;
    private Disposable mBleStateDisposable;
    /**
     * One popup reference shared by the rebind dialog and the notification-access dialog; each
     * show dismisses the previous popup first, so only one is open at a time.
     */
    private CustomPopupWindow mCustomPopupWindow;
    private RxPermissions mRxPermissions;
    private String[] mPermissionStr;

    /**
     * Wraps the network state layout so the request presenter reports its loading and error states
     * on that view.
     */
    @Override
    protected RequestContract.View createRequestView() {
        mNetworkStateLayout = (StateLayout) findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        if (StringUtils.equals("huawei", "google")) {
            SharedPreferencesUtil.getInstance().setMapStyle(DateUtil.isChinese() ? 0 : 1);
        }
        new MapUtils().initMap(this);
        // Closes every other activity in the stack, so this screen becomes the only one left open.
        ActivityUtils.finishOtherActivities(MainActivity.class);
        StatusBarUtil.setStatusColor(this, ColorUtils.getColor(R.color.public_divider));
        mSdkType = SharedPreferencesUtil.getInstance().getSdkType();
        String userToken = SharedPreferencesUtil.getInstance().getUserToken();
        // With no token the login screen is opened and a toast shown, but unlike the branch below
        // there is no return, so the rest of initialize still runs.
        if (StringUtils.isEmpty(userToken)){
            ARouter.getInstance().build("/app/FreeLoginActivity").navigation();
            ToastUtils.showLong(R.string.public_re_login);
        }else {
            // A token with the login flag off opens the login screen and returns at once, skipping
            // tabs, permissions and every listener set up below.
            if (!SharedPreferencesUtil.getInstance().isLogin()){
                ARouter.getInstance().build("/app/FreeLoginActivity").navigation();
                return;
            }
            // The token is decoded as a JWT, which throws if it cannot be decoded; any issuer
            // other than "linwearV2" starts a background re-login that replaces the stored token.
            JWT jwt = new JWT(userToken);
            if (!StringUtils.equals("linwearV2",jwt.getIssuer())){
                loginAgain();
            }
        }
        initTabLayout();
        // When the flag shows the SDK has not been initialised yet, SDK types 3 and 5 are set up
        // here and connected to the stored Bluetooth address.
        if (!Constant.ZH_INIT){
            if (mSdkType == 3 || mSdkType == 5){
                LogUtils.d("clx", "---------如果舟海手表从通知栏点进来-需要在初始化");
                SdkManager.getInstance().init(getApplication(), mSdkType);
                SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(),false);
            }
        }
        initErrorConnect();
        restoreData();
        mRxPermissions = new RxPermissions(this);
        // From API 31 Bluetooth connect and scan are runtime permissions, so they are added to the
        // request only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPermissionStr = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS,Manifest.permission.READ_CALL_LOG,
                    android.Manifest.permission.ANSWER_PHONE_CALLS,Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        } else {
            mPermissionStr = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS,Manifest.permission.READ_CALL_LOG,
                    android.Manifest.permission.ANSWER_PHONE_CALLS,Manifest.permission.RECEIVE_SMS};
        }
        // requestEachCombined emits one merged result: granted only when every permission is
        // granted, and the rationale flag is true if any denied one could still be asked. A denial
        // with no rationale goes to the presenter's insufficient-permissions notice; full grant
        // fetches the location. Errors are ignored.
        mRxPermissions.requestEachCombined(mPermissionStr)
                .subscribe(aBoolean -> {
                    LogUtils.d("clx", "---------granted：" + aBoolean.granted + "--------shouldShowRequestPermissionRationale:" + aBoolean.shouldShowRequestPermissionRationale);
                    if (!aBoolean.granted) {
                        if (!aBoolean.shouldShowRequestPermissionRationale) {
                            mRequestPresenter.notSetPermissions(this, getString(R.string.public_insufficient_permissions));
                        }
                    } else {
                        LinWearUtil.getLocation(this);
                    }
                },throwable -> {
                });
        unreadMsg();
        bleState();
        PhoneUtils.init(this);
        SmsUtil.init(this);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        LinWearApplication.getInstance().registerVolumeChangeReceiver();
    }

    /**
     * Sends {"thirdType":1,"userIdentify":<stored UUID>} as JSON to the third-party login, retried
     * through RetryWithDelay. On success the new token and user id overwrite the stored ones; on
     * failure nothing changes and the old token stays.
     */
    private void loginAgain() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("thirdType", 1);
            jsonObject.put("userIdentify", SharedPreferencesUtil.getInstance().getUUID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RemoteDataStore.getInstance().thirdLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1, true))
                .compose(Transformer.schedulersTransformer())
                .subscribe(userInfoEntityBaseEntity -> {
                    SharedPreferencesUtil.getInstance().setUserToken(userInfoEntityBaseEntity.getData().getToken());
                    SharedPreferencesUtil.getInstance().setUserId(userInfoEntityBaseEntity.getData().getUserId());
                },e->{
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The fragment list order fixes the index each tab uses into texts, icons and last. Tab clicks
     * go through selectTab to the pager, and swipes go through onPageSelected back to the tab
     * icons.
     */
    private void initTabLayout() {
        List<Fragment> fragments = Arrays.asList(
                (Fragment) ARouter.getInstance().build("/home/HomeFragment").navigation(),
                (Fragment) ARouter.getInstance().build("/sport/SportFragment").navigation(),
                (Fragment) ARouter.getInstance().build("/device/DeviceFragment").navigation()
        );
        // Only the resumed fragment is marked user-visible, so the other pages kept alive do not
        // act as visible.
        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), SimpleFragmentPagerAdapter.BEHAVIOR_SET_ONLY_RESUMED_FRAGMENT_USER_VISIBLE_HINT);
        int count = 3;
        for (int i = 0; i < count; i++) {
            mAdapter.addTab(getString(texts[i]), fragments.get(i));
        }
        mViewPager.setAdapter(mAdapter);
        // Keeps all three pages alive, so switching tabs never recreates a fragment.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        for (int i = 0; i < fragments.size(); i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.layout_tab_bottom_nav, null);
            mTabText = (TextView) tabView.findViewById(R.id.tv_text);
            mTabText.setText(texts[i]);
            mTabImage = (ImageView) tabView.findViewById(R.id.iv_icon);
            // Tab 0 starts with its selected icon because the page shown first is the home page;
            // the others show their unselected icons.
            if (i == 0) {
                mTabImage.setImageResource(last[i]);
            }else{
                mTabImage.setImageResource(icons[i]);
            }
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            // TabLayout selects the first tab added, so selecting tab 0 below arrives as a
            // reselect; routing it to selectTab gives the same result as a fresh selection.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectTab(tab);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Moves the indicator to the swiped page; the icon loop below then does the same
                // swap as selectTab, because a swipe does not pass through the tab listener.
                mTabLayout.setScrollPosition(i, 0, true);
                Resources res = mTabLayout.getResources();
                TabLayout.Tab tab =  mTabLayout.getTabAt(i);
                ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.iv_icon);
                icon.setImageDrawable(res.getDrawable(last[i]));
                int tableCount = mTabLayout.getTabCount();
                for (int j=0;j<tableCount;j++) {
                    TabLayout.Tab tableTab = mTabLayout.getTabAt(j);
                    if (tableTab != tab) {
                        ImageView iconView = (ImageView) tableTab.getCustomView().findViewById(R.id.iv_icon);
                        iconView.setImageDrawable(res.getDrawable(icons[j]));
                    }
                }
                // Polls battery only on the device page; for example swiping to page 2 starts the
                // 5-second poll and swiping to page 0 or 1 disposes it.
                getBattery(i==2);
                // The sport page (index 1) gets a white status bar; the other pages use the
                // divider colour.
                if (i == 1){
                    StatusBarUtil.setStatusColor(MainActivity.this,ColorUtils.getColor(R.color.public_white));
                }else {
                    StatusBarUtil.setStatusColor(MainActivity.this,ColorUtils.getColor(R.color.public_divider));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // After a failed upgrade the device tab opens first. Selecting tab 2 fires onTabSelected,
        // then selectTab, then setCurrentItem(2), then onPageSelected(2), which starts battery
        // polling.
        if (SharedPreferencesUtil.getInstance().isUpgradeFail()) {
            mTabLayout.getTabAt(2).select();
        } else {
            mTabLayout.getTabAt(0).select();
        }
    }

    /**
     * Sets the pager page and swaps icons: the chosen tab gets its selected drawable and every
     * other tab its unselected one. Tabs are matched by reference.
     */
    private void selectTab(TabLayout.Tab tab) {
        Resources res = mTabLayout.getResources();
        int i = tab.getPosition();
        mViewPager.setCurrentItem(i);
        ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.iv_icon);
        icon.setImageDrawable(res.getDrawable(last[i]));
        int tableCount = mTabLayout.getTabCount();
        for (int j=0;j<tableCount;j++) {
            TabLayout.Tab tableTab = mTabLayout.getTabAt(j);
            if (tableTab != tab) {
                ImageView iconView = (ImageView) tableTab.getCustomView().findViewById(R.id.iv_icon);
                iconView.setImageDrawable(res.getDrawable(icons[j]));
            }
        }
    }

    /**
     * SDK type 2 returns at once without touching an existing poll. Otherwise the old poll is
     * disposed and, if requested, interval(0, 5) fires at once and then every 5 seconds on the
     * main thread, asking the SDK for battery; the reply is not handled here.
     */
    private void getBattery(boolean isBattery) {
        if (SharedPreferencesUtil.getInstance().getSdkType() == 2) {
            return;
        }
        LogUtils.d("是否刷新电量：" + isBattery);
        if (mSyncBattery != null) {
            mSyncBattery.dispose();
        }
        if (isBattery) {
            mSyncBattery = Observable.interval(0, 5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                SdkManager.getInstance().requestBattery();
            },e->{
            });
        } else {
            if (mSyncBattery != null) {
                mSyncBattery.dispose();
            }
        }
    }

    /**
     * After a new login the records kept on the server replace the local ones; the home cards
     * reload once they are in.
     */
    private void restoreData() {
        // The callback clears the flag, so the server sync runs once until the flag is set again;
        // the event carries type 1 and the listed ids exactly as given.
        if (SharedPreferencesUtil.getInstance().isNeedSyncData()) {
            SyncDataUtil.getInstance().syncWatchData(new SyncDataUtil.SyncCallBack() {
                @Override
                public void syncDataLoadCompleted() {
                    SharedPreferencesUtil.getInstance().setNeedSyncData(false);
                    EventBus.getDefault().post(new SyncDataEvent(1, Arrays.asList(0, 2, 3, 4, 5, 7)));
                }
            });
        }
    }

    /**
     * Registers a connection callback; only isRebinding == 1 shows the rebind dialog, and other
     * values are ignored.
     */
    private void initErrorConnect() {
        SdkManager.getInstance().connectState(new Callback() {
            @Override
            public void isRebinding(int isRebinding) {
                if (isRebinding == 1) {
                    if (mCustomPopupWindow != null){
                        mCustomPopupWindow.dismiss();
                    }
                    mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(MainActivity.this, R.layout.public_hint_popup))
                            .customListener(contentView -> {
                                TextView tvMessage = contentView.findViewById(R.id.tv_message);
                                tvMessage.setText(R.string.public_rebinding);
                                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                                tvCancel.setVisibility(View.VISIBLE);
                                // Cancel only closes the dialog and leaves the device as it is.
                                tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                                View verticalLine = contentView.findViewById(R.id.vertical_line);
                                verticalLine.setVisibility(View.VISIBLE);
                                TextView tvOk = contentView.findViewById(R.id.tv_ok);
                                // OK closes the dialog and reconnects to the stored address with
                                // true, where the start-up connect in initialize passes false.
                                tvOk.setOnClickListener(v -> {
                                    mCustomPopupWindow.dismiss();
                                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(),true);
                                });
                            })
                            .isHeightWrap(false)
                            .isWidthWrap(false)
                            .build();
                    mCustomPopupWindow.show();
                }
            }
        });
    }

    /**
     * Runs only for SDK types 3 and 5, and only while isFirst is still true. Because isFirst is
     * cleared only inside that branch, a later type change to 3 or 5 followed by a connected event
     * can still start the observer. The subscription is disposed in onDestroy.
     */
    private void bleState() {
        if ((mSdkType == 3 || mSdkType == 5) && isFirst){
            LogUtils.d("clx","------监听蓝牙状态");
            isFirst = false;
            RxBleAdapterStateObservable bleState = new RxBleAdapterStateObservable(this);
            mBleStateDisposable = bleState.subscribe(rxBleAdapterState -> {
                // A usable adapter triggers a reconnect; an unusable one sets connection state 2,
                // unless the device is marked unbound.
                if (rxBleAdapterState.isUsable()){
                    SdkManager.getInstance().afreshConnectDevice(false);
                }else if (!rxBleAdapterState.isUsable() && !SharedPreferencesUtil.getInstance().isUnbind()){
                    SdkManager.getInstance().initConnectionState(2);
                }
                LogUtils.d("clx","-----蓝牙状态"+rxBleAdapterState.isUsable());
            },throwable -> {
            });
        }
    }

    /**
     * Fetches feedback records with retries and compares only the first record with the stored
     * last-seen time. A null or empty list changes nothing, so the badge keeps its previous state.
     */
    private void unreadMsg(){
        if (mTabLayout != null){
            RemoteDataStore.getInstance().getFeedbackRecord()
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2,1))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(feedbackRecordModelBaseListEntity -> {
                        if (feedbackRecordModelBaseListEntity.getData().getList()!=null && feedbackRecordModelBaseListEntity.getData().getList().size()>0){
                            boolean noReply = false;
                            // Works in milliseconds: the stored time plus 30,000 ms is compared
                            // with updatedAt times 1000. For example, stored 1,000,000 gives
                            // 1,030,000; updatedAt 1,040 gives 1,040,000, which is later, so the
                            // badge shows and the event carries 1.
                            long currentTime = SharedPreferencesUtil.getInstance().getFeedbackLastTime() + 30 * 1000;
                            List<FeedbackRecordModel> list = feedbackRecordModelBaseListEntity.getData().getList();
                            long feedbackUpdateTime = list.get(0).getUpdatedAt() * 1000L;
                            if (currentTime < feedbackUpdateTime){
                                noReply = true;
                            }
                            EventBus.getDefault().post(new RefreshEvent(C.REFRESH_UNREAD_MSG, true, noReply ? 1 : 0));
                            // The badge sits on the device tab (index 2) custom view, so that view
                            // must contain view_msg_number.
                            TabLayout.Tab tab = mTabLayout.getTabAt(2);
                            View msgView = tab.getCustomView().findViewById(R.id.view_msg_number);
                            msgView.setVisibility(noReply ? View.VISIBLE : View.GONE);
                        }
                    },throwable -> {
                    });
        }
    }

    /**
     * Re-reads the SDK type because it may have changed since start-up. On state 1 an unbound
     * device (not type 2) is disconnected and the handler returns; otherwise bleState may start
     * the adapter observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent event) {
        mSdkType = SharedPreferencesUtil.getInstance().getSdkType();
        if (event.getState() == 1){
            if (SharedPreferencesUtil.getInstance().isUnbind() && mSdkType != 2){
                SdkManager.getInstance().disconnectDevice(false);
                return;
            }
            bleState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only the notification-permission refresh is handled here; other refresh types are
        // ignored.
        if (event.getType() == C.REFRESH_NOTIFICATION_PERMISSIONS) {
            nowMusicInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuickReplyEvent event) {
        LogUtils.d("wl","");
        //接收快速回复响应
    }

    /**
     * For SDK types 2, 3, 5 and 6 without notification-listener access, shows a dialog that
     * outside touches cannot close. OK records the reminder flag and opens the notification-access
     * settings screen.
     */
    private void nowMusicInfo() {
        if (mSdkType == 3 || mSdkType == 6 || mSdkType == 2 || mSdkType == 5){
            if (!NotificationUtils.isNotificationListenersEnabled(this)){
                if (mCustomPopupWindow != null){
                    mCustomPopupWindow.dismiss();
                }
                mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(MainActivity.this, R.layout.public_hint_popup))
                        .isHeightWrap(false)
                        .isWidthWrap(false)
                        .customListener(contentView -> {
                            TextView title = contentView.findViewById(R.id.tv_title);
                            TextView tvMessage = contentView.findViewById(R.id.tv_message);
                            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                            TextView tvOk = contentView.findViewById(R.id.tv_ok);
                            title.setText(R.string.public_user_rights);
                            tvMessage.setText(R.string.public_open_notification_permission_music);
                            tvCancel.setText(R.string.public_cancel);
                            tvOk.setText(R.string.public_sure);
                            tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                            tvOk.setOnClickListener(v -> {
                                mCustomPopupWindow.dismiss();
                                SharedPreferencesUtil.getInstance().setNotificationRemind(true);
                                NotificationUtils.gotoNotificationAccessSetting(MainActivity.this);
                            });
                        }).build();
                mCustomPopupWindow.setOutsideTouchable(false);
                mCustomPopupWindow.show();
            }
        }
    }

    /**
     * Never calls super: back sends a home intent instead, so the app goes to the launcher and
     * this activity is not finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the unread badge on every return, so replies that arrived while away are shown.
        unreadMsg();
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_IS_WHITELIST, true));
        // Restarts the battery poll that onPause disposed, but only if the device page is current.
        getBattery(mViewPager.getCurrentItem()==2);
        if (NotificationUtils.isNotificationListenersEnabled(this)){
            LinWearUtil.currentMusicInfo();
        }
        // The SIM list is static and filled only while empty, so it is read once per process
        // unless emptied elsewhere.
        if (LinWearApplication.SimInfoList.isEmpty()) {
            LinWearApplication.SimInfoList = PhoneUtils.getSimMultiInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dispose keeps the reference; the later dispose in getBattery on the same object has no
        // further effect.
        if (mSyncBattery != null) {
            mSyncBattery.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSyncBattery != null) {
            mSyncBattery.dispose();
        }
        // Stops the Bluetooth adapter observer started by bleState.
        if (mBleStateDisposable != null) {
            mBleStateDisposable.dispose();
        }
        LinWearApplication.getInstance().unregisterVolumeChangeReceiver();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }
}
