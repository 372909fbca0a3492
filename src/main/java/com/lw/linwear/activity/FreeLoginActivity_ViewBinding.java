/*
 * Binds the six view fields of FreeLoginActivity to their layout ids and nulls them on unbind.
 * findRequiredViewAsType throws, naming the field, when an id is absent or the view has a
 * different type, so the layout must provide all six.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

/**
 * @desc 免登录页面
 */
public class FreeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private FreeLoginActivity target;

  public FreeLoginActivity_ViewBinding(FreeLoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FreeLoginActivity_ViewBinding(FreeLoginActivity target, View source) {
    this.target = target;

    target.mFreeLogin = Utils.findRequiredViewAsType(source, R.id.btn_free_login, "field 'mFreeLogin'", Button.class);
    target.mGoogleLogin = Utils.findRequiredViewAsType(source, R.id.btn_google, "field 'mGoogleLogin'", Button.class);
    target.mLoginRegister = Utils.findRequiredViewAsType(source, R.id.btn_login_register, "field 'mLoginRegister'", Button.class);
    target.mCheckAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'mCheckAgreement'", CheckBox.class);
    target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override public void unbind() {
    FreeLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be released with the window.
    target.mFreeLogin = null;
    target.mGoogleLogin = null;
    target.mLoginRegister = null;
    target.mCheckAgreement = null;
    target.mTvPrivacyPolicy = null;
    target.mTvAgreement = null;
  }
}
