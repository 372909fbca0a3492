/*
 * Connects each of LoginActivity's fifteen @BindView fields to its view in the layout and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root view. Each lookup names its field, so a view that is
 * missing or of the wrong type can be traced to that field in ButterKnife's error. unbind may run
 * only once; it drops the activity reference and then nulls every field.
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view by ID and casts it to the given class,
        // failing if the view is missing.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvLoginState = Utils.findRequiredViewAsType(source, R.id.tv_login_state, "field 'mTvLoginState'", TextView.class);
        target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mIvClearAccount = Utils.findRequiredViewAsType(source, R.id.iv_clear_account, "field 'mIvClearAccount'", ImageView.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        target.mCheckPassword = Utils.findRequiredViewAsType(source, R.id.check_password, "field 'mCheckPassword'", CheckBox.class);
        target.mCheckAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'mCheckAgreement'", CheckBox.class);
        // These two are bound as plain View because the activity only uses them as containers,
        // looking up the password field inside the first one.
        target.mViewInputPassword = Utils.findRequiredView(source, R.id.view_input_password, "field 'mViewInputPassword'");
        target.mViewConfirmPassword = Utils.findRequiredView(source, R.id.view_confirm_password, "field 'mViewConfirmPassword'");
        target.mTvCreateAccount = Utils.findRequiredViewAsType(source, R.id.tv_create_account, "field 'mTvCreateAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mIvLogo = null;
        target.mTvLoginState = null;
        target.mTvForgetPassword = null;
        target.mEtAccount = null;
        target.mIvClearAccount = null;
        target.mBtnLogin = null;
        target.mTvPrivacyPolicy = null;
        target.mTvAgreement = null;
        target.mCheckPassword = null;
        target.mCheckAgreement = null;
        target.mViewInputPassword = null;
        target.mViewConfirmPassword = null;
        target.mTvCreateAccount = null;
    }
}
