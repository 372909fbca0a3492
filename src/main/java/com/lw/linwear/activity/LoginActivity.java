/*
 * Drives the account-and-password login screen: the two text watchers keep the login button
 * enabled only while both fields are filled in, and the button hands the trimmed credentials to
 * the request presenter. A one-time protocol popup appears on first window focus for
 * Chinese-locale users. A second popup layout offers WeChat, Google or UUID-based sign-in, and a
 * WeChat OAuth code arriving over EventBus is forwarded to the presenter. Once the presenter calls
 * renderUserInfo, initUserConfig saves the user's token, units and profile to
 * SharedPreferencesUtil and chooses the next screen.
 */
package com.lw.linwear.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.request.ThirdUserInfo;
import com.lw.commonsdk.data.WebApi;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.event.WeChatOAuthCallbackEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SpannableStringHelper;
import com.lw.linwear.R;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_login_state)
    TextView mTvLoginState;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.iv_clear_account)
    ImageView mIvClearAccount;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.check_password)
    CheckBox mCheckPassword;
    @BindView(R.id.check_agreement)
    CheckBox mCheckAgreement;
    @BindView(R.id.view_input_password)
    View mViewInputPassword;
    @BindView(R.id.view_confirm_password)
    View mViewConfirmPassword;
    @BindView(R.id.tv_create_account)
    TextView mTvCreateAccount;

    private EditText mInputPassword;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean useEventBus() {
        // Needed so the WeChatOAuthCallbackEvent subscriber in onEvent gets registered.
        return true;
    }

    @Override
    protected RequestContract.View createRequestView() {
        // Dialog-style status view with an empty message, used for the presenter's request
        // progress.
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mBack.setOnClickListener(view -> onBackPressed());

        mTitle.setText(R.string.public_log_in);

        // The password EditText lives inside the included input view, so it is found through that
        // view's own hierarchy.
        mInputPassword = mViewInputPassword.findViewById(R.id.et_password);
        mInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Prefills the account last saved by initUserConfig through setUserAccount.
        mEtAccount.setText(SharedPreferencesUtil.getInstance().getUserAccount());
        mInputPassword.setHint(R.string.public_enter_password);
        mCheckPassword.setSelected(false);
        mCheckPassword.setOnCheckedChangeListener((button, isSelect) -> {
            if (isSelect) {
                mInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the caret at the end of the trimmed text after the transformation is swapped.
            mInputPassword.setSelection(mInputPassword.getText().toString().trim().length());
        });
        // Passes the trimmed account so the reset screen can start with it.
        mTvForgetPassword.setOnClickListener(view ->
                startActivity(ForgetPasswordActivity.newIntent(LoginActivity.this, mEtAccount.getText().toString().trim())));
        mInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enables login only when the trimmed password has at least 8 characters and the
                // account is not empty, e.g. account "a" with "1234567" stays disabled and typing
                // an eighth character enables it.
                if (charSequence.toString().trim().length() >= 8 && !(mEtAccount.getText().toString().isEmpty())) {
                    mBtnLogin.setEnabled(true);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.public_white));
                    mBtnLogin.setBackgroundResource(R.drawable.public_primary_round_touch_bg);
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.public_white));
                    mBtnLogin.setBackgroundResource(R.drawable.public_primary_round_state);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the password watcher's rule from the account side, so an edit to either
                // field re-evaluates the button; the clear icon shows only while the account has
                // text.
                mIvClearAccount.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
                if (charSequence.length() <= 0 || mInputPassword.getText().toString().trim().length() < 8) {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.public_white));
                    mBtnLogin.setBackgroundResource(R.drawable.public_primary_round_state);
                } else {
                    mBtnLogin.setEnabled(true);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.public_white));
                    mBtnLogin.setBackgroundResource(R.drawable.public_primary_round_touch_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mIvClearAccount.setOnClickListener(view -> mEtAccount.setText(""));
        mTvCreateAccount.setOnClickListener(view -> startActivity(RegisterActivity.class));
        // Agreement starts checked; unchecking it blocks the login click below with a toast.
        mCheckAgreement.setChecked(true);
        mTvAgreement.setOnClickListener(view -> ARouter.getInstance().build("/app/WebActivity")
                .withString("web_url", WebApi.AGREEMENT)
                .withString("web_title", getString(R.string.public_agreement))
                .navigation());

        mTvPrivacyPolicy.setOnClickListener(view -> ARouter.getInstance().build("/app/WebActivity")
                .withString("web_url", WebApi.PRIVACY)
                .withString("web_title", getString(R.string.public_privacy))
                .navigation());
        mBtnLogin.setOnClickListener(view -> {
            if (!mCheckAgreement.isChecked()) {
                ToastUtils.showShort(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement);
            } else {
                // Hides the keyboard before the request so the status dialog is not covered; the
                // result comes back through renderUserInfo or onFailureMsg.
                KeyboardUtils.hideSoftInput(this);
                mRequestPresenter.login(mEtAccount.getText().toString().trim(), mInputPassword.getText().toString().trim());
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, but showPopupWindow clears the first-install flag, so the
        // popup appears at most once per install.
        if (hasFocus) {
            if (SharedPreferencesUtil.getInstance().isFirstInstall() && DateUtil.isChinese()) {
                showPopupWindow(false);
            }
        }
    }

    /**
     * Holds the popup currently built by showPopupWindow; the dialog buttons and onDestroy dismiss
     * it through this field.
     */
    private CustomPopupWindow mCustomPopupWindow;

    /**
     * bool picks the layout: true builds the other-login sheet, false builds the protocol notice.
     */
    private void showPopupWindow(boolean bool) {
        // Flag is cleared before the popup is built, so even an unanswered popup is not shown
        // again.
        SharedPreferencesUtil.getInstance().setFirstInstall(false);
        mCustomPopupWindow = CustomPopupWindow.builder().contentView(CustomPopupWindow.inflateView(this, bool ? R.layout.public_other_login_type : R.layout.protocol_popup)).customListener(contentView -> {
            if (bool) {
                LinearLayout mLLWechat = contentView.findViewById(R.id.ll_wechat);
                LinearLayout mLLGoogle = contentView.findViewById(R.id.ll_google);
                LinearLayout mLLFree = contentView.findViewById(R.id.ll_free);
                TextView mGoogleLogin = contentView.findViewById(R.id.tv_google_login);

                Button mBtnCancel = contentView.findViewById(R.id.btn_keep);

                // Chinese locale shows only the WeChat row and any other locale only the Google
                // row.
                if (DateUtil.isChinese()) {
                    mLLWechat.setVisibility(View.VISIBLE);
                } else {
                    mLLGoogle.setVisibility(View.VISIBLE);
                    mGoogleLogin.setText("Google " + getString(R.string.public_log_in));
                }
                mBtnCancel.setText(R.string.public_cancel);
                mLLWechat.setOnClickListener(view -> {
                    mRequestPresenter.requestWeChat(this);
                    mCustomPopupWindow.dismiss();
                });
                mLLGoogle.setOnClickListener(view -> {
                    mRequestPresenter.requestGoogle(this);
                    mCustomPopupWindow.dismiss();
                });
                mLLFree.setOnClickListener(view -> {
                    // Guest sign-in sends the stored device UUID as the user identifier with login
                    // type 1.
                    ThirdUserInfo mUserInfo = new ThirdUserInfo();
                    mUserInfo.setUserIdentify(SharedPreferencesUtil.getInstance().getUUID());
                    mRequestPresenter.thirdLogin(1, mUserInfo);
                    mCustomPopupWindow.dismiss();
                });
                mBtnCancel.setOnClickListener(view -> mCustomPopupWindow.dismiss());

            } else {
                TextView mTvProtocol = contentView.findViewById(R.id.tv_protocol);
                String content = "为了让您更好的了解我们对您的信息的使用和保护，请您在使用DemoWear之前，认真阅读完整的" + "《用户协议和隐私政策》";
                mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                // characters 46..57 are the bracketed agreement title that links to the privacy page
                mTvProtocol.setText(SpannableStringHelper.newBuilder(content)
                        .range(46, 57)
                        .click(
                                view -> ARouter.getInstance().build("/app/WebActivity")
                                        .withString("web_url", WebApi.PRIVACY)
                                        .withString("web_title", getString(R.string.public_privacy))
                                        .navigation()).foregroundColor(getResources().getColor(R.color.public_colorPrimary))
                        .build());

                // Agree and cancel both just close the popup; neither changes the agreement
                // checkbox.
                TextView tvOk = contentView.findViewById(R.id.tv_ok);
                tvOk.setText(R.string.public_agree);
                tvOk.setOnClickListener(v -> dismiss());

                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(view -> dismiss());

            }
        }).isHeightWrap(false).isWidthWrap(false).build();
        mCustomPopupWindow.show();
    }

    private void dismiss() {
        mCustomPopupWindow.dismiss();
    }

    @Override
    public void onFailureMsg(String msg, boolean b) {
        // Failures are shown with the custom centred toast; the boolean flag is not used.
        showImageToast(this, msg);
    }

    @Override
    public void renderUserInfo(UserInfoEntity result) {
        initUserConfig(result);
    }

    // 初始化用户配置
    private void initUserConfig(UserInfoEntity userInfo) {
        // Log files are prefixed with the user ID so later logs can be told apart per user.
        LogUtils.getConfig().setFilePrefix(userInfo.getUserId());
        SharedPreferencesUtil mSPUtil = SharedPreferencesUtil.getInstance();
        mSPUtil.setLogin(true);
        mSPUtil.setUserToken(userInfo.getToken());
        mSPUtil.setUserAccount(userInfo.getUsername());
        mSPUtil.setUserId(userInfo.getUserId());
        mSPUtil.setUserName(userInfo.getNickname());
        // Converts kilograms to pounds when the weight label is not "kg"; the converted value
        // overwrites the weight on userInfo.
        if (!SharedPreferencesUtil.getInstance().getLabelWeight().equals("kg")) {
            userInfo.setWeight(userInfo.getWeight() * 2.2046226D);
        }
        // Rounds to one decimal half-up and appends the label, e.g. 70 kg with a non-kg label
        // becomes 154.323582 then "154.3" plus the label, while "kg" gives "70.0kg".
        String mWeightString = BigDecimal.valueOf(userInfo.getWeight()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + SharedPreferencesUtil.getInstance().getLabelWeight();
        mSPUtil.setUserWeight(mWeightString);
        // A birthday of at most 10 digits is taken as seconds and scaled to milliseconds, e.g.
        // 123456789 becomes 123456789000; longer values are stored as they are.
        if (String.valueOf(userInfo.getBirthday()).length() <= 10) {
            mSPUtil.setUserBirthday(userInfo.getBirthday() * 1000L);
        } else {
            mSPUtil.setUserBirthday(userInfo.getBirthday());
        }
        // For any distance label but "km", the centimetre stature is turned into rounded inches,
        // e.g. 175 × 0.3937008 = 68.9 gives "69in"; the raw stature is saved separately just
        // after.
        if (!StringUtils.equals("km", mSPUtil.getLabelDistance())) {
            String mHeightString = (int) Math.round(userInfo.getStature() * 1.0f * 0.3937008) + "in";
            mSPUtil.setUserHeight(mHeightString);
        } else {
            String mHeightString = userInfo.getStature() + "cm";
            mSPUtil.setUserHeight(mHeightString);
        }
        mSPUtil.setUserHeightValue(userInfo.getStature());
        // Sex 1 is stored as 1 and sex 2 as 0; any other value leaves the stored sex unchanged.
        if (userInfo.getSex() == 1) {
            mSPUtil.setUserSex(1);
        } else if (userInfo.getSex() == 2) {
            mSPUtil.setUserSex(0);
        }
        // Sync is requested by default but switched off again in the isGuide == 1 branch.
        SharedPreferencesUtil.getInstance().setNeedSyncData(true);
        // Any isGuide value but 1 goes straight to the main screen and, if a Bluetooth address is
        // saved, reinitialises the SDK with the stored SDK type and reconnects to that device.
        if (userInfo.getIsGuide() != 1) {
            SharedPreferencesUtil.getInstance().setUserInfo(true);
            startActivityAndFinish(new Intent(this, MainActivity.class));
            String address = SharedPreferencesUtil.getInstance().getBluetoothAddress();
            if (!StringUtils.isEmpty(address)) {
                LogUtils.d("重新登录的重连");
                SdkManager.getInstance().init(getApplication(), SharedPreferencesUtil.getInstance().getSdkType());
                SdkManager.getInstance().connectDevice(address, false);
            }
        } else {
            SharedPreferencesUtil.getInstance().setNeedSyncData(false);
            // With isGuide == 1, users already marked as having user info go to the welcome screen
            // and others to the background process screen with process_type 1.
            if (mSPUtil.isUserInfo()) {
                startActivityAndFinish(new Intent(this, WelcomeActivity.class));
            } else {
                startActivityAndFinish(new Intent(this, BackgroundProcessActivity.class).putExtra("process_type", 1));
            }
        }
    }

    @Subscribe
    public void onEvent(WeChatOAuthCallbackEvent event) {
        // Hands the OAuth code from the WeChat callback to the presenter to finish the WeChat
        // login.
        mRequestPresenter.requestLoginFormWeChat(event.getCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending work; the popup is dismissed only if showPopupWindow
        // ever created it.
        mRequestPresenter.dispose();
        if (mCustomPopupWindow != null) {
            mCustomPopupWindow.dismiss();
        }
    }

    private void showImageToast(Context context, String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because a toast view has no container.
        View view = inflater.inflate(R.layout.view_toast, null);
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText(text);
        Toast toast = new Toast(this);
        // Centred, then moved 280 pixels down by the y offset.
        toast.setGravity(Gravity.CENTER, 0, 280);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
