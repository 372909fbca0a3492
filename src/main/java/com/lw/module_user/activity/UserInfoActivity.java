package com.lw.module_user.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.event.UserInfoEvent;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * @类描述：个人信息
 * Edits the stored profile in the units it is stored in and saves it on the server in
 * centimetres and kilograms; once the server has it, it is stored here and the screens showing
 * the name are told.
 */
@Route(path = RouterHub.USER_INFO)
public class UserInfoActivity extends BaseRequestActivity<UserContract.Presenter> implements UserContract.View {

    private EditText mEtNickname;
    private EditText mEtHeight;
    private EditText mEtWeight;
    private RadioButton mRbMan;

    /**
     * The two-letter units of the stored height ("cm" or "in") and weight ("kg" or "lb").
     */
    private String mHeightUnit;
    private String mWeightUnit;

    private String mNickname;
    private int mSex;
    private int mStature;
    private double mHeight;
    private double mWeight;

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, getString(R.string.public_upload_loading));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_info;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_info);
        mEtNickname = findViewById(R.id.et_nickname);
        mEtHeight = findViewById(R.id.et_height);
        mEtWeight = findViewById(R.id.et_weight);
        mRbMan = findViewById(R.id.rb_man);

        mHeightUnit = unit(sp.getUserHeight(), "cm");
        mWeightUnit = unit(sp.getUserWeight(), sp.getLabelWeight());
        ((TextView) findViewById(R.id.tv_height)).setText(getString(R.string.user_height, mHeightUnit));
        ((TextView) findViewById(R.id.tv_weight)).setText(getString(R.string.user_weight, mWeightUnit));

        mEtNickname.setText(sp.getUserName());
        mEtHeight.setText(number(sp.getUserHeight()));
        mEtWeight.setText(number(sp.getUserWeight()));
        // Stored sex: 1 male, 0 female.
        mRbMan.setChecked(sp.getUserSex() == 1);
        ((RadioButton) findViewById(R.id.rb_woman)).setChecked(sp.getUserSex() != 1);

        findViewById(R.id.btn_keep).setOnClickListener(v -> save());
    }

    private void save() {
        mNickname = mEtNickname.getText().toString().trim();
        try {
            mHeight = Double.parseDouble(mEtHeight.getText().toString().replace(",", ".").trim());
            mWeight = Double.parseDouble(mEtWeight.getText().toString().replace(",", ".").trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShort(R.string.user_input_error);
            return;
        }
        if (mNickname.isEmpty()) {
            ToastUtils.showShort(R.string.user_input_error);
            return;
        }
        mSex = mRbMan.isChecked() ? 1 : 0;
        // 1 in = 2.54 cm and 1 kg = 2.2046226 lb, the factors the login converts with.
        mStature = (int) Math.round("in".equals(mHeightUnit) ? mHeight / 0.3937008 : mHeight);
        double kilograms = "kg".equals(mWeightUnit) ? mWeight : mWeight / 2.2046226D;
        hideInput();
        // As the information steps send it: birthday in seconds, female as 2 and male as 1.
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        mRequestPresenter.updateUserInfo(sp.getUserAvatars(), sp.getUserBirthday() / 1000L, mNickname,
                mSex == 0 ? 2 : 1, mStature, kilograms);
    }

    @Override
    public void renderUpdateUserInfoSuccess() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setUserName(mNickname);
        sp.setUserSex(mSex);
        sp.setUserHeight(Math.round(mHeight) + mHeightUnit);
        sp.setUserHeightValue(mStature);
        sp.setUserWeight(BigDecimal.valueOf(mWeight).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + mWeightUnit);
        EventBus.getDefault().post(new UserInfoEvent(true));
        ToastUtils.showShort(R.string.user_saved);
        finish();
    }

    /**
     * The two-letter unit a stored value ends with, e.g. "cm" of "170cm".
     */
    private static String unit(String value, String defaultUnit) {
        return value.length() > 2 ? value.substring(value.length() - 2) : defaultUnit;
    }

    /**
     * The number of a stored value without its unit, e.g. "170" of "170cm".
     */
    private static String number(String value) {
        return value.length() > 2 ? value.substring(0, value.length() - 2) : "";
    }
}
