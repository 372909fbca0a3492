/*
 * Drives a device firmware upgrade screen as a small state machine held in mUpgradeState. The
 * start button asks the presenter to begin the upgrade and arms a timeout. Progress, success and
 * failure then arrive on the main thread as type-2 ProgressEvents handled by onEvent. Each fresh
 * progress value re-arms the timeout. If none arrives in time, the timer posts its own failure
 * event, so a real failure and a timeout both pass through the code-201 branch. While upgrading,
 * the screen stays on and both the back arrow and the back key are held.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.CircleProgressBar;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceUpgradeActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_progress)
    ImageView mIvProgress;
    @BindView(R2.id.tv_version)
    TextView mTvVersion;
    @BindView(R2.id.circle_progress)
    CircleProgressBar mProgressBar;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    @BindView(R2.id.tv_progress)
    TextView mTvProgress;
    /**
     * 0 before the first start, 1 while upgrading, 2 after success, 3 after failure; only 0 and 3
     * let the button start an upgrade.
     */
    private int mUpgradeState = 0;
    private Disposable mDisposable;
    /**
     * Timeout in milliseconds: 1000 * 60 allows one minute without a new progress value before the
     * upgrade counts as failed.
     */
    private static int OUT_TIME = 1000 * 60;
    /**
     * Highest progress shown in the current attempt; reset to 0 on each start so a retry can count
     * up again.
     */
    private int lastProgress;

    @Override
    public int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_activity_upgrade;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.public_device_update);
        // Before the start this label shows the new version; once the upgrade runs it is reused
        // for the percentage.
        mTvVersion.setText(String.format(getString(R.string.public_version), SharedPreferencesUtil.getInstance().getNewVersion()));
        mIvBack.setOnClickListener(view -> onBackPressed());

        mBtnKeep.setText(R.string.public_start_upgrade);
        mProgressBar.setMaxProgress(100);
        mBtnKeep.setOnClickListener(view -> {
            if (mUpgradeState == 0 || mUpgradeState == 3) {
                lastProgress = 0;
                // Arming the timer before the request means even a request that never reports
                // progress ends in a failure event.
                syncOutTime();
                mRequestPresenter.upDateVersion(this, SharedPreferencesUtil.getInstance().getUpdateVersionUrl(), 2, true, null);
                // Keeps the screen on for the whole upgrade; the 200 and 201 branches of onEvent
                // clear the flag again.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Disabling both controls blocks a second start and leaving by the back arrow
                // until a 200 or 201 event re-enables them.
                mBtnKeep.setEnabled(false);
                mIvBack.setEnabled(false);
                mTvVersion.setText("0%");
                mTvVersion.setTextColor(getResources().getColor(R.color.public_text_black));
                mBtnKeep.setBackgroundResource(R.drawable.public_shape_pale_blue_25dp);
                mBtnKeep.setTextColor(getResources().getColor(R.color.public_white));
                mBtnKeep.setText(R.string.public_upgrade_loading);
                mIvProgress.setImageResource(R.mipmap.ic_upgrade_inprogress);
                mUpgradeState = 1;
            } else if (mUpgradeState == 2) {
                onBackPressed();
            }
        });
    }

    // Posts an upgrade failure if no progress arrives within OUT_TIME.
    private void syncOutTime() {
        // Each call replaces mDisposable, so callers dispose the old timer first or it would still
        // fire; the empty error handler swallows timer errors.
        mDisposable = Flowable.timer(OUT_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> EventBus.getDefault().post(new ProgressEvent(2, 201, com.lw.commonsdk.R.string.public_update_fail)), v -> {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent progressEvent) {
        // Events of any type other than 2 are ignored.
        if (progressEvent.getType() == 2) {
            int content = progressEvent.getContent();
            switch(progressEvent.getCode()) {
                case 202:
                    // Repeated or lower values are dropped without re-arming the timer, so a
                    // stream stuck at e.g. 40 still times out one minute after the last rise.
                    if (content <= lastProgress) {
                        return;
                    }
                    // Dispose, then re-arm: the timeout counts from the latest rise in progress.
                    dispose();
                    syncOutTime();
                    mTvVersion.setText(content + "%");
                    mProgressBar.setProgress(content);
                    lastProgress = content;
                    break;
                case 200:
                    mUpgradeState = 2;
                    mBtnKeep.setEnabled(true);
                    mIvBack.setEnabled(true);
                    mProgressBar.setProgress(100);
                    mTvVersion.setText("100%");
                    mBtnKeep.setText(R.string.public_upgrade_finish);
                    mBtnKeep.setBackgroundResource(R.drawable.public_primary_round_state);
                    dispose();
                    mIvProgress.setImageResource(R.mipmap.ic_upgrade_finish);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // Stores the newly installed versions as the current ones.
                    SharedPreferencesUtil.getInstance().setDeviceVersion(SharedPreferencesUtil.getInstance().getNewVersion());
                    SharedPreferencesUtil.getInstance().setOtherDeviceVersion(SharedPreferencesUtil.getInstance().getOtherNewVersion());
                    // Reconnects by the saved Bluetooth address unless the SDK type is 5.
                    if (SharedPreferencesUtil.getInstance().getSdkType() != 5) {
                        SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                    }
                    break;
                case 201:
                    mUpgradeState = 3;
                    mBtnKeep.setEnabled(true);
                    mIvBack.setEnabled(true);
                    mTvVersion.setTextColor(getResources().getColor(R.color.public_c_ec7c7a));
                    mBtnKeep.setText(R.string.public_again_upgrade);
                    mIvProgress.setImageResource(R.mipmap.ic_upgrade_ready);
                    dispose();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // content is a string resource id here, as in the timeout event, and is shown
                    // as a long toast.
                    ToastUtils.showLong(content);
                    break;
            }
        }
    }

    private void dispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timeout so it cannot post a failure after the screen is gone.
        dispose();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // On key release, back is consumed without finishing while upgrading; in any other
                // state it closes the screen.
                if (mUpgradeState != 1) {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
