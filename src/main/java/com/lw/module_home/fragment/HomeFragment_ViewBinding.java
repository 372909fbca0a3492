/*
 * Binds HomeFragment's view fields. The constructor looks up each view by id in the given source
 * view and assigns it to the matching field. ButterKnife's findRequired helpers fail when a view
 * is missing, and the typed lookups also fail when a view has the wrong class. unbind later clears
 * every one of these fields.
 */
package com.lw.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.commonsdk.weight.MarqueeTextView;
import com.lw.module_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRoot'", RelativeLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinearLayout'", LinearLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The top-bar background is looked up untyped, so it is kept as a plain View with no cast.
    target.mTopBarBg = Utils.findRequiredView(source, R.id.v_topbar_bg, "field 'mTopBarBg'");
    target.mIvAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mIvAction'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserName'", MarqueeTextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's references to its views.
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRoot = null;
    target.mRelativeLayout = null;
    target.mLinearLayout = null;
    target.mIvClose = null;
    target.mTitle = null;
    target.mTopBarBg = null;
    target.mIvAction = null;
    target.mUserName = null;
  }
}
