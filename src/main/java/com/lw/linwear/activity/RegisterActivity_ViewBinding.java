/*
 * Wires RegisterActivity's view fields for ButterKnife. The constructor looks up each id under a
 * root view and assigns it to the matching field, and unbind clears the fields again.
 * Utils.findRequiredViewAsType throws if an id is absent or the view has a different type, and it
 * includes the quoted field text in that error. unbind works once; a second call throws because
 * target is already null.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, views are searched for in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtRegisterAccount = Utils.findRequiredViewAsType(source, R.id.et_register_account, "field 'mEtRegisterAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'mEtAgainPassword'", EditText.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mCheckAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'mCheckAgreement'", CheckBox.class);
    target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mIvClearAccount = Utils.findRequiredViewAsType(source, R.id.iv_clear_account, "field 'mIvClearAccount'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used, so a repeated unbind fails at
    // once.
    this.target = null;

    target.mBack = null;
    target.mTvTitle = null;
    target.mEtRegisterAccount = null;
    target.mEtPassword = null;
    target.mEtAgainPassword = null;
    target.mBtnRegister = null;
    target.mCheckAgreement = null;
    target.mTvPrivacyPolicy = null;
    target.mTvAgreement = null;
    target.mIvClearAccount = null;
  }
}
