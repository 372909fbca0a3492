package com.lw.commonsdk.rx;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes up to maxRetries times, retryDelaySecond seconds apart, after a
 * failed connection (IOException); other errors, and the last failure, pass on. With retryAnyError
 * every error is retried.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int retryDelaySecond;
    private final boolean retryAnyError;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelaySecond) {
        this(maxRetries, retryDelaySecond, false);
    }

    public RetryWithDelay(int maxRetries, int retryDelaySecond, boolean retryAnyError) {
        this.maxRetries = maxRetries;
        this.retryDelaySecond = retryDelaySecond;
        this.retryAnyError = retryAnyError;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(throwable -> {
            if ((retryAnyError || throwable instanceof IOException) && ++retryCount <= maxRetries) {
                return Observable.timer(retryDelaySecond, TimeUnit.SECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
