/*
 * Binds the about screen's views to the fields of an AboutActivity and clears them. The
 * one-argument constructor searches the activity's decor view; the two-argument one searches any
 * given view, and unbind sets the same fields to null.
 */
package com.lw.module_user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.module_user.R;

/**
 * @类描述：关于界面
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The decor view is the root of the whole window, so the activity's content has to be set
    // before this constructor runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    // The version-update row is bound as a plain View with no type check, unlike the typed lookups
    // around it.
    target.mVersionUpdate = Utils.findRequiredView(source, R.id.fl_version_update, "field 'mVersionUpdate'");
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override public void unbind() {
    AboutActivity target = this.target;
    // Clearing the target before the fields makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvLogo = null;
    target.mTvAppName = null;
    target.mTvAppVersion = null;
    target.mVersionUpdate = null;
    target.mTvType = null;
  }
}
