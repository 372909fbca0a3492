/*
 * Shows one resting heart rate reading, passed in as a string extra, under a title and with a back
 * button.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.module_home.R;
import com.lw.module_home.R2;

public class HeartRateRestingActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_heart_rate)
    TextView mTvHeartRate;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_heart_rate_resting;
    }

    @Override
    protected void initialize(Bundle instance) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(getString(R.string.public_heart_rate_resting));
        // This literal key has to equal C.EXT_HEART_RATE_RESTING as used by HeartRateActivity. If
        // the extra is absent, getStringExtra returns null and the TextView stays empty.
        mTvHeartRate.setText(getIntent().getStringExtra("ext_heart_rate_resting"));
    }
}
