/*
 * Connects and disconnects the Google account's Fitness access. The screen has two states that
 * several methods set the same way: signed out shows the Google image and a sign-in title, and
 * signed in shows a revoke button and the Google Fit title. initialize picks the state from
 * GoogleSignIn.hasPermissions for the app's FitnessOptions. Tapping the image asks for
 * permissions, and the outcome arrives in onActivityResult. Tapping the button disables Fit and
 * revokes access.
 */
package com.lw.module_user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.module_user.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class GoogleFitActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_google_fit)
    ImageView mIvGoogleFit;

    @BindView(R.id.btn_keep)
    Button mBtnKeep;

    private CustomPopupWindow mCustomPopupWindow;

    private FitnessOptions mFitnessOptions;

    private RxPermissions mRxPermissions;

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_google_fit;
    }

    @Override
    protected void initialize(@Nullable Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v->onBackPressed());

        // Shared FitnessOptions from the application. Every permission check, request and revoke
        // below uses this same object.
        mFitnessOptions = LinWearApplication.getFitnessOptions();

        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(this,mFitnessOptions),mFitnessOptions)){
            mBtnKeep.setVisibility(View.GONE);
            mIvGoogleFit.setVisibility(View.VISIBLE);
            mTvTitle.setText(getString(R.string.public_sign_in_with_google));
        }
        else {
            mBtnKeep.setVisibility(View.VISIBLE);
            mIvGoogleFit.setVisibility(View.GONE);
            mBtnKeep.setText(getString(R.string.public_google_fit_revoke));
            mTvTitle.setText(getString(R.string.public_google_fit));
        }

        mIvGoogleFit.setOnClickListener(v->fitSignIn(FitActionRequestCode.INSERT_AND_READ_DATA));
        mBtnKeep.setOnClickListener(v->{
            // Permissions are checked again at click time, so a tap does nothing if access was
            // already lost.
            if (GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(this,mFitnessOptions),mFitnessOptions)){
                fitDisConnect();
            }
        });
    }

    private void fitSignIn(FitActionRequestCode fitActionRequestCode)  {
        // The loading popup is hidden again straight away on both branches. In the request branch,
        // the permission flow runs on its own screen and reports back in onActivityResult.
        showLoading();
        if (GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(this,mFitnessOptions), mFitnessOptions)){
            hideLoading();
            mBtnKeep.setVisibility(View.VISIBLE);
            mIvGoogleFit.setVisibility(View.GONE);

            mBtnKeep.setText(getString(R.string.public_google_fit_revoke));
            mTvTitle.setText(getString(R.string.public_google_fit));
        }
        else {
            hideLoading();
            // The request code is the enum ordinal, which is 0 for INSERT_AND_READ_DATA.
            GoogleSignIn.requestPermissions(this,
                    fitActionRequestCode.ordinal(),
                    GoogleSignIn.getAccountForExtension(this,mFitnessOptions),
                    mFitnessOptions);
        }
    }


    private void fitDisConnect(){
        showLoading();
        // disableFit and revokeAccess are started together, and neither waits for the other. A
        // disableFit failure is only logged.
        Fitness.getConfigClient(this, GoogleSignIn.getAccountForExtension(this,mFitnessOptions))
                .disableFit().addOnSuccessListener(aVoid -> {
        }).addOnFailureListener(e -> LogUtils.d("There was an error disabling Google Fit"+e.toString()));
        GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder().addExtension(mFitnessOptions).build()).
                revokeAccess().addOnSuccessListener(aVoid -> {
                    mBtnKeep.setVisibility(View.GONE);
                    mIvGoogleFit.setVisibility(View.VISIBLE);
                    mTvTitle.setText(getString(R.string.public_sign_in_with_google));
                }).addOnCompleteListener(task -> {
                    hideLoading();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: any result other than RESULT_OK, including a cancel, shows
        // the signed-out state and is logged.
        if (resultCode != Activity.RESULT_OK) {
            mBtnKeep.setVisibility(View.GONE);
            mIvGoogleFit.setVisibility(View.VISIBLE);
            mTvTitle.setText(getString(R.string.public_sign_in_with_google));

            LogUtils.d("clx","------登录失败："+"requestCode:"+requestCode+"\n"+"resultCode:"+resultCode);
        }
        else {
            mBtnKeep.setVisibility(View.VISIBLE);
            mIvGoogleFit.setVisibility(View.GONE);

            mBtnKeep.setText(getString(R.string.public_google_fit_revoke));
            mTvTitle.setText(getString(R.string.public_google_fit));
        }

    }

    /**
     * Constants whose ordinals 0, 1 and 2 serve as activity request codes. Only
     * INSERT_AND_READ_DATA is sent in this class.
     */
    enum FitActionRequestCode {
        // 用ordinal()来获得自动生成的从零起始的整型索引

        INSERT_AND_READ_DATA,
        UPDATE_AND_READ_DATA,
        DELETE_DATA
    }

    private void showLoading(){
        // A new popup is built on each call and replaces the stored reference, so hideLoading can
        // only dismiss the latest one.
        mCustomPopupWindow=CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this,R.layout.public_loading))
                .customListener(contentView -> {
                    TextView tvContent=contentView.findViewById(R.id.tv_content);
                    tvContent.setText(getString(R.string.public_loading));
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.setOutsideTouchable(false);
        mCustomPopupWindow.show();
    }
    private void hideLoading(){
        // Skips the dismiss when no popup has been built yet or the current one is already closed.
        if(mCustomPopupWindow!=null&&mCustomPopupWindow.isShowing()){
            mCustomPopupWindow.dismiss();
        }
    }

}
