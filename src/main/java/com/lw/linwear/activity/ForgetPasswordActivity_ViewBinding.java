/*
 * Binds the eight view fields of ForgetPasswordActivity to their layout ids and clears them again
 * on unbind. Each lookup uses findRequiredViewAsType, which throws an exception naming the field
 * when the id is missing or the view has another type. The layout must therefore contain every id
 * listed here.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lw.linwear.R;

/**
 * @desc 忘记密码
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With no explicit root, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mBtnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'mBtnCode'", Button.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_keep, "field 'mBtnNext'", Button.class);
    target.mIvClearTel = Utils.findRequiredViewAsType(source, R.id.iv_clear_account, "field 'mIvClearTel'", ImageView.class);
  }

  @Override public void unbind() {
    ForgetPasswordActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the views. The countdown's null check on mBtnCode guards against this
    // state.
    target.mTvTitle = null;
    target.mBack = null;
    target.mBtnCode = null;
    target.mEtAccount = null;
    target.mEtCode = null;
    target.mTvTips = null;
    target.mBtnNext = null;
    target.mIvClearTel = null;
  }
}
