package com.lw.commonsdk.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.interfaces.PermissionRequestCallBack;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * A page with a presenter, the fragment twin of {@link BaseRequestActivity}: the presenter of the
 * type the subclass names is made with the page as its view, the layout is inflated and bound, then
 * the page is initialised.
 */
public abstract class BaseRequestFragment<P extends RequestContract.Presenter> extends Fragment implements RequestContract.View {
    protected P mRequestPresenter;
    protected RequestContract.View mRequestView;
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initialize(Bundle savedInstanceState);

    /**
     * The view that shows the state of the presenter's requests; null shows none.
     */
    protected RequestContract.View createRequestView() {
        return null;
    }

    protected boolean useEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRequestPresenter = BaseRequestActivity.createPresenter(getClass());
        mRequestPresenter.mView = this;
        ButterKnife.bind(this, view);
        mRequestView = createRequestView();
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initialize(savedInstanceState);
    }

    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected void startActivity(Class<?> activity) {
        startActivity(new Intent(getActivity(), activity));
    }

    /**
     * Tells which permissions are missing, by tip type: 0 camera, 1 storage, 2 location, 3 and 4
     * nearby devices. Confirming hands over to the callback's onDialogConfirm, e.g. to open the
     * app's settings.
     */
    public void showPermissionsTipDialog(int[] tipTypes, Callback callback) {
        ((PermissionRequestCallBack) requireActivity()).showPermissionsTipDialog(requireActivity(), tipTypes, callback);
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
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mRequestPresenter != null) {
            mRequestPresenter.dispose();
        }
    }
}
