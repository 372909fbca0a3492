package com.lw.linwear.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.data.WebApi;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.linwear.R;

/**
 * Asks to let the app run in the background (ignore battery optimization) so the watch stays
 * connected. Opened with process_type 1 after the first login, where Next goes on to the welcome
 * screen; with process_type 2 from the home and device pages, where it only informs.
 */
@Route(path = RouterHub.APP_BACKGROUND_PROCESS_ACTIVITY)
public class BackgroundProcessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_setting)
    Button mBtnSetting;
    @BindView(R.id.tv_help)
    TextView mTvHelp;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;

    private int mProcessType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_background_process;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mProcessType = getIntent().getIntExtra(C.EXT_BACKGROUND_PROCESS_TYPE, 2);
        mTvTitle.setText(R.string.public_background_process);
        // after the first login there is no screen to go back to, only Next
        mBack.setVisibility(mProcessType == 1 ? View.GONE : View.VISIBLE);
        mBack.setOnClickListener(view -> onBackPressed());
        mBtnKeep.setVisibility(mProcessType == 1 ? View.VISIBLE : View.GONE);
        mBtnKeep.setOnClickListener(view -> startActivityAndFinish(new Intent(this, WelcomeActivity.class)));
        mBtnSetting.setOnClickListener(view -> requestIgnoreBatteryOptimizations());
        mTvHelp.setOnClickListener(view -> ARouter.getInstance().build(RouterHub.APP_WEB_ACTIVITY)
                .withString(C.EXT_WEB_URL, WebApi.BG_SETTING)
                .withString(C.EXT_WEB_TITLE, getString(R.string.public_background_process))
                .navigation(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean allowed = LinWearUtil.isIgnoringBatteryOptimizations(this);
        mTvHint.setText(allowed ? R.string.public_background_process_allowed : R.string.public_background_process_hint);
        mBtnSetting.setVisibility(allowed ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("BatteryLife")
    private void requestIgnoreBatteryOptimizations() {
        try {
            startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }

    @Override
    public void onBackPressed() {
        // after the first login leaving here continues the setup rather than closing the app
        if (mProcessType == 1) {
            startActivityAndFinish(new Intent(this, WelcomeActivity.class));
        } else {
            super.onBackPressed();
        }
    }
}
