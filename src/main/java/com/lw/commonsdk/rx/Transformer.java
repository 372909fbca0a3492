package com.lw.commonsdk.rx;

import com.lw.commonsdk.contracts.RequestContract;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Transformer {

    /**
     * Requests on the io threads, answers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like schedulersTransformer, and the view shows the request: loading when it starts,
     * complete when it ends with an answer. A failure is the observer's to show.
     */
    public static <T> ObservableTransformer<T, T> transformer(RequestContract.View view) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.loading())
                .doOnComplete(view::complete);
    }
}
