/*
 * Registration step that asks for the user's weight on a ruler and saves it before opening the
 * wear-hand step. The unit is chosen once from the stored distance label: "km" selects kilograms
 * and anything else selects pounds. The ruler always reports kilograms. Its change listener
 * converts the value to pounds when needed, keeps the display and mContent in step, and hides the
 * side labels near the ruler's ends. The debounced Next button writes the unit and the weight text
 * to preferences, replaces all stored weight records with one new entry, then starts
 * InformationActivity5.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.DecimalScaleRulerView;
import com.lw.linwear.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册页面-体重信息
 */
public class InformationActivity4 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;

    @BindView(R.id.btn_keep)
    Button mBtnKeep;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;

    @BindView(R.id.weight_view)
    DecimalScaleRulerView mWeightView;

    @BindView(R.id.tv_weight)
    TextView mTvWeight;

    @BindView(R.id.tv_weight_unit)
    TextView mTvWeightUnit;

    @BindView(R.id.tv_weight_left)
    TextView mTvWeightLeft;

    @BindView(R.id.tv_weight_right)
    TextView mTvWeightRight;

    private List<Integer> mList1;
    private List<String> mList2;
    /**
     * 0：公斤
     * 1：磅
     */
    private int unitType;
    /**
     * Holds the weight text without its unit, as last shown. Next appends the unit label before
     * storing it, so in pounds it holds the DecimalFormat output, whose decimal separator follows
     * the default locale.
     */
    private String mContent;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information4;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvPageTitle.setText("5/6");
        mTvContentTitle.setText(R.string.public_do_your_weight);
        mBtnKeep.setText(R.string.public_next_step);

        // Any label other than exactly "km" selects pounds. The starting texts match the ruler's
        // initial 50 kg: 50 × 2.2046 is about 110 lb, with side labels 22 lb either side of it.
        if (SharedPreferencesUtil.getInstance().getLabelDistance().equals("km")) {
            unitType = 0;
            mContent = "50.0";
            mTvWeightUnit.setText("kg");
            mTvWeight.setText("50.0");
            mTvWeightLeft.setText("40.0");
            mTvWeightRight.setText("60.0");
        } else {
            unitType = 1;
            mContent = "110.0";
            mTvWeightUnit.setText("lb");
            mTvWeight.setText("110.0");
            mTvWeightLeft.setText("88.0");
            mTvWeightRight.setText("132.0");
        }
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        mWeightView.setParam(DisplayUtil.dip2px(10), DisplayUtil.dip2px(32), DisplayUtil.dip2px(24), DisplayUtil.dip2px(14), DisplayUtil.dip2px(9), DisplayUtil.dip2px(12));
        // The ruler starts at 50 and spans 30 to 180 in kilograms, the same two ends the
        // listener's edge checks below rely on.
        mWeightView.initViewParam(50F, 30F, 180F, 10);
        mWeightView.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                if (unitType == 0) {
                    // Side labels show the value ±10, truncated to whole kilograms. For example,
                    // 72.5 gives 62 and 82.
                    mContent = String.valueOf(value);
                    mTvWeight.setText(String.format("%s", value));
                    mTvWeightLeft.setText(String.valueOf((int) (value - 10)));
                    mTvWeightRight.setText(String.valueOf((int) (value + 10)));
                    mTvWeightUnit.setText("kg");

                    // A side label is hidden once it would fall past a ruler end. At 35 kg, 35 −
                    // 30 = 5 < 10, so the left label goes invisible, and at 175 kg the right one
                    // does.
                    if (value - 30F < 10) {
                        mTvWeightLeft.setVisibility(View.INVISIBLE);
                    } else {
                        mTvWeightLeft.setVisibility(View.VISIBLE);
                    }

                    if (180F - value < 10) {
                        mTvWeightRight.setVisibility(View.INVISIBLE);
                    } else {
                        mTvWeightRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Pounds are cut, not rounded, to one decimal. For example, 50 kg gives
                    // 110.2311… and then "110.2". The "#.0" pattern drops the leading zero below
                    // 1.
                    DecimalFormat df = new DecimalFormat("#.0");
                    df.setRoundingMode(RoundingMode.DOWN);
                    double v = value * 2.20462262;
                    mContent = df.format(v);
                    mTvWeight.setText(String.format("%s", mContent));
                    // Side labels use the whole-pound part ±22. For example, 110.23 lb gives 88
                    // and 132.
                    mTvWeightLeft.setText(String.valueOf((int) v - 22));
                    mTvWeightRight.setText(String.valueOf((int) v + 22));
                    mTvWeightUnit.setText("lb");

                    // 66 and 396 are the pound counterparts of the 30 and 180 kg ends. At 35 kg, v
                    // ≈ 77.2 and 77.2 − 66 < 22, so the left label is hidden.
                    if (v - 66.0 < 22.0) {
                        mTvWeightLeft.setVisibility(View.INVISIBLE);
                    } else {
                        mTvWeightLeft.setVisibility(View.VISIBLE);
                    }
                    // This check converts the kilogram value after casting it to int. At 172.5 kg
                    // it uses 172 × 2.2046 ≈ 379.2, and because 396 − 379.2 < 22 it hides the
                    // right label.
                    if (396.0 - (int) value * 2.20462262 < 22.0) {
                        mTvWeightRight.setVisibility(View.INVISIBLE);
                    } else {
                        mTvWeightRight.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        for (int i = 30; i < 181; i++) {
            mList1.add(i);
        }

        for (int i = 0; i < 10; i++) {
            mList2.add("." + i);
        }
        // Single-debounced, so rapid repeat taps are ignored instead of opening the next page
        // several times.
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            if (unitType == 0)
                SharedPreferencesUtil.getInstance().setLabelWeight("kg");
            else
                SharedPreferencesUtil.getInstance().setLabelWeight("lb");

            // The stored weight is the text plus the unit label written just above, for example
            // "110.2lb" or "50.0kg". The record keeps both that string and its metric value from
            // getMetricWeight.
            SharedPreferencesUtil.getInstance().setUserWeight(mContent + SharedPreferencesUtil.getInstance().getLabelWeight());
            WeightEntity entity = new WeightEntity();
            entity.setId(null);
            entity.setTime(System.currentTimeMillis());
            entity.setWeight(SharedPreferencesUtil.getInstance().getUserWeight());
            entity.setWeightValue(LinWearUtil.getMetricWeight(SharedPreferencesUtil.getInstance().getUserWeight(), 0));
            // Earlier weight records are deleted before saving, so the table ends with only this
            // one entry.
            DbManager.getDaoSession().getWeightEntityDao().deleteAll();

            DbManager.getDaoSession().getWeightEntityDao().save(entity);
            Intent intent = new Intent(this, InformationActivity5.class);
            startActivity(intent);
        });
    }
}
