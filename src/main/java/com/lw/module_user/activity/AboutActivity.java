/*
 * Shows the about screen with a fixed version string. When the Play Store package is installed, it
 * also shows an update row that hands this app's package name and the store package to
 * LinWearUtil.marketDownApk.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.module_user.R;

/**
 * @类描述：关于界面
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;

    @BindView(R.id.fl_version_update)
    View mVersionUpdate;

    @BindView(R.id.tv_type)
    TextView mTvType;

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_about;
    }

    @Override
    protected void initialize(@Nullable Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v->onBackPressed());
        mTvTitle.setText(R.string.public_about);
        mTvType.setText(R.string.public_update_version_app);
        // The version text is a fixed literal, not read from the package info.
        mTvAppVersion.setText("Version 1.0.9");

        // The update row is only made visible and clickable here. Without the Play Store package,
        // it keeps whatever visibility the layout gives it.
        if(AppUtils.isAppInstalled("com.android.vending")){
            mVersionUpdate.setVisibility(View.VISIBLE);
            mVersionUpdate.setOnClickListener(v-> LinWearUtil.marketDownApk(this,getPackageName(),"com.android.vending"));
        }
    }


}
