/*
 * Third profile step: the user picks a birthday on a date picker. A debounced tap of next stores
 * that date as epoch milliseconds at local midnight, then opens InformationActivity3. The back
 * arrow only calls onBackPressed.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

import java.util.Calendar;

/**
 * 注册页面-生日
 */
public class InformationActivity2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @BindView(R.id.date_picker)
    DatePicker mDatePicker;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information2;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvPageTitle.setText("3/6");
        mTvContentTitle.setText(R.string.public_do_your_birthday);
        mBtnKeep.setText(R.string.public_next_step);
        // A birthday in the future cannot be picked; the picker opens on 1 January 1990.
        mDatePicker.setMaxDate(System.currentTimeMillis());
        // Calendar.JANUARY is 0, which matches DatePicker's zero-based months.
        mDatePicker.updateDate(1990, Calendar.JANUARY, 1);
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time of day and every other field. set() then leaves
            // midnight of that date in the default time zone. Without it, the stored value would
            // carry the moment of the tap.
            calendar.clear();
            // For 15 May 1990, getMonth() gives 4. Calendar also counts months from 0, so it
            // passes through unchanged.
            calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            // kept in milliseconds; the upload divides by 1000
            SharedPreferencesUtil.getInstance().setUserBirthday(calendar.getTimeInMillis());
            startActivity(new Intent(this, InformationActivity3.class));
        });
    }
}
