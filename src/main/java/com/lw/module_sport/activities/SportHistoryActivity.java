/*
 * Lists sport records of one type in a pull-to-refresh list with paging, backed by the request
 * presenter. A refresh asks for page 0 and replaces the list, while load more asks for the next
 * page and appends to it. The presenter answers through renderSportData, renderNoMore, onSuccess
 * and onFail. onSuccess and onFail end the refresh and load animations, and onFail also rolls back
 * the page counter. Tapping an item opens its details.
 */
package com.lw.module_sport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.models.SportModel;
import com.lw.module_sport.R;
import com.lw.module_sport.adapter.SportAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @Description: 运动记录
 */
@Route(path = RouterHub.SPORTS_RECORD)
public class SportHistoryActivity extends BaseRequestActivity<SportContract.Presenter>
        implements SportContract.View, OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SportAdapter mSportAdapter;
    //运动类型
    private int type;
    /**
     * Next page index for load more. It is 1 after a refresh, rises after each load-more request
     * and drops back if that load fails.
     */
    private int page;

    /**
     * Builds the launch intent. The type goes in the sport_type extra, which initialize reads with
     * a fallback of 1.
     */
    public static Intent newInstance(Context context, int type) {
        Intent intent = new Intent(context, SportHistoryActivity.class);
        intent.putExtra("sport_type", type);
        return intent;
    }

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.public_layout_smart_refresh_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> {
            onBackPressed();
        });
        type = getIntent().getIntExtra("sport_type", 1);

        mTvTitle.setText(R.string.public_history);
        mSportAdapter = new SportAdapter();
        mSportAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mSportAdapter);

        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        // With no more data the footer follows the end of the list. Load more is not triggered
        // while the list is shorter than the screen.
        mSmartRefresh.setEnableFooterFollowWhenNoMoreData(true);
        mSmartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        // The first request below is for page 0, so the next load more asks for page 1.
        page = 1;

        LogUtils.d(System.currentTimeMillis());
        // The initial load is requested as a refresh of page 0 for the chosen type.
        mRequestPresenter.getSportData(this, true, 0, type, 0L);


    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Post-increment sends the current page and then advances it, so after a refresh this
        // requests page 1 and leaves page at 2.
        mRequestPresenter.getSportData(this, false, page++, type, 0L);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the counter so that load more after a refresh starts at page 1 again.
        page = 1;
        mRequestPresenter.getSportData(this, true, 0, type, 0L);
    }

    @Override
    public void renderSportData(List<SportModel> sportModels, boolean isRefresh) {
        LogUtils.d(System.currentTimeMillis());
        // Refresh results replace the list; load-more results are appended.
        if (isRefresh) {
            mSportAdapter.setList(sportModels);
        } else {
            mSportAdapter.addData(sportModels);
        }
    }

    @Override
    public void renderNoMore() {
        // Stops further load-more triggers.
        mSmartRefresh.setNoMoreData(true);

    }

    @Override
    public void onSuccess() {
        // Both are finished because either a refresh or a load more may be in progress.
        mSmartRefresh.finishRefresh(true);
        mSmartRefresh.finishLoadMore(true);
    }

    @Override
    public void onFail() {
        // Only a load more has advanced page, so it is stepped back and the next try asks for the
        // same page. For example, a failed request for page 1 leaves page at 2, which drops back
        // to 1.
        if (mSmartRefresh.isLoading()) {
            page--;
        }
        mSmartRefresh.finishRefresh(false);
        mSmartRefresh.finishLoadMore(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Uses the list's type and the tapped record's id.
        startActivity(SportDetailsActivity.newInstance(this, type, mSportAdapter.getItem(position).getId()));
    }
}
