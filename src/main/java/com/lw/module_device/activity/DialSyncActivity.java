/*
 * Syncs one watch face to the device. The entity arrives as the dial_entity extra and fills the
 * preview. Tapping the progress bar asks the presenter to send its zip, blocks leaving, and arms a
 * timeout. ProgressEvents on the main thread then drive the screen: 202 updates the percentage and
 * re-arms the timeout, 200 stores the face locally and posts it, and 201 shows the failure. The
 * bar's enabled state doubles as the running flag that the back key checks.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.gen.WatchFaceEntityDao;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouterHub.DEVICE_DIAL_SYNC)
public class DialSyncActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.dial_image)
    ImageView mDialImage;
    @BindView(R2.id.dial_name)
    TextView mDialName;
    @BindView(R2.id.downloads)
    TextView mDownloads;
    @BindView(R2.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R2.id.sync_text)
    TextView mSyncText;
    private Disposable mDisposable;
    /**
     * 1000 * 40 gives 40 seconds without progress before the sync counts as failed.
     */
    private static int OUT_TIME = 1000 * 40;
    private CustomPopupWindow mCustomPopupWindow;
    private WatchFaceEntity mWatchFaceEntity;
    private WatchFaceEntityDao mWatchFaceEntityDao;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_dial_sync;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_dial_management);
        // Required: without this extra the entity is null and the next line throws.
        mWatchFaceEntity = getIntent().getParcelableExtra("dial_entity");
        // Shape 1 loads with the round dial crop; any other shape uses the square one with 25.
        if (mWatchFaceEntity.getShape() == 1) {
            GlideApp.with(this).load(mWatchFaceEntity.getPlateUrl()).roundDial().into(mDialImage);
        } else {
            GlideApp.with(this).load(mWatchFaceEntity.getPlateUrl()).squareDial(25).into(mDialImage);
        }
        mSyncText.setText(R.string.public_sync_dial);
        mDialName.setText(mWatchFaceEntity.getPlateName());
        mDownloads.setText(StringUtils.getString(R.string.public_downloads, mWatchFaceEntity.getDownloads()));
        mWatchFaceEntityDao = DbManager.getDaoSession().getWatchFaceEntityDao();
        // The progress bar doubles as the start button; disabling it marks the sync as running.
        mProgressBar.setOnClickListener(view -> {
            mProgressBar.setEnabled(false);
            mIvBack.setEnabled(false);
            mProgressBar.setProgress(0);
            mSyncText.setText(getString(R.string.public_synchronous, 0));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mRequestPresenter.upDateVersion(this, mWatchFaceEntity.getPlateZip(), 1, true, null);
            syncOutTime();
            // Makes the text focusable by touch so its key listener can receive key events.
            mSyncText.setFocusableInTouchMode(true);
            // Swallow the back key while the dial is syncing
            mSyncText.setOnKeyListener((view1, i, keyEvent) -> i == KeyEvent.KEYCODE_BACK);

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent progressEvent) {
        // The event type is not checked, so any ProgressEvent carrying these codes updates this
        // screen.
        switch (progressEvent.getCode()) {
            case 200:
                dispose();
                mSyncText.setText(R.string.public_sync_dial);
                mProgressBar.setProgress(100);
                mProgressBar.setEnabled(true);
                mIvBack.setEnabled(true);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // For SDK type 1, the reconnect waits 2000 ms; this timer is not kept in
                // mDisposable.
                if (SharedPreferencesUtil.getInstance().getSdkType() == 1) {
                    Flowable.timer(2000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                            }, e -> {
                            });
                }
                ToastUtils.showLong(R.string.public_sync_dial_success);
                LogUtils.d("clx", "--------id:" + mWatchFaceEntity.getId());
                // Deletes every stored row with the same id, then inserts the fresh entity, so the
                // table ends with one copy of this face.
                List<WatchFaceEntity> list = mWatchFaceEntityDao.loadAll();
                for (WatchFaceEntity watchFaceEntity1 : list) {
                    if (watchFaceEntity1.getId().equals(mWatchFaceEntity.getId())) {
                        LogUtils.d("clx", "--------id:" + watchFaceEntity1.getId());
                        mWatchFaceEntityDao.delete(watchFaceEntity1);
                    }
                }
                mWatchFaceEntityDao.insert(mWatchFaceEntity);
                // The entity itself is posted on the event bus for any subscriber of
                // WatchFaceEntity.
                EventBus.getDefault().post(mWatchFaceEntity);
                break;
            case 202:
                if (mProgressBar == null) {
                    return;
                }
                // Dispose, then re-arm, so the 40 s timeout counts from the latest progress;
                // unlike the upgrade screen, equal or lower values are not filtered out.
                dispose();
                syncOutTime();
                mSyncText.setText(getString(R.string.public_synchronous, progressEvent.getContent()));
                mProgressBar.setProgress(progressEvent.getContent());
                break;
            case 201:
                dispose();
                mSyncText.setText(R.string.public_sync_dial);
                // The bar is filled to 100 even on failure, and the text returns to the start
                // prompt.
                mProgressBar.setProgress(100);
                mProgressBar.setEnabled(true);
                mIvBack.setEnabled(true);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // content is a string resource id here, as in the timeout event.
                ToastUtils.showLong(progressEvent.getContent());
                // SDK types 2 and 5 skip reconnecting; any other type reconnects at once by the
                // saved Bluetooth address.
                if (SharedPreferencesUtil.getInstance().getSdkType() == 2) {
                    return;
                }
                if (SharedPreferencesUtil.getInstance().getSdkType() != 5) {
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                }
                break;
        }
    }

    // Posts a sync failure if no progress arrives within OUT_TIME.
    private void syncOutTime() {
        // Replaces mDisposable, so callers dispose any previous timer first; timer errors are
        // swallowed by the empty handler.
        mDisposable = Flowable.timer(OUT_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    EventBus.getDefault().post(new ProgressEvent(1, 201, com.lw.commonsdk.R.string.public_sync_dial_fail));
                }, v -> {
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed only while the bar is disabled, that is, during a sync.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !mProgressBar.isEnabled()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout so it posts no failure after the screen closes.
        dispose();
    }

    private void dispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
