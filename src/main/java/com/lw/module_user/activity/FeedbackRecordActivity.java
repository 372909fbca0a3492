/*
 * Lists the user's feedback records in a pull-to-refresh list. initialize loads once through the
 * presenter, and each pull reloads. The presenter answers through renderFeedbackRecord, which ends
 * the refresh, posts an unread-message refresh event, stores the current time as the feedback last
 * time, and rebuilds the footer with a count note.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;
import com.lw.module_user.adapter.FeedbackRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @类描述：反馈记录
 */
public class FeedbackRecordActivity extends BaseRequestActivity<UserContract.Presenter> implements OnRefreshListener, UserContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    private FeedbackRecordAdapter mFeedbackRecordAdapter;

    /**
     * Text view inside the current footer. renderFooter reassigns it on every render, so it is
     * null until the first render.
     */
    private TextView mTvCount;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.public_layout_smart_refresh_recycler_view;
    }

    @Override
    protected void initialize(@Nullable Bundle savedInstanceState) {
        mIvBack.setImageResource(R.mipmap.ic_feedback_back);
        mIvBack.setOnClickListener(v->onBackPressed());
        mTvTitle.setText(getString(R.string.public_historical_feedback));
        mFeedbackRecordAdapter=new FeedbackRecordAdapter();

        // Load-more is off, so the list only changes through the first load and pull-to-refresh.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mFeedbackRecordAdapter);
        // The first load passes true and each pull passes false to the same presenter call.
        mRequestPresenter.getFeedbackRecord(true);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRequestPresenter.getFeedbackRecord(false);
    }


    @Override
    public void renderFeedbackRecord(List<FeedbackRecordModel> feedbackRecordModels) {
        // Ends the pull-to-refresh animation after a 2000 ms delay.
        mSmartRefresh.finishRefresh(2000);
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_UNREAD_MSG,true));
        SharedPreferencesUtil.getInstance().setFeedbackLastTime(System.currentTimeMillis());
        // The footer must be built before the branches below, because they write into the mTvCount
        // that renderFooter has just set.
        mFeedbackRecordAdapter.setFooterView(renderFooter());
        // An empty list gets the empty view and leaves the footer text as inflated. More than 15
        // records shows the capped message with 15, so 20 records read as 15. From 1 to 15,
        // including exactly 15, the footer says all records are shown.
        if(feedbackRecordModels.size()==0){
            mFeedbackRecordAdapter.setEmptyView(R.layout.public_state_layout_empty);
        }else if(feedbackRecordModels.size()>15){
            mTvCount.setText(getString(R.string.public_distinguished_data,15));
        }else {
            mTvCount.setText(R.string.public_the_above_is_all_records);
        }
        mFeedbackRecordAdapter.setList(feedbackRecordModels);

    }



    private View renderFooter() {
        View footerView= LayoutInflater.from(this).inflate(R.layout.public_state_no_more_data,mRecyclerView,false);
        mTvCount=footerView.findViewById(R.id.text_view);
        LinearLayout rootLayout=footerView.findViewById(R.id.ll_root);
        TextView textDate=footerView.findViewById(R.id.text_date);
        // The footer date is the current time, formatted by DateUtil with argument 1.
        textDate.setText(DateUtil.format(System.currentTimeMillis(), 1));
        return footerView;
    }
}
