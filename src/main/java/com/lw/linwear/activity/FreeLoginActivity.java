/*
 * Entry screen with three ways in: a device-based login without an account, Google sign-in, or the
 * regular login screen. Both login paths require the agreement checkbox, which starts checked.
 * Each finally calls the presenter's thirdLogin, whose result arrives in renderUserInfo, where the
 * session is stored in preferences and the next screen opens. A Google sign-in result with request
 * code C.RC_SIGN_IN is handled in onActivityResult, which turns the account into a ThirdUserInfo.
 * On a first install, the agreement popup appears whenever the window gains focus and the popup is
 * not already showing.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.request.ThirdUserInfo;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.data.WebApi;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.utils.DeviceUuidFactory;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SpannableStringHelper;
import com.lw.linwear.R;

/**
 * Registered under this router path so other screens can open it through ARouter.
 */
@Route(path = RouterHub.APP_FREE_LOGIN_ACTIVITY)
public class FreeLoginActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.btn_free_login) Button mFreeLogin;
    @BindView(R.id.btn_google) Button mGoogleLogin;
    @BindView(R.id.btn_login_register) Button mLoginRegister;
    @BindView(R.id.check_agreement) CheckBox mCheckAgreement;
    @BindView(R.id.tv_privacy_policy) TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_agreement) TextView mTvAgreement;
    /**
     * Agreement popup, kept so that focus changes can test whether it is showing and its buttons
     * can dismiss it.
     */
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * Created on the first Google sign-in and reused for later attempts, with its identity and
     * nickname overwritten each time.
     */
    private ThirdUserInfo mThirdUserInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_free_login;
    }

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Finishes every other activity, so this screen is left as the only one.
        ActivityUtils.finishOtherActivities(FreeLoginActivity.class);
        mCheckAgreement.setChecked(true);
        mFreeLogin.setOnClickListener(view -> {
            if (mCheckAgreement.isChecked()){
                // Runs before getUUID is read; the resulting identifier becomes the user identity
                // for login type 1.
                DeviceUuidFactory.randomUUID(FreeLoginActivity.this);
                ThirdUserInfo thirdUserInfo = new ThirdUserInfo();
                thirdUserInfo.setUserIdentify(SharedPreferencesUtil.getInstance().getUUID());
                mRequestPresenter.thirdLogin(1, thirdUserInfo);
            }else {
                ToastUtils.showShort(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement);
            }
        });
        mGoogleLogin.setOnClickListener(view -> {
            // requestGoogle is reached only when the agreement is checked; otherwise a toast asks
            // the user to accept it.
            if (mCheckAgreement.isChecked())
                mRequestPresenter.requestGoogle(this);
            else
                ToastUtils.showShort(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement);
        });
        mLoginRegister.setOnClickListener(view -> {
            startActivity(LoginActivity.class);
        });
        // Both links open WebActivity with the page url and title passed as extras.
        mTvAgreement.setOnClickListener(v -> ARouter.getInstance().build("/app/WebActivity").withString("web_url", WebApi.AGREEMENT).withString("web_title", getString(R.string.public_agreement)).navigation());
        mTvPrivacyPolicy.setOnClickListener(v -> ARouter.getInstance().build("/app/WebActivity").withString("web_url", WebApi.PRIVACY).withString("web_title", getString(R.string.public_privacy)).navigation());
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == C.RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed; the catch only prints it, so
                // no login request is made.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (mThirdUserInfo == null) {
                    mThirdUserInfo = new ThirdUserInfo();
                }
                // The Google email serves as the identity and the display name as the nickname,
                // sent with login type 5.
                mThirdUserInfo.setUserIdentify(account.getEmail());
                mThirdUserInfo.setNickname(account.getDisplayName());
                mRequestPresenter.thirdLogin(5, mThirdUserInfo);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back each time the popup or another window closes, so this check can run
        // often. The isShowing test keeps a second popup from stacking on the first.
        if (hasFocus){
            if (SharedPreferencesUtil.getInstance().isFirstInstall() && (mCustomPopupWindow == null || !mCustomPopupWindow.isShowing())) {
                showPopupWindow();
            }
        }
    }

    private void showPopupWindow() {
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.protocol_popup))
                .customListener(contentView -> {
                    TextView tvProtocol = contentView.findViewById(R.id.tv_protocol);
                    TextView title = contentView.findViewById(R.id.tv_title);
                    TextView message = contentView.findViewById(R.id.tv_message);
                    title.setText(getString(R.string.public_user_agreement_privacy_policy_hint));
                    // The app name fills both placeholders of the message.
                    message.setText(StringUtils.getString(R.string.public_user_agreement_privacy_policy2, StringUtils.getString(R.string.app_name), StringUtils.getString(R.string.app_name)));
                    String protocol = getString(R.string.public_user_agreement_privacy_policy);
                    String str = StringUtils.getString(R.string.public_user_agreement_privacy_policy1, StringUtils.getString(R.string.app_name));
                    // str ends with protocol, so the range below covers exactly that suffix. With
                    // a 30-character prefix and a 10-character protocol, the clickable span runs
                    // from 30 to 40.
                    str += protocol;
                    // Clickable spans respond to taps only with LinkMovementMethod set.
                    tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                    tvProtocol.setText(SpannableStringHelper.newBuilder(str)
                            .range(str.length() - protocol.length(), str.length())
                            .click(v -> ARouter.getInstance().build("/app/WebActivity").withString("web_url", WebApi.PRIVACY).withString("web_title", getString(R.string.public_privacy)).navigation())
                            .foregroundColor(getResources().getColor(R.color.public_colorPrimary)).build());
                    TextView ok = contentView.findViewById(R.id.tv_ok);
                    ok.setText(R.string.public_agree);
                    ok.setOnClickListener(v -> {
                        // Only agreeing clears the first-install flag, which stops the popup from
                        // showing again.
                        SharedPreferencesUtil.getInstance().setFirstInstall(false);
                        mCustomPopupWindow.dismiss();
                    });
                    TextView cancel = contentView.findViewById(R.id.tv_cancel);
                    cancel.setVisibility(View.VISIBLE);
                    cancel.setOnClickListener(v -> {
                        mCustomPopupWindow.dismiss();
                        // Cancelling exits the app and leaves the first-install flag set.
                        AppUtils.exitApp();
                    });
                })
                .isHeightWrap(false).isWidthWrap(false).build();
        mCustomPopupWindow.show();
    }

    @Override
    public void renderUserInfo(UserInfoEntity userInfo) {
        // Log files are prefixed with the user id from here on.
        LogUtils.getConfig().setFilePrefix(userInfo.getUserId());
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setLogin(true);
        sp.setUserToken(userInfo.getToken());
        sp.setUserAccount(userInfo.getUsername());
        sp.setUserId(userInfo.getUserId());
        sp.setUserName(userInfo.getNickname());
        // isUserInfo decides between going straight to MainActivity and opening
        // BackgroundProcessActivity with process_type 1; either way this screen finishes.
        if (sp.isUserInfo())
            startActivityAndFinish(new Intent(this, MainActivity.class));
        else
            startActivityAndFinish(new Intent(this, BackgroundProcessActivity.class).putExtra("process_type",1));
    }
}
