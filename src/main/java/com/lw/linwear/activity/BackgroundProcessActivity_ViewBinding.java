/*
 * Butter Knife style binding for BackgroundProcessActivity: the constructor looks up six views by
 * id in the source view and stores them in the activity's fields, and unbind clears them.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

public class BackgroundProcessActivity_ViewBinding implements Unbinder {
  private BackgroundProcessActivity target;

  public BackgroundProcessActivity_ViewBinding(BackgroundProcessActivity target) {
    // For an activity, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BackgroundProcessActivity_ViewBinding(BackgroundProcessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mBtnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'mBtnSetting'", Button.class);
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
  }

  @Override public void unbind() {
    BackgroundProcessActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTvTitle = null;
    target.mTvHint = null;
    target.mBtnSetting = null;
    target.mTvHelp = null;
    target.mBtnKeep = null;
  }
}
