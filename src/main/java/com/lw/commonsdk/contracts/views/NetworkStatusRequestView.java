package com.lw.commonsdk.contracts.views;

import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.weight.netwrok.StateLayout;

/**
 * Shows the state of a request in a StateLayout: loading, the content, an empty or a failed page.
 */
public class NetworkStatusRequestView implements RequestContract.View {
    private final StateLayout mStateLayout;

    public NetworkStatusRequestView(StateLayout stateLayout) {
        mStateLayout = stateLayout;
    }

    @Override
    public void loading() {
        mStateLayout.showLoading();
    }

    @Override
    public void complete() {
        mStateLayout.showContent();
    }

    @Override
    public void empty(String message) {
        mStateLayout.showMessage(message);
    }

    @Override
    public void failure(String message) {
        mStateLayout.showMessage(message);
    }
}
