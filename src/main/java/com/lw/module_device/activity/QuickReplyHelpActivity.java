/*
 * Shows a fixed help text: initialize sets the title and the body from string resources and makes
 * the back arrow close the screen.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.module_device.R;
import com.lw.module_device.R2;

/**
 * 快捷回复设置帮助: how to let the app send messages in the background on phones that ask for it.
 */
public class QuickReplyHelpActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_content)
    TextView mTvContent;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_quick_reply_help;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_setting_help);
        // The body is a string resource, so changing the help means editing resources, not this
        // class.
        mTvContent.setText(R.string.public_quick_reply_help);
    }
}
