/*
 * A settings menu: its rows open the language, Google Fit and about screens with explicit intents,
 * and the back icon acts as the back key.
 */
package com.lw.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.module_user.R;

/**
 * @类描述：系统设置
 * The rows open the language, Google Fit and about screens.
 */
@Route(path = RouterHub.USER_SETTING)
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_setting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_setting);
        // Each row starts a fresh activity and this screen stays underneath it.
        findViewById(R.id.tv_language).setOnClickListener(v -> startActivity(new Intent(this, LanguageActivity.class)));
        findViewById(R.id.tv_google_fit).setOnClickListener(v -> startActivity(new Intent(this, GoogleFitActivity.class)));
        findViewById(R.id.tv_about).setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
    }
}
