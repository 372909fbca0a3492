package com.lw.module_device.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.module_device.R;
import com.lw.module_device.adapter.WatchFaceAdapter;

import java.util.List;

/**
 * All watch faces of one classification, a page at a time: the next page loads when the list is
 * scrolled to its end.
 */
public class WatchFaceFragment extends BaseRequestFragment<DeviceContract.Presenter> implements DeviceContract.View {
    private static final String EXT_POSITION = "position";
    private WatchFaceAdapter mWatchFaceAdapter;
    private int mClassifyType;
    private int mPage;

    /**
     * @param position     the place of this page among the pages of its screen, 0 when alone
     * @param classifyType the classification whose faces are listed
     */
    public static WatchFaceFragment newInstance(int position, int classifyType) {
        WatchFaceFragment fragment = new WatchFaceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXT_POSITION, position);
        bundle.putInt(C.EXT_DIAL_CLASSIFY_TYPE, classifyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_fragment_watch_face;
    }

    @Override
    protected RequestContract.View createRequestView() {
        return new NetworkStatusRequestView(findViewById(R.id.state_layout));
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mClassifyType = requireArguments().getInt(C.EXT_DIAL_CLASSIFY_TYPE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mWatchFaceAdapter = new WatchFaceAdapter());
        mWatchFaceAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> mRequestPresenter.getDialClassify(mClassifyType, mPage + 1));
        mRequestPresenter.getDialClassify(mClassifyType, 1);
    }

    @Override
    public void renderDial(int page, List<WatchFaceEntity> dials) {
        mPage = page;
        if (page == 1) {
            mWatchFaceAdapter.setList(dials);
        } else {
            mWatchFaceAdapter.addData(dials);
        }
        // A page shorter than a full one is the last.
        if (dials.size() < DeviceContract.Presenter.DIAL_PAGE_SIZE) {
            mWatchFaceAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mWatchFaceAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void failure(String message) {
        // A page after the first failed: the list stays and offers to load it again.
        if (mWatchFaceAdapter.getData().isEmpty()) {
            super.failure(message);
        } else {
            mWatchFaceAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
