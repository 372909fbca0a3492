/*
 * Binds the six view fields of ResetPasswordActivity by id under a root view, and resets them in
 * unbind. The constructor with one argument searches the whole window.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // The back image goes into a field named mBack.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvResetPwdLabel = Utils.findRequiredViewAsType(source, R.id.tv_reset_password_label, "field 'mTvResetPwdLabel'", TextView.class);
    // findRequiredView only checks that a view exists. These two fields take it as a plain View,
    // so any view class under these ids binds without a type check.
    target.mViewInputPassword = Utils.findRequiredView(source, R.id.view_input_password, "field 'mViewInputPassword'");
    target.mViewConfirmPassword = Utils.findRequiredView(source, R.id.view_confirm_password, "field 'mViewConfirmPassword'");
    // Like the others, this lookup throws if the id is missing or is not a Button.
    target.mBtnKeep = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnKeep'", Button.class);
  }

  @Override public void unbind() {
    ResetPasswordActivity target = this.target;
    // Only the first unbind succeeds. Later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTvTitle = null;
    target.mTvResetPwdLabel = null;
    target.mViewInputPassword = null;
    target.mViewConfirmPassword = null;
    target.mBtnKeep = null;
  }
}
