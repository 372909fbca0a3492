/*
 * Second profile step: the user taps one of two panels to choose woman or man. The next button
 * stores the choice as 0 or 1 and opens InformationActivity2. selectSex is the single place that
 * changes mSex, and it swaps both images at the same time. This keeps the selected icon in step
 * with the value that will be saved.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

/**
 * 注册页面-性别
 */
public class InformationActivity1 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @BindView(R.id.tv_left)
    TextView mTvLeftTitle;
    @BindView(R.id.tv_right)
    TextView mTvRightTitle;
    @BindView(R.id.ll_woman)
    LinearLayout mLlWoman;
    @BindView(R.id.ll_man)
    LinearLayout mLlMan;
    @BindView(R.id.iv_woman)
    ImageView mIvWoman;
    @BindView(R.id.iv_man)
    ImageView mIvMan;

    /**
     * 0 woman, 1 man, as the preferences keep the sex.
     */
    private int mSex = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information1;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvPageTitle.setText("2/6");
        mTvContentTitle.setText(R.string.public_do_your_sex);
        mTvLeftTitle.setText(R.string.public_woman);
        mTvRightTitle.setText(R.string.public_man);
        mBtnKeep.setText(R.string.public_next_step);
        // Called once up front, so the default of 1 shows as selected before any tap.
        selectSex(mSex);
        mLlWoman.setOnClickListener(view -> selectSex(0));
        mLlMan.setOnClickListener(view -> selectSex(1));
        // Saves whatever mSex holds at the tap. Without any tap, that is the default 1.
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            SharedPreferencesUtil.getInstance().setUserSex(mSex);
            startActivity(new Intent(this, InformationActivity2.class));
        });
    }

    private void selectSex(int sex) {
        mSex = sex;
        // Both images are set from the same argument, so for 0 or 1 exactly one shows its _p icon.
        // Any other value would leave both on _d.
        mIvWoman.setImageResource(sex == 0 ? R.mipmap.ic_left_p : R.mipmap.ic_left_d);
        mIvMan.setImageResource(sex == 1 ? R.mipmap.ic_right_p : R.mipmap.ic_right_d);
    }
}
