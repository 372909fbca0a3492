package com.lw.module_sport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.module_sport.R;
import com.lw.module_sport.fragment.SportDetailsChart;

/**
 * @Description: 运动详情
 */
@Route(path = RouterHub.SPORT_DETAILS)
public class SportDetailsActivity extends BaseActivity {

    public static Intent newInstance(Context context, int type, Long sportId) {
        Intent intent = new Intent(context, SportDetailsActivity.class);
        intent.putExtra("sport_type", type);
        intent.putExtra("sport_id", sportId);
        return intent;
    }

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sport_activity_sport;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        int type = getIntent().getIntExtra("sport_type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 2 ? R.string.public_outdoor_cycle : type == 3 ? R.string.public_walk : R.string.public_outdoor_run);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_layout, SportDetailsChart.newInstance(getIntent().getLongExtra("sport_id", 0)))
                    .commit();
        }
    }
}
