package com.lw.commonsdk.sdk;

import android.app.Application;

import com.blankj.utilcode.util.FileIOUtils;
import com.lw.commonres.R;
import com.lw.commonsdk.C;
import com.lw.commonsdk.event.ProgressEvent;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.callback.FissionBigDataCmdResultListener;
import com.sysadex.wear.sdk.v2.constant.FissionConstant;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * The one facade the screens call to talk to the watch, whichever SDK type the bound watch uses.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    /**
     * Kind of file startOta writes for a watch face.
     */
    public static final int OTA_TYPE_DIAL = FissionConstant.OTA_TYPE_DYNAMIC_DIAL;

    private Application mApplication;
    private int mSdkType;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK of the given type.
     */
    public void init(Application application, int sdkType) {
        mApplication = application;
        mSdkType = sdkType;
    }

    /**
     * Connects the watch with the given address; reconnect marks a connection that was lost.
     */
    public void connectDevice(String address, boolean reconnect) {
    }

    /**
     * The watch rings and vibrates.
     */
    public void findDevice() {
        FissionSdkBleManage.getInstance().findDevice();
    }

    /**
     * Sends a file to the watch: otaType tells the watch what it is, address where UI resources go
     * (hex, null for the others). Its progress goes out as ProgressEvent of the given type: 202 with
     * the percentage, then 200, or 201 with the reason.
     */
    public void startOta(int type, int otaType, String address, File file) {
        FissionSdkBleManage manage = FissionSdkBleManage.getInstance();
        byte[] data = FileIOUtils.readFile2BytesByStream(file);
        if (!manage.isConnected()) {
            EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, R.string.public_not_connect_device));
            return;
        }
        if (data == null || data.length == 0) {
            EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, R.string.public_update_fail));
            return;
        }
        manage.addCmdResultListener(new FissionBigDataCmdResultListener() {
            @Override
            public void onUpdateDialProgress(int state, int progress) {
                if (state < 0) {
                    finish(C.FAIL_CODE, R.string.public_update_fail);
                } else if (progress >= 100) {
                    finish(C.SUCCESS_CODE, 100);
                } else {
                    EventBus.getDefault().post(new ProgressEvent(type, C.LOADING_CODE, progress));
                }
            }

            @Override
            public void onResultTimeout(String cmdId) {
                if ("03F0".equals(cmdId)) {
                    finish(C.FAIL_CODE, R.string.public_update_fail);
                }
            }

            @Override
            public void sendFail(String cmdId) {
                if ("03F0".equals(cmdId)) {
                    finish(C.FAIL_CODE, R.string.public_update_fail);
                }
            }

            private void finish(int code, int content) {
                manage.removeCmdResultListener(this);
                EventBus.getDefault().post(new ProgressEvent(type, code, content));
            }
        });
        manage.startOta(otaType, address == null ? 0 : (int) Long.parseLong(address, 16), data);
    }
}
