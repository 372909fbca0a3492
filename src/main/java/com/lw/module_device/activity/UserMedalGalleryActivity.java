/*
 * Builds one entry for each medal type in the C constant range, using the earned entry from the
 * intent where one matches and a blank entry otherwise, and gives the list to MedalAdapter. Earned
 * medals whose type falls outside that range are not shown.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.gen.MedalEntity;
import com.lw.module_device.R;
import com.lw.module_device.adapter.MedalAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every medal there is, with its name: the ones of the list the device tab hands over
 * (ext_medal_bean) lit, the others grey.
 */
public class UserMedalGalleryActivity extends BaseActivity {

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_medal_gallery;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_my_medal);
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        // This is null when the extra is absent, and allMedals treats null as nothing earned.
        List<MedalEntity> earned = (List<MedalEntity>) getIntent().getSerializableExtra(C.EXT_MEDAL_BEAN);
        MedalAdapter medalAdapter = new MedalAdapter(true, true);
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(medalAdapter);
        medalAdapter.setList(allMedals(earned));
    }

    /**
     * One entry per medal type; a type not earned is an entry without a time.
     */
    private static List<MedalEntity> allMedals(List<MedalEntity> earned) {
        List<MedalEntity> medals = new ArrayList<>();
        // Each integer from MEDAL_AMASS_STEP_THOUSAND_1 through MEDAL_AMASS_SPORT_DAYS_1000,
        // inclusive, gets one entry in ascending order.
        for (int medalType = C.MEDAL_AMASS_STEP_THOUSAND_1; medalType <= C.MEDAL_AMASS_SPORT_DAYS_1000; medalType++) {
            // A fresh placeholder for this type, replaced below if an earned entry matches.
            MedalEntity medal = new MedalEntity(null, null, medalType, 0, 0);
            if (earned != null) {
                // The whole list is scanned without a break, so when two earned entries share a
                // type the later one is used.
                for (MedalEntity medalEntity : earned) {
                    if (medalEntity.getMedalType() == medalType) {
                        medal = medalEntity;
                    }
                }
            }
            medals.add(medal);
        }
        return medals;
    }
}
