/*
 * Lets the user set a new password after a code step, for either a reset or a first-time password,
 * depending on the msgType extra packed by newIntent. The Keep button checks the password format
 * and that both entries match. It then asks the presenter either to change the password (type 1)
 * or to call registerExt. A successful change shows a popup whose button logs in. The presenter
 * then calls renderUserInfo, which stores the session and profile in SharedPreferencesUtil,
 * converts weight and height to the chosen units, and opens Welcome or Main.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

import java.math.BigDecimal;

public class ResetPasswordActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {

    /**
     * These are looked up inside the two included password rows in initialize, rather than bound
     * directly.
     */
    private EditText mInputPassword;
    private EditText mConfirmPassword;
    private String mAccount;

    private ImageView mIvClearTel;
    private ImageView mIvConfirmClearTel;
    private CustomPopupWindow mCustomPopupWindow;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_reset_password_label)
    TextView mTvResetPwdLabel;
    @BindView(R.id.view_input_password)
    View mViewInputPassword;
    @BindView(R.id.view_confirm_password)
    View mViewConfirmPassword;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;

    /**
     * Packs the account, the verification code and the message type under the keys that initialize
     * reads. Any type other than 1 takes the set-password path.
     */
    public static Intent newIntent(Context context, String account, String code, int msgType) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("login_account", account);
        intent.putExtra("login_code", code);
        intent.putExtra("login_msg_type", msgType);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mBack.setOnClickListener(view -> onBackPressed());

        int msgType = getIntent().getIntExtra("login_msg_type", 0);
        String code = getIntent().getStringExtra("login_code");
        getIntent().getStringExtra("login_account");

        // Type 1 is the reset flow. Every other value, including the default 0 when the extra is
        // missing, shows the set-password texts.
        if (msgType == 1) {
            mTvTitle.setText(R.string.public_reset_password);
            mTvResetPwdLabel.setText(R.string.public_enter_a_new_password);
        } else {
            mTvTitle.setText(R.string.public_set_password);
            mTvResetPwdLabel.setText(R.string.public_password);
        }

        mBtnKeep.setText(R.string.public_next_step);
        // Both rows use the same ids, et_password and iv_clear_tel, so each lookup is scoped to
        // its own row view.
        mInputPassword = mViewInputPassword.findViewById(R.id.et_password);
        mIvClearTel = mViewInputPassword.findViewById(R.id.iv_clear_tel);
        mConfirmPassword = mViewConfirmPassword.findViewById(R.id.et_password);
        mIvConfirmClearTel = mViewConfirmPassword.findViewById(R.id.iv_clear_tel);
        mInputPassword.setHint(R.string.public_enter_a_new_password);
        mConfirmPassword.setHint(R.string.public_confirm_the_new_password_again);
        mInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIvClearTel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mIvClearTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires the watcher, which hides the icon too; the
                // explicit hide does the same directly.
                mInputPassword.setText("");
                mIvClearTel.setVisibility(View.GONE);
            }
        });
        mConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIvConfirmClearTel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        mIvConfirmClearTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmPassword.setText("");
                mIvConfirmClearTel.setVisibility(View.GONE);
            }
        });
        mAccount = getStringExtra("login_account");
        mBtnKeep.setOnClickListener(view -> {
            String password = mInputPassword.getText().toString().trim();
            // Only the first entry is format-checked. The second entry only has to equal it, so a
            // match also implies a valid format.
            if (!LinWearUtil.isPassword(password)) {
                ToastUtils.showLong(R.string.public_the_password_must_begin_with_a_letter);
                return;

            }
            String againPassword = mConfirmPassword.getText().toString().trim();
            if (StringUtils.equals(password, againPassword)) {
                // msgType and code are the values read from the intent at the start of initialize,
                // captured by this lambda.
                if (msgType == 1) {
                    mRequestPresenter.changePassword(mAccount, password, code);
                } else {
                    mRequestPresenter.registerExt(mAccount, password, code);
                }
            } else {
                showImageToast(this, getString(R.string.public_if_the_password_is_inconsistent));
            }


        });
    }

    @Override
    public void changePasswordSuccess() {
        // Back is disabled on this popup, so the user leaves it through its login button.
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_change_password_hint))
                .customListener(contentView -> {
                    Button mButton = contentView.findViewById(R.id.btn_login);
                    // The password is read from the field when the button is clicked, not from the
                    // value that was sent to changePassword.
                    mButton.setOnClickListener(view -> mRequestPresenter.login(mAccount, mInputPassword.getText().toString().trim()));
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .isDisableBack(true)
                .build();
        mCustomPopupWindow.show();
    }

    @Override
    public void renderUserInfo(UserInfoEntity userInfo) {
        initUserConfig(userInfo);
    }

    private void initUserConfig(UserInfoEntity userInfo) {
        // Dismisses the success popup, if one is shown, before the activity is replaced.
        if (mCustomPopupWindow != null) {
            mCustomPopupWindow.dismiss();
        }
        LogUtils.getConfig().setFilePrefix(userInfo.getUserId());
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        util.setLogin(true);
        util.setUserToken(userInfo.getToken());
        util.setUserAccount(userInfo.getUsername());
        util.setUserId(userInfo.getUserId());
        util.setUserName(userInfo.getNickname());

        // Any weight label other than "kg" converts the server weight as kilograms into pounds and
        // writes the result back into userInfo. For example, 70 becomes 70 × 2.20462262 =
        // 154.3236.
        if (!SharedPreferencesUtil.getInstance().getLabelWeight().equals("kg")) {
            double lbForOneKg = 2.20462262;
            double weight = userInfo.getWeight() * lbForOneKg;
            userInfo.setWeight(weight);
        }
        // Rounds half-up to one decimal and appends the current label. For example, 154.3236
        // becomes 154.3, which is stored as "154.3" followed by the label.
        BigDecimal b = new BigDecimal(userInfo.getWeight());
        float weight = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        util.setUserWeight(weight + SharedPreferencesUtil.getInstance().getLabelWeight());

        // Birthdays of up to 10 digits are in seconds and stored in milliseconds
        if (String.valueOf(userInfo.getBirthday()).length() <= 10) {
            util.setUserBirthday(userInfo.getBirthday() * 1000L);
        } else {
            util.setUserBirthday(userInfo.getBirthday());
        }

        // Any distance label other than "km" shows height in inches. For example, 170 × 0.3937008
        // = 66.93, which rounds to 67 and is stored as "67in".
        if (!StringUtils.equals("km", util.getLabelDistance())) {
            int inch = (int) Math.round(userInfo.getStature() * 1.00f * 0.3937008);
            util.setUserHeight(inch + "in");
        } else {
            util.setUserHeight(userInfo.getStature() + "cm");
        }
        // The numeric height stays the raw stature, whatever the display unit.
        util.setUserHeightValue(userInfo.getStature());

        // Server sex 1 maps to 1 and sex 2 maps to 0. Any other value leaves the stored sex
        // unchanged.
        if (userInfo.getSex() == 1) {
            util.setUserSex(1);
        } else if (userInfo.getSex() == 2) {
            util.setUserSex(0);
        }

        ActivityUtils.finishActivity(LoginActivity.class);
        ActivityUtils.finishActivity(ForgetPasswordActivity.class);

        // Sync is requested by default and cancelled only on the guide path.
        util.setNeedSyncData(true);
        // isGuide 1 sends the user to Welcome without marking the profile as set. Otherwise the
        // profile is flagged as set and Main opens.
        if (userInfo.getIsGuide() == 1) {
            util.setNeedSyncData(false);
            startActivityAndFinish(new Intent(this, WelcomeActivity.class));
        } else {
            util.setUserInfo(true);
            startActivityAndFinish(new Intent(this, MainActivity.class));

            // If a watch address was saved earlier, reconnection starts right after Main is
            // launched.
            if (!StringUtils.isEmpty(SharedPreferencesUtil.getInstance().getBluetoothAddress())) {
                LogUtils.d("重新登录的重连");
                SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
            }
        }

    }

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
