/*
 * Static help screen: initialize sets the title and makes the back arrow close the screen, and the
 * layout holds everything else.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.module_device.R;

/**
 * 手表不在身边/搜不到手表时的帮助
 */
public class HelpConnectDeviceActivity extends BaseActivity {

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        // All the help content comes from this layout, and initialize adds no views.
        return R.layout.device_activity_help_connect;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_help_connect);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(view -> onBackPressed());
    }
}
