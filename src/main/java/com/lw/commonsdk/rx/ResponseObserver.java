package com.lw.commonsdk.rx;

import com.blankj.utilcode.util.StringUtils;
import com.lw.commonres.R;
import com.lw.commonsdk.C;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.entities.BaseResponseEntity;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a server request made by a presenter: the subscription is the presenter's to
 * cancel, an answer with code 200 goes to successful, and any other answer or error to onError,
 * which shows it as a failure of the presenter's view.
 */
public abstract class ResponseObserver<T extends BaseResponseEntity> implements Observer<T> {

    private final RequestContract.Presenter<?> mPresenter;

    public ResponseObserver(RequestContract.Presenter<?> presenter) {
        mPresenter = presenter;
    }

    public abstract void successful(T response);

    @Override
    public void onSubscribe(Disposable d) {
        mPresenter.addDisposable(d);
    }

    @Override
    public void onNext(T response) {
        if (response.getCode() == C.SUCCESS_CODE) {
            successful(response);
        } else {
            onError(new Exception(response.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mPresenter.mView != null) {
            mPresenter.mView.failure(getMessage(e));
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * The server's message of a refused request; for a failed connection, a word that says so.
     */
    public static String getMessage(Throwable e) {
        if (e instanceof IOException || StringUtils.isEmpty(e.getMessage())) {
            return StringUtils.getString(R.string.public_request_failed);
        }
        return e.getMessage();
    }
}
