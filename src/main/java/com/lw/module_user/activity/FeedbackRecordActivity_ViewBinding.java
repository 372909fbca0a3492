/*
 * Binds the back icon, title, list and refresh layout of the feedback records screen to a
 * FeedbackRecordActivity. One constructor searches the activity's decor view and the other any
 * given view; unbind clears the same four fields once.
 */
package com.lw.module_user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @类描述：反馈记录
 */
public class FeedbackRecordActivity_ViewBinding implements Unbinder {
  private FeedbackRecordActivity target;

  public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target) {
    // The decor view only holds these ids once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The list id is recyclerView, written in camel case, unlike the recycler_view id of the sport
    // charts.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override public void unbind() {
    FeedbackRecordActivity target = this.target;
    // Cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
