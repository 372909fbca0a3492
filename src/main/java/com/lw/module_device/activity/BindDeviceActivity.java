/*
 * Each bind attempt sets the "binding" text, hides the retry button and asks SdkManager to connect
 * to the address stored in the preferences. The result arrives as a ConnectedStateEvent on the
 * main thread. State 1 opens the main screen and finishes, state 2 shows the failure text and the
 * retry button, and any other state leaves the screen unchanged. onEvent depends on useEventBus
 * returning true.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds the watch picked on the connect screen (its address is already in the preferences): once
 * the watch has taken this phone's bind keys, the main screen opens with bind_device set, which
 * starts the home page's sync. A failed bind can be tried again.
 */
public class BindDeviceActivity extends BaseActivity {

    private TextView mTvState;
    private Button mBtnKeep;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_bind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_bind_device);
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_name)).setText(getStringExtra("watch_name"));
        GlideApp.with(this).load(SdkManager.getInstance().getWatchImage())
                .placeholder(R.mipmap.ic_default_watch_image)
                .into((ImageView) findViewById(R.id.iv_watch));
        mTvState = findViewById(R.id.tv_state);
        mBtnKeep = findViewById(R.id.btn_keep);
        // The button is used only for retrying, so it stays hidden until a bind fails.
        mBtnKeep.setText(R.string.public_again_bind);
        mBtnKeep.setOnClickListener(view -> bind());
        // The first attempt starts as soon as the screen is set up, without a tap.
        bind();
    }

    private void bind() {
        mTvState.setText(R.string.public_binding_device);
        // Hiding the button stops a second connect request while one is running.
        mBtnKeep.setVisibility(View.GONE);
        // The address is read again on each attempt, so a retry uses whatever the preferences hold
        // at that moment.
        SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent event) {
        if (event.getState() == 1) {
            // The route is given as a literal path. finish() removes this screen, so Back from the
            // main screen does not return here.
            ARouter.getInstance().build("/app/MainActivity").withBoolean("bind_device", true).navigation(this);
            finish();
        } else if (event.getState() == 2) {
            mTvState.setText(R.string.public_bind_fail);
            mBtnKeep.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
