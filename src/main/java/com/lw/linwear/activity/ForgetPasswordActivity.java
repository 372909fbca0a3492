/*
 * Runs the first step of password recovery by email: the user enters an account, requests a
 * verification code, then submits the code for checking. A tap on the code button checks the email
 * format off the main thread and, if the format is valid, disables the button and asks the
 * presenter to send a code. The presenter answers through onGetCodeSuccess or onGetCodeFail. A
 * success starts a 60-second countdown on the button, after which the button is re-enabled and
 * relabelled for resending. The next-step button stores the trimmed account and code in fields so
 * that onSuccess can pass them on to ResetPasswordActivity.
 */
package com.lw.linwear.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.weight.ViewSizeChangeAnimation;
import com.lw.linwear.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.iv_back) ImageView mBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.btn_code) Button mBtnCode;
    @BindView(R.id.et_account) EditText mEtAccount;
    @BindView(R.id.et_code) EditText mEtCode;
    @BindView(R.id.tv_tips) TextView mTvTips;
    @BindView(R.id.btn_keep) Button mBtnNext;
    @BindView(R.id.iv_clear_account) ImageView mIvClearTel;

    /**
     * Ticks once per second while the resend countdown runs; disposed by the timer in
     * startPropertyAnimation and in onDestroy.
     */
    private Disposable mCountdownDisposable;
    /**
     * One-shot 300 ms timer that relabels the code button once its width animation has had time to
     * finish.
     */
    private Disposable mDisposable;
    private Disposable mVerificationDisposable;//验证邮箱格式
    private boolean isCode;//是否已请求发送验证码
    /**
     * Together with mAccount, captured when the next-step button is pressed, so onSuccess forwards
     * exactly the values that were sent for checking.
     */
    private String mCode;
    private String mAccount;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, "");
    }

    /**
     * initialize calls length() on the "login_account" extra, so callers must pass a non-null
     * account, which may be empty.
     */
    public static Intent newIntent(Context context, String account) {
        return new Intent(context, ForgetPasswordActivity.class).putExtra("login_account", account);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_retrieve_password);
        mBtnNext.setText(R.string.public_next_step);
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the code clears the previous error or hint.
                mTvTips.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mIvClearTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtAccount.setText("");
                mIvClearTel.setVisibility(View.GONE);
            }
        });
        mEtAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the account field has text.
                if (s.length() > 0) {
                    mIvClearTel.setVisibility(View.VISIBLE);
                } else {
                    mIvClearTel.setVisibility(View.GONE);
                }

                if (s.toString().length() > 0) {
                    mTvTips.setText("");
                }
                // Only the button's look follows the email check here; its enabled state is
                // unchanged, so a tap still runs the format check in the click handler.
                if (LinWearUtil.isEmail(s.toString())) {
                    mBtnCode.setTextColor(getResources().getColor(R.color.public_white));
                    mBtnCode.setBackgroundResource(R.drawable.public_shape_round_weak_black_25);
                } else {
                    mBtnCode.setBackgroundResource(R.drawable.public_shape_gray_ee_25dp);
                    mBtnCode.setTextColor(getResources().getColor(R.color.public_text_weak_black));
                }
            }
        });
        mBtnNext.setOnClickListener(v -> {
            mCode = mEtCode.getText().toString().trim();
            mAccount = mEtAccount.getText().toString().trim();
            // The presenter reports the outcome through onSuccess or onFailureMsg.
            mRequestPresenter.checkCode(true, mAccount, mCode, 1, 1);//下一步
        });
        // Debouncing drops rapid repeat taps, so one burst of taps starts only one format check.
        ClickUtils.applySingleDebouncing(mBtnCode, v -> {
            String trim = mEtAccount.getText().toString().trim();
            // The format check runs on an io thread, and its result comes back on the main thread,
            // where the views are touched.
            mVerificationDisposable = Observable.create((ObservableOnSubscribe<String>) emitter -> {
                emitter.onNext(trim);
                emitter.onComplete();
            }).map(s -> LinWearUtil.isEmail(trim)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (!aBoolean) {
                            // An invalid format only shows a tip; the button stays enabled so the
                            // user can correct the address and retry.
                            mTvTips.setText(R.string.public_email_format_error);
                        } else {
                            isCode = true;
                            // Stays disabled until the send fails or the countdown ends, so no
                            // second code can be requested in between.
                            mBtnCode.setEnabled(false);
                            mEtCode.setHint(R.string.public_please_enter_verification_code);
                            mTvTips.setText(R.string.public_please_enter_verification_code);
                            // Records the current width so the end of the countdown can animate
                            // the button back to it.
                            mWidth = mBtnCode.getWidth();
                            mRequestPresenter.sendCode(trim, 1, 1);
                        }
                    }, throwable -> {

                    });
        });
        // Prefills the account passed by the caller; setText also fires the watcher above, which
        // sets the icon and button style.
        if (getIntent().getStringExtra("login_account").length() > 0) {
            mEtAccount.setText(getIntent().getStringExtra("login_account"));
        }
        // Needed for an empty extra, when no setText ran and the watcher never set the clear icon.
        mIvClearTel.setVisibility(mEtAccount.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailureMsg(String msg, boolean ok) {
        // Shows the presenter's failure message under the fields.
        mTvTips.setText(msg);
    }

    @Override
    public void onSuccess() {
        startActivity(ResetPasswordActivity.newIntent(ForgetPasswordActivity.this, mAccount, mCode, 1));
    }

    @Override
    public void onGetCodeSuccess() {
        mTvTips.setText(R.string.public_please_enter_verification_code);
        // The countdown starts only after the server confirms that the code was sent.
        countdown();
    }

    @Override
    public void onGetCodeFail() {
        mTvTips.setText("");
        // Re-enabling lets the user request the code again after a failed send.
        mBtnCode.setEnabled(true);
    }

    /**
     * Animates the code button toward the given width over 300 ms. When the button's height
     * differs from that width, it relabels the button after the same 300 ms and disposes both the
     * timer and the countdown.
     */
    private void startPropertyAnimation(int width) {
        ViewSizeChangeAnimation animation = new ViewSizeChangeAnimation(mBtnCode, mBtnCode.getHeight(), width);
        animation.setDuration(300);
        mBtnCode.startAnimation(animation);
        if (mBtnCode.getHeight() != width) {
            mDisposable = Flowable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((time) -> {
                        mBtnCode.setText(R.string.public_repeat_send);
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                        if (mCountdownDisposable != null) {
                            mCountdownDisposable.dispose();
                        }
                    }, throwable -> {

                    });
        }
    }

    /**
     * Width of the code button, recorded when a code was requested.
     */
    private int mWidth;

    /**
     * interval(0, 1, SECONDS) emits 0, 1, 2 and so on, starting at once, so the label reads 60s,
     * 59s and down to 0s. At the 61st tick (second = 60) the button gets its width, enabled state
     * and active style back.
     */
    private void countdown() {
        mBtnCode.setBackgroundResource(R.drawable.public_shape_gray_ee_25dp);
        mBtnCode.setTextColor(getResources().getColor(R.color.public_text_weak_black));
        mCountdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((second) -> {
                    // Guards against ticks that arrive after the view bindings have been cleared.
                    if (mBtnCode != null) {
                        mBtnCode.setText(String.format("%ss", 60 - second));
                        if (60 - second.longValue() == 0) {
                            startPropertyAnimation(mWidth);
                            mBtnCode.setEnabled(true);
                            mBtnCode.setBackgroundResource(R.drawable.public_shape_round_weak_black_25);
                            mBtnCode.setTextColor(getResources().getColor(R.color.public_white));
                        }
                    }
                }, throwable -> {

                });
    }

    @Override
    protected void onDestroy() {
        // Disposing all three subscriptions stops their callbacks from reaching the views of a
        // destroyed activity.
        super.onDestroy();
        if (mCountdownDisposable != null)
            mCountdownDisposable.dispose();
        if (mDisposable != null)
            mDisposable.dispose();
        if (mVerificationDisposable != null)
            mVerificationDisposable.dispose();
    }
}
