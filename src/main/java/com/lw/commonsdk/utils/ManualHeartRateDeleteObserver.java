/*
 * Handles the server's reply to a request that deletes a manual heart rate reading, and only
 * writes a log line. A reply that is not a success is passed to onError by onNext itself, so a
 * rejected reply and a transport error end up logged the same way.
 */
package com.lw.commonsdk.utils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.entities.BaseResponseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ManualHeartRateDeleteObserver implements Observer<BaseResponseEntity> {

    private final SyncDataUtil syncDataUtil;

    ManualHeartRateDeleteObserver(SyncDataUtil syncDataUtil) {
        this.syncDataUtil = syncDataUtil;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponseEntity t) {
        // A 200 code or a non-empty access token counts as success. Anything else goes to onError,
        // which logs the failure.
        if (t.getCode() == C.SUCCESS_CODE || !StringUtils.isEmpty(t.getAccess_token())) {
            LogUtils.d("手动心率数据删除成功");
        } else {
            onError(new Exception(t.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("手动心率数据删除失败", e);
    }

    @Override
    public void onComplete() {

    }
}
