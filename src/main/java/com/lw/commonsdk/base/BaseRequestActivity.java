package com.lw.commonsdk.base;

import android.content.Context;
import android.os.Bundle;

import com.lw.commonsdk.R;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.weight.netwrok.StateLayout;

import java.lang.reflect.ParameterizedType;

/**
 * A screen with a presenter: the presenter of the type the subclass names is made before the
 * screen is initialised, with the screen as its view. The states of its requests are shown by the
 * request view the subclass creates.
 */
public abstract class BaseRequestActivity<P extends RequestContract.Presenter> extends BaseActivity implements RequestContract.View {
    protected P mRequestPresenter;
    protected RequestContract.View mRequestView;
    protected Context mContext;
    /**
     * The layout that shows the network state of the requests, for screens that have one.
     */
    protected StateLayout mNetworkStateLayout;

    /**
     * The view that shows the state of the presenter's requests: by default the layout's
     * network_state_layout, whose message asks again when tapped; null shows none.
     */
    protected RequestContract.View createRequestView() {
        mNetworkStateLayout = findViewById(R.id.network_state_layout);
        if (mNetworkStateLayout == null) {
            return null;
        }
        mNetworkStateLayout.setOnRetryListener(view -> onAnewRequestNetwork());
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    /**
     * Asks again for what a failed request should have brought; screens that can do so override it.
     */
    public void onAnewRequestNetwork() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        mRequestPresenter = createPresenter(getClass());
        mRequestPresenter.mView = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mRequestView = createRequestView();
    }

    @Override
    public void loading() {
        if (mRequestView != null) mRequestView.loading();
    }

    @Override
    public void complete() {
        if (mRequestView != null) mRequestView.complete();
    }

    @Override
    public void empty(String message) {
        if (mRequestView != null) mRequestView.empty(message);
    }

    @Override
    public void failure(String message) {
        if (mRequestView != null) mRequestView.failure(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRequestPresenter.dispose();
    }

    /**
     * Makes the presenter named by the first type argument of the subclass's generic superclass.
     */
    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Class<?> type) {
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        Class<?> presenter = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (P) presenter.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + presenter, e);
        }
    }
}
