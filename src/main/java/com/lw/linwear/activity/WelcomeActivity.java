package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

/**
 * Greets a user whose profile is not filled in yet, after the first login or registration, and
 * leads on to the steps of the user information.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        findViewById(R.id.btn_start).setOnClickListener(view ->
                startActivityAndFinish(new Intent(this, InformationActivity0.class)));
    }
}
