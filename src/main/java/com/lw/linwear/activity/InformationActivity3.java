/*
 * Fourth profile step: a ruler view picks a height in whole centimetres, and two buttons switch
 * the shown unit between cm and inches. The ruler callback, selectUnit and showHeight share
 * mHeight and isMetric. The kept value stays in centimetres, and only the text on screen is
 * converted. On a debounced tap of next, the distance label, a height string in the chosen unit
 * and the centimetre number are stored, and InformationActivity4 opens.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.DecimalScaleRulerView;
import com.lw.linwear.R;

/**
 * 注册页面-身高
 */
public class InformationActivity3 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_height_unit)
    TextView mTvHeightUnit;
    @BindView(R.id.height_view)
    DecimalScaleRulerView mHeightView;

    /**
     * The height chosen, always in centimetres.
     */
    private int mHeight = 170;
    /**
     * true shows centimetres (and the metric units: km, kg), false inches (miles, pounds).
     */
    private boolean isMetric = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information3;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvPageTitle.setText("4/6");
        mTvContentTitle.setText(R.string.public_do_your_height);
        mBtnKeep.setText(R.string.public_next_step);
        // setParam receives six sizes given in dp and turned into pixels, so the ruler keeps its
        // proportions across screen densities.
        mHeightView.setParam(DisplayUtil.dip2px(10), DisplayUtil.dip2px(32), DisplayUtil.dip2px(24), DisplayUtil.dip2px(14), DisplayUtil.dip2px(9), DisplayUtil.dip2px(12));
        // one mark a centimetre, from 100 to 230 cm
        mHeightView.initViewParam(mHeight, 100F, 230F, 1);
        mHeightView.setValueChangeListener(value -> {
            // The ruler reports a float, and rounding keeps whole centimetres, e.g. 172.6 becomes
            // 173.
            mHeight = Math.round(value);
            showHeight();
        });
        mTvLeft.setOnClickListener(view -> selectUnit(true));
        mTvRight.setOnClickListener(view -> selectUnit(false));
        // Runs after the listeners are set. It paints the cm button as selected and shows the
        // starting 170.
        selectUnit(true);
        ClickUtils.applySingleDebouncing(mBtnKeep, view -> {
            SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
            // The unit chosen here decides the units of the next steps and of the app.
            util.setLabelDistance(isMetric ? "km" : "mi");
            // At 175 cm, the metric choice stores "175cm" and the other stores "69in". The line
            // below always stores the plain centimetre number.
            util.setUserHeight(isMetric ? mHeight + "cm" : toInch(mHeight) + "in");
            util.setUserHeightValue(mHeight);
            startActivity(new Intent(this, InformationActivity4.class));
        });
    }

    private void selectUnit(boolean metric) {
        isMetric = metric;
        // The two buttons always take opposite backgrounds, so exactly one looks selected.
        mTvLeft.setBackgroundResource(metric ? R.drawable.public_primary_round_touch_bg : R.drawable.public_shape_gray_ee_25dp);
        mTvRight.setBackgroundResource(metric ? R.drawable.public_shape_gray_ee_25dp : R.drawable.public_primary_round_touch_bg);
        showHeight();
    }

    private void showHeight() {
        // The conversion is for display only, so switching units back and forth never changes
        // mHeight.
        mTvHeight.setText(String.valueOf(isMetric ? mHeight : toInch(mHeight)));
        mTvHeightUnit.setText(isMetric ? "cm" : "in");
    }

    /**
     * Centimetres to whole inches, e.g. 175 gives 69.
     */
    private static int toInch(int centimetres) {
        // Math.round on a double returns a long, hence the cast. The ruler's 100 to 230 cm maps to
        // 39 to 91 in.
        return (int) Math.round(centimetres * 0.3937008);
    }
}
