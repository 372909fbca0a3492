/*
 * Shows a scrolling list of explanatory sections for one health topic, chosen by the
 * "ext_introduce_type" extra: 2 gives blood oxygen, 4 sleep and 13 naps. Each section is an
 * IntroduceEntity built from a title, a description and an accent colour, and every entry of a
 * topic shares one colour. initialize fills the list for the chosen type, adds an empty spacer
 * footer, attaches the adapter, and hands it the list last.
 */
package com.lw.linwear.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.models.IntroduceEntity;
import com.lw.linwear.R;
import com.lw.linwear.adapter.IntroduceAdapter;

import java.util.ArrayList;
import java.util.List;

//介绍页面
@Route(path = RouterHub.APP_INTRODUCE_ACTIVITY)
public class IntroduceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private IntroduceAdapter adapter;
    /**
     * Becomes -1 when the extra is missing, which falls to the default branch.
     */
    private int type;
    /**
     * Stays empty for an unknown type.
     */
    private List<IntroduceEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> finish());
        adapter = new IntroduceAdapter();
        // The passed title is shown first, but each known type replaces it with its own heading.
        // It therefore remains only on the default path, which closes the page.
        mTvTitle.setText(getIntent().getStringExtra("ac_title"));
        type = getIntent().getIntExtra("ext_introduce_type", -1);
        switch (type) {
            // Blood oxygen uses two sections, both in the same orange accent colour.
            case 2:
                //血氧介绍页面
                mTvTitle.setText(getString(R.string.public_spo_introduce));
                dataList.add(new IntroduceEntity(getString(R.string.public_spo_introduce_title),
                        getString(R.string.public_spo_introduce_desc),
                        ContextCompat.getColor(this, R.color.public_c_ffb68f)));
                dataList.add(new IntroduceEntity(getString(R.string.public_spo_notes),
                        getString(R.string.public_spo_notes_desc),
                        ContextCompat.getColor(this, R.color.public_c_ffb68f)));
                break;
            // Sleep gets eleven sections, all in the light-sleep colour.
            case 4:
                //睡眠介绍页面
                mTvTitle.setText(getString(R.string.public_sleep_introduce));
                dataList.add(new IntroduceEntity(getString(R.string.public_sleep_long),
                        getString(R.string.public_sleep_long_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                dataList.add(new IntroduceEntity(getString(R.string.public_sleep_distribution),
                        getString(R.string.public_sleep_distribution_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                dataList.add(new IntroduceEntity(getString(R.string.public_sleep_awake),
                        getString(R.string.public_sleep_awake_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                dataList.add(new IntroduceEntity(getString(R.string.public_light_sleep),
                        getString(R.string.public_light_sleep_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                dataList.add(new IntroduceEntity(getString(R.string.public_deep_sleep),
                        getString(R.string.public_deep_sleep_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                // The eye-movement title gets a trailing asterisk added to the resource text.
                dataList.add(new IntroduceEntity(getString(R.string.public_eye_movement) + "*",
                        getString(R.string.public_eye_movement_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                dataList.add(new IntroduceEntity(getString(R.string.public_sleep_state_keep),
                        getString(R.string.public_sleep_state_keep_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                dataList.add(new IntroduceEntity(getString(R.string.public_sleep_state_degree),
                        getString(R.string.public_sleep_state_degree_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                dataList.add(new IntroduceEntity(getString(R.string.public_sleep_safe),
                        getString(R.string.public_sleep_safe_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                // This entry has a single space as its description instead of a string resource.
                dataList.add(new IntroduceEntity(getString(R.string.public_sleep_device_tip),
                        " ",
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                dataList.add(new IntroduceEntity(getString(R.string.public_sleep_advice),
                        getString(R.string.public_sleep_advice_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                break;
            // Naps share the sleep heading but list their own two sections.
            case 13:
                //小睡
                mTvTitle.setText(getString(R.string.public_sleep_introduce));
                dataList.add(new IntroduceEntity(getString(R.string.public_sleep_little_long),
                        getString(R.string.public_sleep_little_long_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                dataList.add(new IntroduceEntity(getString(R.string.public_sleep_little_day),
                        getString(R.string.public_sleep_little_day_desc),
                        ContextCompat.getColor(this, R.color.public_light_sleep)));
                break;
            default:
                // finish() does not leave the method, so the setup below still runs, with an empty
                // list.
                finish();
        }
        // Vertical, not reversed, so entries appear top to bottom in the order added above.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // An empty view 80dp tall placed after the last item as bottom spacing. It is attached
        // before the adapter is set on the list.
        TextView view = new TextView(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.public_80dp)));
        adapter.addFooterView(view);
        mRecyclerView.setAdapter(adapter);
        // Data goes in last, after the layout manager, footer and adapter are in place.
        adapter.setNewInstance(dataList);
    }
}
