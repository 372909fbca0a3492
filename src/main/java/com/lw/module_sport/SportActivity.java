/*
 * Hosts a single SportFragment in the container layout and tints the status bar with the divider
 * colour.
 */
package com.lw.module_sport;

import android.os.Bundle;

import com.blankj.utilcode.util.ColorUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.module_sport.fragment.SportFragment;

/**
 * @Description: 运动
 */
public class SportActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.sport_activity_sport;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        StatusBarUtil.setStatusColor(this, ColorUtils.getColor(R.color.public_divider));
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_layout,new SportFragment()).commit();
        }
    }
}
