/*
 * Shows the detail of one manually recorded measurement, taken from three intent extras: the
 * measure time, a data type and the value as text. Type 1 fills the screen as a pulse reading with
 * a "bpm" label and the heart range card. Type 2 fills it as a blood oxygen reading with a percent
 * sign and hides that card. Any other type leaves the layout's default content. The delete button
 * removes nothing here; it only finishes with RESULT_OK for the screen that started this one.
 */
package com.lw.module_home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;

public class ManuallyRecordDetailActivity extends BaseRequestActivity<HomeContract.Presenter> {

    @BindView(R2.id.iv_back)
    ImageView mBack;
    @BindView(R2.id.tv_title)
    TextView mTitle;
    @BindView(R2.id.iv_action)
    ImageView mAction;
    @BindView(R2.id.iv_type)
    ImageView mIvType;
    @BindView(R2.id.tv_data)
    TextView mData;
    @BindView(R2.id.tv_label)
    TextView mLabel;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_tips)
    TextView mTvTips;
    @BindView(R2.id.btn_delete)
    Button mBtnDelete;
    @BindView(R2.id.cv_heart_range)
    CardView mCardView;


    /**
     * Read once from the intent in initialize and only used there to fill the views.
     */
    private long time;
    private int type;
    private String dataNum;
    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_manually_record_detail;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Missing extras give time 0, type 0 (which matches neither branch below) and a null
        // dataNum.
        time = getIntent().getLongExtra("manually_time",0L);
        type = getIntent().getIntExtra("data_type",0);
        dataNum = getIntent().getStringExtra("data_number");
        mBack.setOnClickListener(view -> {
            onBackPressed();
        });
        // The formatted time fills the placeholder in the measure-time string resource.
        mTvTime.setText(String.format(getString(R.string.public_manually_measure_time),DateUtil.format(time,6)));
        if(type ==1){
            mTitle.setText(getString(R.string.public_pulse));
            mIvType.setImageResource(R.mipmap.ic_manually_heart);
            mTvTips.setText(getString(R.string.public_heart_range_introduce));
            mLabel.setVisibility(View.VISIBLE);
            mLabel.setText("bpm");
            mCardView.setVisibility(View.VISIBLE);
            mData.setText(dataNum);
        }else if(type ==2){
            mTitle.setText(getString(R.string.public_spo));
            mTvTips.setText(getString(R.string.public_spo_range_introduce));
            mIvType.setImageResource(R.mipmap.ic_manually_spo);
            mCardView.setVisibility(View.GONE);
            mData.setText(dataNum +"%");
        }

        // Debounced, so quick repeated taps finish the screen once; the result carries no data.
        ClickUtils.applySingleDebouncing(mBtnDelete,view -> {
            setResult(Activity.RESULT_OK);
            finish();
        });


    }

}
