/*
 * Runs one delayed action through an RxJava timer and delivers it on the Android main thread. The
 * subscription is kept so cancelTimer can dispose it before the action fires.
 */
package com.vellario.wear.sdk.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One delayed action. Each instance runs one timer; the action runs on the main thread unless
 * cancelTimer comes first.
 */
public class RxTimerUtil {

    /**
     * Set in onSubscribe; a second timer call on the same instance overwrites it, so cancelTimer
     * then reaches only the latest timer.
     */
    private Disposable disposable;

    /**
     * Receives the value the timer emits, which Observable.timer always sends as 0.
     */
    public interface RxAction {
        void action(long number);
    }

    /**
     * The delay is in milliseconds; a null action lets the timer run without effect.
     */
    public void timer(long milliSeconds, final RxAction rxAction) {
        Observable.timer(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs during subscribe, so the handle is stored before timer
                        // returns and an immediate cancelTimer already works.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        // Skipped for a null action.
                        if (rxAction != null) {
                            rxAction.action(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        // The timer completes right after its single emission, so this disposes
                        // the finished subscription.
                        cancelTimer();
                    }
                });
    }

    public void cancelTimer() {
        // Does nothing before any timer was started or after it was already disposed, so repeated
        // calls are harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
