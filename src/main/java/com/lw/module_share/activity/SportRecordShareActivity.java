package com.lw.module_share.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.ShareManagerUtils;
import com.lw.module_share.R;

/**
 * 描述:  运动记录（图片分享）: the sport's picture with its data panel and charts, shared as one
 * image through the share sheet.
 */
public class SportRecordShareActivity extends BaseActivity {

    public static final String SPORT_MODEL = "sportModel";
    public static final String SPORT_IMAGE_PATH = "sportImagePath";
    public static final String DATA_IMAGE_PATH = "dataImagePath";
    public static final String CHART_IMAGE_PATH = "chartImagePath";

    private ShareManagerUtils mShareManagerUtils;

    /**
     * @param model     运动数据model
     * @param imagePath the sport's picture
     * @param dataPath  the picture of its data panel
     * @param chartPath the picture of its charts
     */
    public static Intent newInstance(Context context, SportModel model, String imagePath, String dataPath, String chartPath) {
        Intent intent = new Intent(context, SportRecordShareActivity.class);
        intent.putExtra(SPORT_MODEL, model);
        intent.putExtra(SPORT_IMAGE_PATH, imagePath);
        intent.putExtra(DATA_IMAGE_PATH, dataPath);
        intent.putExtra(CHART_IMAGE_PATH, chartPath);
        return intent;
    }

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.share_activity_sport_record;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_share_photo);

        showImage(R.id.iv_sport_image, getStringExtra(SPORT_IMAGE_PATH));
        showImage(R.id.iv_data_image, getStringExtra(DATA_IMAGE_PATH));
        showImage(R.id.iv_chart_image, getStringExtra(CHART_IMAGE_PATH));

        mShareManagerUtils = new ShareManagerUtils(false, 0);
        View shareContent = findViewById(R.id.llyt_share_content);
        findViewById(R.id.tv_share).setOnClickListener(view -> mShareManagerUtils.shareImage(0, shareContent));
    }

    /**
     * Shows the picture saved at the path; a picture that is missing leaves its place out.
     */
    private void showImage(int viewId, String path) {
        ImageView imageView = findViewById(viewId);
        Bitmap bitmap = path == null ? null : ImageUtils.getBitmap(path);
        if (bitmap == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareManagerUtils.deleteShareFile();
    }
}
