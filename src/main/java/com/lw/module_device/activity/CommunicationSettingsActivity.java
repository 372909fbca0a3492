/*
 * Shows the communication settings screen: a back button, a title, and a quick-reply row that
 * opens QuickReplyActivity.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.module_device.R;
import com.lw.module_device.R2;

/**
 * 通信设置
 */
public class CommunicationSettingsActivity extends BaseActivity {

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    /**
     * The quick-reply row is the only control here apart from back.
     */
    @BindView(R2.id.rlyt_quick_reply)
    RelativeLayout rlyt_quick_reply;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_communication_setting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_communication_settings);

        //快捷回复
        rlyt_quick_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts the quick-reply screen; nothing is passed to it or read back
                // from it.
                startActivity(QuickReplyActivity.class);
            }
        });
    }

}
