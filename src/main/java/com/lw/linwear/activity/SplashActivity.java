/*
 * Shows the splash layout and, after a delay, routes the user by stored flags to the main,
 * welcome, quick-login or guide screen. A relaunch from the launcher while the app's task already
 * holds other activities finishes at once, so the existing task comes back instead. For SDK types
 * 3 and 5, the watch SDK is initialized and connected here before routing. The timer subscription
 * is kept so that onDestroy can cancel a pending jump.
 */
package com.lw.linwear.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.Constant;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.linwear.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

@SuppressLint("CheckResult")
public class SplashActivity extends BaseActivity implements CancelAdapt {
    private Disposable mDisposable;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentDarkColorStatus(this);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {


        // Not being task root means other activities of the app already sit beneath this one. Only
        // a plain launcher MAIN intent is dropped; any other intent carries on through the splash.
        if (!isTaskRoot()) {
            LogUtils.d("clx", "------------从后台到前台-不需要闪屏页");
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        int sdkType;
        // Reading the SDK type can throw if preferences are not ready yet. In that case 0 is used,
        // which skips the SDK start below.
        try {
            sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        } catch (Exception e) {
            LogUtils.d("SharedPreferences未初始化完成");
            sdkType = 0;
        }
        // These SDK types are initialized and connected here at startup
        if (sdkType == 3 || sdkType == 5) {
            LogUtils.d("clx","舟海优创亿需要打开Ac才能连接手表");
            Constant.ZH_INIT = true;
            SdkManager.getInstance().init(getApplication(), sdkType);
           SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(),false);
        }

        // After 1.5 seconds on the main thread, a logged-in user goes to Main or Welcome.
        // Otherwise the user goes to FreeLogin once the guide has been seen, or to Guide. Errors
        // are logged and the user goes to Guide, so the splash does not stay showing.
        mDisposable = Flowable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (SharedPreferencesUtil.getInstance().isLogin()) {
                if (SharedPreferencesUtil.getInstance().isUserInfo()) {
                    startActivityAndFinish(new Intent(this, MainActivity.class));
                } else {
                    startActivityAndFinish(new Intent(this, WelcomeActivity.class));
                }
            } else {
                if (SharedPreferencesUtil.getInstance().isUserGuide()) {
                    startActivityAndFinish(new Intent(this, FreeLoginActivity.class));
                } else {
                    startActivityAndFinish(new Intent(this, GuideActivity.class));
                }
            }
        }, throwable -> {
            LogUtils.e(throwable);
            startActivityAndFinish(new Intent(this, GuideActivity.class));
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels the 1.5 s timer, so a destroyed splash never starts the next screen.
        if (mDisposable != null) mDisposable.dispose();
    }
}
