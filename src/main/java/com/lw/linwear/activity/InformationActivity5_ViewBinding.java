/*
 * Finds the views of InformationActivity5 by id under a root view and puts them into that
 * activity's fields. These include its root LinearLayout, a FrameLayout, and a pair of woman and
 * man panels with their icons and labels. unbind sets the same thirteen fields back to null.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

public class InformationActivity5_ViewBinding implements Unbinder {
  private InformationActivity5 target;

  public InformationActivity5_ViewBinding(InformationActivity5 target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity5_ViewBinding(InformationActivity5 target, View source) {
    this.target = target;

    // ll_root must be a LinearLayout and frame_layout a FrameLayout. If the layout declares either
    // as another class, the call throws.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    // As on the sex screen, the tv_left and tv_right ids go into fields named for titles.
    target.mTvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeftTitle'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRightTitle'", TextView.class);
    // The panel and icon ids are the same ones InformationActivity1 binds, so both screens can
    // share these view ids.
    target.mLlWoman = Utils.findRequiredViewAsType(source, R.id.ll_woman, "field 'mLlWoman'", LinearLayout.class);
    target.mLlMan = Utils.findRequiredViewAsType(source, R.id.ll_man, "field 'mLlMan'", LinearLayout.class);
    target.mIvWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'mIvWoman'", ImageView.class);
    target.mIvMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'mIvMan'", ImageView.class);
  }

  @Override public void unbind() {
    InformationActivity5 target = this.target;
    // The first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the thirteen fields bound above is cleared.
    target.mRoot = null;
    target.mFrameLayout = null;
    target.mIvBack = null;
    target.mTvPageTitle = null;
    target.mBtnKeep = null;
    target.mTvTitle = null;
    target.mTvContentTitle = null;
    target.mTvLeftTitle = null;
    target.mTvRightTitle = null;
    target.mLlWoman = null;
    target.mLlMan = null;
    target.mIvWoman = null;
    target.mIvMan = null;
  }
}
