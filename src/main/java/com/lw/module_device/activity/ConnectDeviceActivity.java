/*
 * Shows a list of device models, searches for nearby Bluetooth watches of the chosen model in a
 * popup, and passes the picked watch on to BindDeviceActivity. At start-up the common presenter is
 * asked for the config, and when getWatchConfig is called, mRequestPresenter requests the device
 * list that renderDeviceList shows. Tapping a model, coming back from the scan screen, or coming
 * back from location settings with GPS on each lead to searchDevice. That method checks
 * permissions and Bluetooth, opens the result popup and starts the SDK search, whose results are
 * listed strongest signal first. Picking a result runs initConnect, which stores the device in
 * preferences before opening the bind screen. The search popup and the location-service hint share
 * the one mCustomPopupWindow field, so each path checks or dismisses whatever popup it holds.
 */
package com.lw.module_device.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.adapter.ConnectListAdapter;
import com.lw.commonsdk.adapter.DeviceListAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.CommonContract;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.polidea.rxandroidble2.RxBleClient;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through ARouter at RouterHub.DEVICE_CONNECT; callers may pass the boolean extras
 * bind_device and bind_device_show_back, read in initialize.
 */
@Route(path = RouterHub.DEVICE_CONNECT)
public class ConnectDeviceActivity extends BaseRequestActivity<DeviceContract.Presenter> implements OnItemClickListener, DeviceContract.View, CommonContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.image_view)
    ImageView mImageView;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_not_bound)
    TextView mTvNotBound;

    private RxBleClient mRxBleClient;

    private CustomPopupWindow mCustomPopupWindow;

    private RecyclerView mDeviceRecyclerView;

    private ConnectListAdapter mConnectListAdapter;

    private DeviceListAdapter mDeviceListAdapter;

    private RxPermissions mRxPermissions;

    private CommonContract.Presenter mPresenter;

    /**
     * Comes from the bind_device extra, false by default; it shows the not-bound link and is
     * forwarded to both the scan screen and the bind screen.
     */
    private boolean isBindDevice;
    /**
     * Comes from bind_device_show_back, true by default; when false the back icon is hidden and
     * neither it nor the hardware back key leaves the screen.
     */
    private boolean isShowBack;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Watch-type names handed to the SDK search; cleared and refilled on every searchDevice call,
     * so it is empty when the search starts from the scan screen or from location settings.
     */
    private List<String> mFilterDeviceList;

    /**
     * Permissions checked before every search: Bluetooth connect and scan on Android 12 and later,
     * fine and coarse location before that.
     */
    private String[] mPermissionStr;
    /**
     * Permissions asked for before opening the scan screen: camera and storage, plus the same
     * Bluetooth or location pair used in mPermissionStr.
     */
    private String[] mScanPermissionStr;

    private String permissionSearchTip;
    private String permissionScanTip;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_connect;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        isBindDevice = getIntent().getBooleanExtra("bind_device", false);
        isShowBack = getIntent().getBooleanExtra("bind_device_show_back", true);
        mTvNotBound.setVisibility(isBindDevice ? View.VISIBLE : View.GONE);
        mImageView.setImageResource(R.mipmap.ic_linear_scan);
        mRxPermissions = new RxPermissions(this);
        mIvBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        mIvBack.setOnClickListener(view -> {
            if (isShowBack)
                onBackPressed();
        });
        mFilterDeviceList = new ArrayList<>();
        // getDefaultAdapter returns null on hardware without Bluetooth, which is why searchDevice
        // checks for null before isEnabled.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Shared BLE client from the application object, passed into each SDK search.
        mRxBleClient = LinWearApplication.getRxBleClient(mContext);

        // Android 12 (API 31) moved nearby-device scanning from location permissions to
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT, so the permission set is picked by the runtime
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPermissionStr = new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
            permissionSearchTip = getString(R.string.public_permission_setting_connect_near_device);
        } else {
            mPermissionStr = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            permissionSearchTip = getString(R.string.public_permission_location);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mScanPermissionStr = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
            permissionScanTip = getString(R.string.public_permission_camera) + "," + getString(R.string.public_permission_storage) + "," + getString(R.string.public_permission_bt_connect) + getString(R.string.public_permission_setting_connect_near_device);
        } else {
            mScanPermissionStr = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            permissionScanTip = getString(R.string.public_permission_camera) + "," + getString(R.string.public_permission_storage) + "," + getString(R.string.public_permission_location);
        }

        mTvTitle.setText(R.string.public_connect_device);
        mConnectListAdapter = new ConnectListAdapter();
        mRecyclerView.setAdapter(mConnectListAdapter);
        mConnectListAdapter.setOnItemClickListener(this);
        // The footer row sits after all list items and opens the help screen.
        mConnectListAdapter.setFooterView(renderFooter());
        mPresenter = new CommonContract.Presenter();
        mPresenter.mView = this;
        // Shows the loading state and requests the config; the list only fills once getWatchConfig
        // has triggered the device list request. onAnewRequestNetwork repeats these two calls on a
        // retry.
        loading();
        mPresenter.getConfig();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 12 dp above the first row only and 12 dp below every row, the footer
                // included, so rows end up 12 dp apart rather than 24, with 12 dp at both ends.
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.top = DisplayUtil.dip2px(12);
                outRect.bottom = DisplayUtil.dip2px(12);
            }
        });

        // Leaves for the main screen without binding a device, closing this screen first.
        mTvNotBound.setOnClickListener(view -> {
            finish();
            ARouter.getInstance().build("/app/MainActivity").navigation();
        });

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tip codes passed to showPermissionsTipDialog change with the API level, just
                // as mScanPermissionStr does.
                int[] tipTypes;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    tipTypes = new int[]{0, 1, 4};
                } else {
                    tipTypes = new int[]{0, 1, 2};
                }

                // request emits true only when every entry of mScanPermissionStr is granted. The
                // scan screen is started for a result so that onActivityResult can run the search
                // when it returns C.RC_SCAN; on refusal the dialog's confirm opens the app's
                // system settings page, and errors are dropped.
                mRxPermissions.request(mScanPermissionStr)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                ARouter.getInstance()
                                        .build("/device/DeviceScan")
                                        .withBoolean("bind_device", isBindDevice)
                                        .navigation(ConnectDeviceActivity.this, C.RC_SCAN);
                            } else {
                                showPermissionsTipDialog(tipTypes, new Callback() {
                                    @Override
                                    public void onDialogConfirm() {
                                        PermissionUtilSetting.openAppDetailSetting(ConnectDeviceActivity.this);
                                    }
                                });
                            }
                        }, throwable -> {
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan screen must return result code C.RC_SCAN for request C.RC_SCAN. The search then runs with an
        // empty adapter number and no name filter. It is skipped while a popup is open so popups
        // do not stack.
        if (resultCode == C.RC_SCAN && requestCode == C.RC_SCAN) {
            if (mCustomPopupWindow == null || !mCustomPopupWindow.isShowing()) {
                String deviceNum = "";
                searchDevice(deviceNum);
            }
        } else if (requestCode == C.RC_GPS) {
            // The result code is ignored; the GPS provider is checked directly once the user comes
            // back from location settings, and if it is still off the hint popup is shown again by
            // calling onEvent directly.
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                searchDevice("");
            } else {
                //没有打开GPS
                onEvent(new RefreshEvent(C.REFRESH_LOCATION_SERVICE, true));
            }
        }
    }

    @Override
    public void getWatchConfig() {
        // The device list request goes through the base class's request presenter, and its result
        // arrives in renderDeviceList.
        mRequestPresenter.getDeviceList();
    }

    @Override
    public void renderDeviceList(List<DeviceModel> connectList) {
        // setList replaces the whole list, so a retry does not append duplicates.
        mConnectListAdapter.setList(connectList);
    }

    @Override
    public void onAnewRequestNetwork() {
        super.onAnewRequestNetwork();
        loading();
        mPresenter.getConfig();
    }

    /**
     * 手表不在身边FooterView
     */
    private View renderFooter() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.device_connect_footer, mRecyclerView, false);
        viewGroup.setOnClickListener(view -> startActivity(HelpConnectDeviceActivity.class));
        return viewGroup;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped model's watch type becomes the only name filter for the search. Taps are
        // ignored while any popup is showing, so a second tap cannot open another search popup on
        // top.
        DeviceModel item = (DeviceModel) adapter.getItem(position);
        if (mCustomPopupWindow == null || !mCustomPopupWindow.isShowing()) {
            searchDevice(item.getAdapterNum(), item.getWatchType());
        }
    }

    /**
     * search bluetooth
     */
    private void searchDevice(String adapterNum, String... deviceName) {
        // requestEachCombined emits one Permission, granted only if every entry of mPermissionStr
        // is granted, with shouldShowRequestPermissionRationale true if any denied entry may still
        // be asked for again.
        mRxPermissions.requestEachCombined(mPermissionStr)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                                LinWearUtil.getLocation(ConnectDeviceActivity.this);
                                mFilterDeviceList.clear();
                                // With no names passed, deviceName is an empty array and the
                                // filter list stays empty.
                                mFilterDeviceList.addAll(Arrays.asList(deviceName));
                                // A new popup and a new DeviceListAdapter are built for each
                                // search, so mDeviceListAdapter refers to the list in the newest
                                // popup, where the search results are written.
                                mCustomPopupWindow = CustomPopupWindow.builder()
                                        .contentView(CustomPopupWindow.inflateView(ConnectDeviceActivity.this, R.layout.public_add_device_recycler_view))
                                        .customListener(contentView -> {
                                            mDeviceRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
                                            TextView cancle = (TextView) contentView.findViewById(R.id.tv_cancel);
                                            mDeviceListAdapter = new DeviceListAdapter();
                                            mDeviceRecyclerView.setAdapter(mDeviceListAdapter);
                                            // Picking a result hands its watch type, MAC address,
                                            // adapter number and SDK type to initConnect, then
                                            // closes the popup.
                                            mDeviceListAdapter.setOnItemClickListener((adapter1, v, position) -> {
                                                DeviceModel deviceModel = (DeviceModel) adapter1.getItem(position);
                                                initConnect(deviceModel.getWatchType(), deviceModel.getMacAddress(),
                                                        deviceModel.getAdapterNum(), deviceModel.getSdkType());
                                                mCustomPopupWindow.dismiss();
                                            });
                                            // Cancel stops the running SDK search before closing,
                                            // as dismissing the popup alone does not.
                                            cancle.setOnClickListener(v -> {
                                                SdkManager.getInstance().stopSearch();
                                                mCustomPopupWindow.dismiss();
                                            });
                                        }).isOutsideTouch(true).isHeightWrap(false).isWidthWrap(false).build();
                                mCustomPopupWindow.show();
                                // Started after show(), because the completion callback writes
                                // into the mDeviceListAdapter that the popup's listener set up.
                                searchDevice(mFilterDeviceList);
                            } else {
                                // Bluetooth is off here: it is only switched on and the search is
                                // not restarted, so the user must tap again. On Android 12 and
                                // later BLUETOOTH_CONNECT is asked for first, since enabling the
                                // adapter needs it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    mRxPermissions.request(Manifest.permission.BLUETOOTH_CONNECT)
                                            .subscribe(aBoolean -> {
                                                if (aBoolean)
                                                    mBluetoothAdapter.enable();
                                            }, throwable -> {
                                            });
                                } else {
                                    mBluetoothAdapter.enable();
                                }
                            }
                        } else {
                            // Tip codes for the search permissions, chosen by API level like
                            // mPermissionStr.
                            int[] tipTypes;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                tipTypes = new int[]{3, 4};
                            } else {
                                tipTypes = new int[]{2};
                            }

                            // The settings dialog appears only when no rationale may be shown,
                            // that is after a do-not-ask-again denial; a plain denial ends here
                            // with nothing more.
                            if (!permission.shouldShowRequestPermissionRationale) {
                                showPermissionsTipDialog(tipTypes, new Callback() {
                                    @Override
                                    public void onDialogConfirm() {
                                        PermissionUtilSetting.openAppDetailSetting(ConnectDeviceActivity.this);
                                    }
                                });
                            }
                        }
                    }
                }, throwable -> {
                });
    }

    private void initConnect(String devName, String mac, String adapterNum, int sdkType) {
        // If Bluetooth was turned off after the search, it is only switched on and nothing is
        // stored; the user has to pick the device again.
        if (!mBluetoothAdapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mRxPermissions.request(Manifest.permission.BLUETOOTH_CONNECT)
                        .subscribe(aBoolean -> {
                            if (aBoolean)
                                mBluetoothAdapter.enable();
                        }, throwable -> {
                        });
            } else {
                mBluetoothAdapter.enable();
            }
        } else {
            // Stores the adapter number and SDK type, and initialises the SDK for that type,
            // before saving the name and MAC address and clearing the unbind flag.
            SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance();
            spu.setDeviceNum(adapterNum);
            spu.setSdkType(sdkType);
            SdkManager.getInstance().init(getApplication(), sdkType);
            spu.setConnectName(devName);
            spu.setBluetoothAddress(mac);
            spu.setUnbind(false);
            // Every stored watch face entry is deleted before the new device is bound.
            DbManager.getDaoSession().getWatchFaceEntityDao().deleteAll();
            Intent intent = new Intent(this, BindDeviceActivity.class);
            // Read back from preferences, which now hold devName.
            intent.putExtra("watch_name", spu.getConnectName());
            intent.putExtra("bind_device", isBindDevice);
            startActivity(intent);
        }
    }


    /**
     * 根据设备名称筛选设备
     */
    private void searchDevice(List<String> deviceNameList) {
        // Results arrive in onCompleteScan. The comparator puts the strongest signal first: for
        // signals -40 and -70, compare(-40, -70) gives -70 - (-40) = -30, so -40 sorts ahead.
        SdkManager.getInstance().searchDevice(deviceNameList, mRxBleClient, new Callback() {
            @Override
            public void onCompleteScan(List<DeviceModel> searchDeviceModels) {
                Collections.sort(searchDeviceModels, (t1, t2) -> t2.getSignal() - t1.getSignal());
                mDeviceListAdapter.setList(searchDeviceModels);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only REFRESH_LOCATION_SERVICE is handled. Any open popup, the search popup included, is
        // dismissed first because the shared field is about to be replaced by the location hint.
        if (event.getType() == C.REFRESH_LOCATION_SERVICE) {
            if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
                mCustomPopupWindow.dismiss();
            }

            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                    .customListener(contentView -> {
                        TextView message = (TextView) contentView.findViewById(R.id.tv_message);
                        TextView cancle = (TextView) contentView.findViewById(R.id.tv_cancel);
                        contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                        cancle.setVisibility(View.VISIBLE);
                        TextView ok = (TextView) contentView.findViewById(R.id.tv_ok);
                        message.setText(R.string.public_please_open_location_service);
                        ok.setText(R.string.public_go_setting);
                        cancle.setOnClickListener((v) -> {
                            mCustomPopupWindow.dismiss();
                        });
                        ok.setOnClickListener((v) -> {
                            // Scanning stops before leaving for settings. The search restarts from
                            // onActivityResult with request C.RC_GPS.
                            SdkManager.getInstance().stopSearch();
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), C.RC_GPS);
                            mCustomPopupWindow.dismiss();
                        });
                    }).isFocus(false).isOutsideTouch(false).isHeightWrap(false).isWidthWrap(false).build();
            // This hint is built with outside touch off, unlike the search popup, so it closes
            // through its own buttons.
            mCustomPopupWindow.show();
        }
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into EventBus delivery, which onEvent needs in order to
        // receive RefreshEvent.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any SDK search still running when the screen is destroyed.
        SdkManager.getInstance().stopSearch();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isShowBack)
                onBackPressed();
            // The back key is always consumed; with isShowBack false it does nothing, so back
            // cannot leave this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
