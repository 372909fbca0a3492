/*
 * Collects an email account and two password entries, checks locally only that the passwords
 * match, and hands registration to the presenter supplied by BaseRequestActivity. On success the
 * presenter calls registerSuccess, whose popup button logs in with the same account and password.
 * The presenter then calls renderUserInfo, which saves the session in SharedPreferencesUtil,
 * closes the login and forgot-password screens, and opens the main or welcome screen. The
 * agreement and privacy links open a routed web page with a URL and a title.
 */
package com.lw.linwear.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.data.WebApi;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is the AndroidAutoSize marker interface that opts this screen out of that library's
 * screen-size adaptation. LoginContract.View is the callback side that the presenter drives.
 */
public class RegisterActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View, CancelAdapt {

    /**
     * Set from the trimmed field text on every register tap. The popup's login button reads them
     * again later, so login uses the values from the last tap rather than whatever the fields hold
     * when the popup is clicked.
     */
    private String mAccount;
    private String mPassword;
    private String mAgainPassword;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_register_account)
    EditText mEtRegisterAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_again_password)
    EditText mEtAgainPassword;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.check_agreement)
    CheckBox mCheckAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.iv_clear_account)
    ImageView mIvClearAccount;
    private CustomPopupWindow mCustomPopupWindow;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_register);
        // The agreement box starts checked. Its state is passed on to the presenter rather than
        // tested here.
        mCheckAgreement.setChecked(true);

        mBtnRegister.setOnClickListener(view -> {
            mAccount = mEtRegisterAccount.getText().toString().trim();
            mPassword = mEtPassword.getText().toString().trim();
            mAgainPassword = mEtAgainPassword.getText().toString().trim();
            // Only equality is tested here, and StringUtils.equals treats two empty strings as
            // equal. Empty input therefore still reaches the presenter, which receives the
            // agreement flag and both passwords.
            if (StringUtils.equals(mPassword, mAgainPassword)) {
                mRequestPresenter.registerByEmail(mCheckAgreement.isChecked(), mAccount, mPassword, mAgainPassword);
            } else {
                showImageToast(this, getString(R.string.public_if_the_password_is_inconsistent));
            }

        });

        mEtRegisterAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon while the account field has any text. Tapping the icon sets
                // empty text, which fires this watcher again and hides the icon.
                mIvClearAccount.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvAgreement.setOnClickListener(view -> {
            // Both links route to the same web screen by path and differ only in their URL and
            // title extras.
            ARouter.getInstance().build("/app/WebActivity")
                    .withString("web_url", WebApi.AGREEMENT)
                    .withString("web_title", getString(R.string.public_agreement))
                    .navigation();

        });

        mTvPrivacyPolicy.setOnClickListener(view -> {
            ARouter.getInstance().build("/app/WebActivity")
                    .withString("web_url", WebApi.PRIVACY)
                    .withString("web_title", getString(R.string.public_privacy))
                    .navigation();
        });

        mIvClearAccount.setOnClickListener(view -> {
            mEtRegisterAccount.setText("");
        });
    }

    @Override
    public void registerSuccess(UserInfoEntity userInfo) {
        // Dismissing any earlier popup first keeps repeated success callbacks from stacking popups
        // on top of each other.
        if (mCustomPopupWindow != null) {
            mCustomPopupWindow.dismiss();
        }
        // Reuses the change-password hint layout and overwrites its message with the
        // register-success text.
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_change_password_hint))
                .customListener(contentView -> {
                    TextView mTvResetPassword = contentView.findViewById(R.id.tv_message);
                    mTvResetPassword.setText(R.string.public_register_success);
                    Button mButton = contentView.findViewById(R.id.btn_login);
                    mButton.setOnClickListener(view -> mRequestPresenter.login(mAccount, mPassword));
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.show();
    }

    @Override
    public void renderUserInfo(UserInfoEntity userInfo) {
        // From here on, log files are prefixed with the user id.
        LogUtils.getConfig().setFilePrefix(userInfo.getUserId());
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        util.setLogin(true);
        util.setUserToken(userInfo.getToken());
        util.setUserAccount(userInfo.getUsername());
        util.setUserId(userInfo.getUserId());
        util.setUserName(userInfo.getNickname());
        // Finishing these screens means the login flow is not left behind this one once it is
        // replaced.
        ActivityUtils.finishActivity(LoginActivity.class);
        ActivityUtils.finishActivity(ForgetPasswordActivity.class);
        if (mCustomPopupWindow != null) {
            mCustomPopupWindow.dismiss();
        }
        // The isUserInfo flag picks the target: Main when the profile is already marked as set,
        // otherwise Welcome. This screen stores no profile fields itself.
        if (util.isUserInfo()) {
            startActivityAndFinish(new Intent(this, MainActivity.class));
        } else {
            startActivityAndFinish(new Intent(this, WelcomeActivity.class));
        }
    }

    /**
     * Builds a toast from a custom layout, centered and shifted 280 px downward, shown for the
     * short duration.
     */
    private void showImageToast(Context context, String msg) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView text = layout.findViewById(R.id.tv_message);
        text.setText(msg);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 280);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
