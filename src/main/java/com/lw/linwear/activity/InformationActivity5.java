/*
 * Last registration step: the user picks the hand the device is worn on, then the profile
 * collected in preferences is uploaded. Tapping either row sets selectHand and swaps the pressed
 * and default images. Complete checks the network, converts the stored weight to a metric value,
 * starts a data upload and asks the presenter to update the user info, while the dialog from
 * createRequestView reports progress. Only the success callback saves the hand and the join time,
 * closes the registration pages and opens device connection.
 */
package com.lw.linwear.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SyncDataUtil;
import com.lw.linwear.R;

/**
 * 注册页面-佩戴手信息
 */
public class InformationActivity5 extends BaseRequestActivity<UserContract.Presenter> implements UserContract.View {

    @BindView(R.id.ll_root)
    LinearLayout mRoot;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;

    @BindView(R.id.btn_keep)
    Button mBtnKeep;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;

    @BindView(R.id.tv_left)
    TextView mTvLeftTitle;
    @BindView(R.id.tv_right)
    TextView mTvRightTitle;

    @BindView(R.id.ll_woman)
    LinearLayout mLlWoman;
    @BindView(R.id.ll_man)
    LinearLayout mLlMan;

    @BindView(R.id.iv_woman)
    ImageView mIvWoman;
    @BindView(R.id.iv_man)
    ImageView mIvMan;

    /**
     * true means the left-hand row is chosen and is stored as 0, false means the right and is
     * stored as 1. It starts on left, matching the initial images set in initialize.
     */
    private boolean selectHand = true;

    @Override
    protected RequestContract.View createRequestView() {
        // Status view that the request base class shows during the upload, labelled with the
        // uploading text.
        return new DialogRequestStatusView(this, getString(R.string.public_upload_loading));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information5;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvPageTitle.setText("6/6");
        mTvContentTitle.setText(R.string.public_do_your_wear);
        mTvLeftTitle.setText(R.string.public_left_hand);
        mTvRightTitle.setText(R.string.public_right_hand);

        mBtnKeep.setText(R.string.public_complete);
        mIvWoman.setImageResource(R.mipmap.ic_left_p);
        mIvMan.setImageResource(R.mipmap.ic_right_d);
        // Writes the default hand up front so a value exists even if the upload never succeeds.
        // The user's actual choice is saved only in renderUpdateUserInfoSuccess.
        SharedPreferencesUtil.getInstance().setUserWearHand(0);

        // The frame is removed from layout and the root row shown, so only the hand picker is
        // visible.
        mFrameLayout.setVisibility(View.GONE);
        mRoot.setVisibility(View.VISIBLE);
        mLlWoman.setOnClickListener(view -> {
            selectHand = true;
            mIvWoman.setImageResource(R.mipmap.ic_left_p);
            mIvMan.setImageResource(R.mipmap.ic_right_d);
        });
        mLlMan.setOnClickListener(view -> {
            selectHand = false;
            mIvWoman.setImageResource(R.mipmap.ic_left_d);
            mIvMan.setImageResource(R.mipmap.ic_right_p);
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this page. Nothing chosen here is saved.
                finish();
            }
        });
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            // Without a connection nothing is sent and a toast explains why. The user can tap
            // again once online.
            if (!LinWearUtil.isNetworkConnected(this)) {
                ToastUtils.showLong(getString(R.string.public_not_network));
                return;
            }
            //上传数据
            String weight = SharedPreferencesUtil.getInstance().getUserWeight();
            // Weight was stored as number plus a two-character unit, e.g. "110,2lb" in a comma
            // locale; the server keeps kilograms, so pounds are converted.
            double doubleWeight = LinWearUtil.getMetricWeight(weight, 0);

            // Started before the profile request and not tied to its outcome.
            SyncDataUtil.getInstance().uploadData(null, 9);
            // Sex 0 is sent as 2 and any other value as 1. The birthday is integer-divided by
            // 1000. Height goes in centimetres, whatever unit it is shown in.
            mRequestPresenter.updateUserInfo(SharedPreferencesUtil.getInstance().getUserAvatars(),
                    SharedPreferencesUtil.getInstance().getUserBirthday() / 1000L,
                    SharedPreferencesUtil.getInstance().getUserName(),
                    SharedPreferencesUtil.getInstance().getUserSex() == 0 ? 2 : 1,
                    SharedPreferencesUtil.getInstance().getUserHeightValue(),
                    doubleWeight);
        });
    }

    /**
     * Runs only when the profile update succeeds. If it fails, the hand stays at the 0 written in
     * initialize and none of the flags below are written.
     */
    @Override
    public void renderUpdateUserInfoSuccess() {
        if (selectHand)
            SharedPreferencesUtil.getInstance().setUserWearHand(0);
        else
            SharedPreferencesUtil.getInstance().setUserWearHand(1);
        SharedPreferencesUtil.getInstance().setUserJoinTime(System.currentTimeMillis());
        SharedPreferencesUtil.getInstance().setUserInfo(true);
        // Closes every registration page, this one included, so none remain behind the device
        // screen.
        ActivityUtils.finishActivity(InformationActivity0.class);
        ActivityUtils.finishActivity(InformationActivity1.class);
        ActivityUtils.finishActivity(InformationActivity2.class);
        ActivityUtils.finishActivity(InformationActivity3.class);
        ActivityUtils.finishActivity(InformationActivity4.class);
        ActivityUtils.finishActivity(InformationActivity5.class);
        // Opens device connection in bind mode with its back control hidden.
        ARouter.getInstance().build("/device/DeviceConnect")
                .withBoolean("bind_device", true)
                .withBoolean("bind_device_show_back", false)
                .navigation();
    }
}
