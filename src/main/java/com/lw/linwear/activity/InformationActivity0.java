/*
 * First profile step: asks for a nickname in a field prefilled from the stored user name. On a
 * debounced tap of the next button it stores the trimmed name and opens InformationActivity1. The
 * back arrow only calls onBackPressed.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

/**
 * 注册页面-昵称
 */
public class InformationActivity0 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information0;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        // The step counter is fixed text, not a string resource.
        mTvPageTitle.setText("1/6");
        mTvContentTitle.setText(R.string.public_do_your_name);
        mBtnKeep.setText(R.string.public_next_step);
        // The name given at login (a third-party nickname) is offered first.
        mEtNickname.setText(SharedPreferencesUtil.getInstance().getUserName());
        // applySingleDebouncing ignores repeat taps on this button for a short while, so a quick
        // double tap cannot start the next screen twice.
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            // Trimming means a name of only spaces counts as empty.
            String nickname = mEtNickname.getText().toString().trim();
            // On an empty name a toast is shown and nothing is stored or opened.
            if (StringUtils.isEmpty(nickname)) {
                ToastUtils.showShort(R.string.public_enter_nickname);
                return;
            }
            // Overwrites the stored name that filled the field, so later reads get the edited
            // value.
            SharedPreferencesUtil.getInstance().setUserName(nickname);
            startActivity(new Intent(this, InformationActivity1.class));
        });
    }
}
