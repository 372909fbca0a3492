package com.lw.commonsdk.rx;

import com.lw.commonsdk.C;
import com.lw.commonsdk.entities.BaseResponseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the data sync requests: every answer with code 200 goes to successful, every other
 * answer to fail, and the sequence goes on either way.
 */
public abstract class SyncDataResponseObserver<T> implements Observer<T> {

    public abstract void successful(T entity);

    public abstract void fail();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T entity) {
        if (entity instanceof BaseResponseEntity && ((BaseResponseEntity<?>) entity).getCode() == C.SUCCESS_CODE) {
            successful(entity);
        } else {
            fail();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
