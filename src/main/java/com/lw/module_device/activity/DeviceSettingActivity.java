/*
 * Fills in the bound watch's name, version and address from the preferences and links each card to
 * its page or action. The upgrade red dot first follows the has_update extra, then, while
 * connected, an OTA check through the presenter sets it again. That check reports through
 * renderOta when the SDK type is not 2, and through renderFissionOta when it is 2. Unbinding and
 * factory reset each ask for confirmation in a popup first.
 */
package com.lw.module_device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.request.FissionOtaVersion;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.FissionOtaEntity;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备设置：名称、版本、MAC、解绑、单位、时间格式、运动推送、固件升级、恢复出厂、使用指南
 */
public class DeviceSettingActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View {
    @BindView(R2.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_device_image)
    ImageView mTvDeviceImage;
    @BindView(R2.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R2.id.tv_device_version)
    TextView mTvDeviceVersion;
    @BindView(R2.id.tv_device_mac)
    TextView mTvDeviceMac;
    @BindView(R2.id.tv_unbind_device)
    TextView mTvUnbindDevice;
    @BindView(R2.id.tv_version)
    TextView mTvOtaVersion;
    @BindView(R2.id.red_dot)
    View mRedDot;
    @BindView(R2.id.card_sport_push)
    CardView mCardSportPush;
    @BindView(R2.id.card_unit)
    CardView mCardUnit;
    @BindView(R2.id.card_time_format)
    CardView mCardTimeFormat;
    @BindView(R2.id.card_upgrade)
    CardView mCardUpgrade;
    @BindView(R2.id.card_factory)
    CardView mCardFactory;
    @BindView(R2.id.card_user_guide)
    CardView mCardUserGuide;

    /**
     * Kept as a field so the popup's own buttons can dismiss it; each call to confirm replaces it.
     */
    private CustomPopupWindow mCustomPopupWindow;

    /**
     * @param hasUpdate whether the device tab shows a newer firmware (its red dot)
     */
    public static Intent newIntent(Context context, boolean hasUpdate) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        // Read back in initialize, where a missing extra counts as false.
        intent.putExtra("has_update", hasUpdate);
        return intent;
    }

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_setting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance();
        mTvTitle.setText(R.string.public_device_setting);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvDeviceName.setText(spu.getConnectName());
        // The stored device version is put into the public_version string.
        mTvDeviceVersion.setText(StringUtils.getString(R.string.public_version, spu.getDeviceVersion()));
        mTvDeviceMac.setText(spu.getBluetoothAddress());
        // The dot is shown from the extra straight away, before any network answer.
        showUpdate(getIntent().getBooleanExtra("has_update", false));

        // unbindDevice runs only when OK is tapped in the popup.
        mTvUnbindDevice.setOnClickListener(view -> confirm(R.string.public_sure_unbind_device, this::unbindDevice));
        mCardSportPush.setOnClickListener(view -> startActivity(SportPushActivity.class));
        mCardUnit.setOnClickListener(view -> ARouter.getInstance().build(RouterHub.USER_UNIT).navigation(this));
        mCardTimeFormat.setOnClickListener(view -> ARouter.getInstance().build(RouterHub.USER_TIME_STYLE).navigation(this));
        mCardUpgrade.setOnClickListener(view -> {
            // The dot's visibility is the only gate, so the upgrade page opens only when the
            // latest of the extra or the check showed an update.
            if (mRedDot.getVisibility() == View.VISIBLE) {
                startActivity(DeviceUpgradeActivity.class);
            } else {
                ToastUtils.showLong(R.string.public_already_new_version);
            }
        });
        mCardFactory.setOnClickListener(view -> confirm(R.string.public_sure_factory_reset, () -> {
            // The reset is sent only when the stored connect state is 1; any other state shows a
            // toast instead.
            if (spu.getConnectState() == 1) {
                SdkManager.getInstance().resetDevice();
            } else {
                ToastUtils.showLong(R.string.public_not_connect_device);
            }
        }));
        // The guide page address is built from the stored device number.
        mCardUserGuide.setOnClickListener(view -> ARouter.getInstance().build(RouterHub.APP_WEB_ACTIVITY)
                .withString("web_url", "https://api.watchapp.example/manual/" + spu.getDeviceNum())
                .withString("web_title", getString(R.string.public_user_guide))
                .navigation(this));

        // The check is made again, so the dot follows what the server offers now.
        if (spu.getConnectState() == 1) {
            // SDK type 2 sends the device number, firmware version and UI version; other types
            // send only the firmware version.
            if (spu.getSdkType() == 2) {
                mRequestPresenter.getFissionOta(new FissionOtaVersion(spu.getDeviceNum(), spu.getDeviceVersion(), spu.getDeviceUiVersion()));
            } else {
                mRequestPresenter.getOta(spu.getDeviceVersion());
            }
        }
    }

    private void showUpdate(boolean hasUpdate) {
        mRedDot.setVisibility(hasUpdate ? View.VISIBLE : View.GONE);
        // When there is an update, the text is the new version stored in the preferences. With
        // only the extra, that is whatever an earlier check stored.
        mTvOtaVersion.setText(hasUpdate ? SharedPreferencesUtil.getInstance().getNewVersion() : getString(R.string.public_already_new_version));
    }

    @Override
    public void renderOta(OtaEntity otaEntity) {
        // A non-null OTA name counts as an update. Its versions and download address are then
        // written first, so showUpdate reads the new version on the next line.
        boolean hasUpdate = otaEntity.getOtaName() != null;
        if (hasUpdate) {
            SharedPreferencesUtil.getInstance().setNewVersion(otaEntity.getOtaVersion());
            SharedPreferencesUtil.getInstance().setOtherNewVersion(otaEntity.getOuterOtaVersion());
            SharedPreferencesUtil.getInstance().setUpdateVersionUrl(otaEntity.getOtaUrl());
        }
        showUpdate(hasUpdate);
    }

    @Override
    public void renderFissionOta(FissionOtaEntity fissionOtaEntity) {
        // A null entity, a null list or an empty list all mean no update. This path writes nothing
        // to the preferences.
        boolean hasUpdate = fissionOtaEntity != null && fissionOtaEntity.getUpgradeList() != null
                && !fissionOtaEntity.getUpgradeList().isEmpty();
        showUpdate(hasUpdate);
    }

    /**
     * 解绑：手表忘记这台手机，设备页回到未连接
     */
    private void unbindDevice() {
        SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance();
        SdkManager.getInstance().disconnectDevice(true);
        // The name and address are set to empty and the state to 0, so the checks for state 1 on
        // this screen fail afterwards.
        spu.setUnbind(true);
        spu.setConnectName("");
        spu.setBluetoothAddress("");
        spu.setConnectState(0);
        // Tells subscribers to refresh the device image now that no watch is bound.
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_DEVICE_IMAGE, true));
        finish();
    }

    /**
     * Used by both unbind and factory reset; message is a string resource id.
     */
    private void confirm(int message, Runnable onSure) {
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                .customListener(contentView -> {
                    TextView tvMessage = contentView.findViewById(R.id.tv_message);
                    TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                    tvMessage.setText(message);
                    // Cancel and its divider are made visible, giving the popup two choices.
                    tvCancel.setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                    contentView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                        // The popup is dismissed before onSure runs, so unbindDevice's finish
                        // happens with the popup already closed.
                        mCustomPopupWindow.dismiss();
                        onSure.run();
                    });
                }).isHeightWrap(false).isWidthWrap(false).build();
        // Nothing runs until the user taps one of the two buttons.
        mCustomPopupWindow.show();
    }
}
