/*
 * Shows one sport record: it titles the page by sport type and puts a SportDetailsChart fragment,
 * built for the record's id, into container_layout. Sharing loads the record again through a
 * SportContract presenter. It then waits for the fragment's chart bitmap, draws three more
 * pictures of the page, and passes everything to the share dialog of the provider found by route.
 * Both initialize and share read the sport_id extra, so the same record is used for display and
 * sharing.
 */
package com.lw.module_sport.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.share.IShareProvider;
import com.lw.commonsdk.share.ShareData;
import com.lw.commonsdk.utils.SVPictureUtil;
import com.lw.module_sport.R;
import com.lw.module_sport.fragment.SportDetailsChart;

/**
 * @Description: 运动详情
 */
@Route(path = RouterHub.SPORT_DETAILS)
public class SportDetailsActivity extends BaseActivity {

    /**
     * A null sportId still stores the extra. getLongExtra then reads it back as 0 because the
     * stored value is not a long.
     */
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
        return R.layout.sport_activity_details;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // Type 2 gives the cycle title, 3 the walk title, and any other value, including the
        // default 1 when the extra is missing, the run title.
        int type = getIntent().getIntExtra("sport_type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 2 ? R.string.public_outdoor_cycle : type == 3 ? R.string.public_walk : R.string.public_outdoor_run);
        // After recreation the fragment manager restores the chart itself, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_layout, SportDetailsChart.newInstance(getIntent().getLongExtra("sport_id", 0)))
                    .commit();
        }
        findViewById(R.id.tv_share).setOnClickListener(v -> share());
    }

    /**
     * Opens the share dialog with the sport and the pictures of the page: as shown, whole, its
     * first section (the sport's times) and its charts.
     */
    private void share() {
        SportDetailsChart chart = (SportDetailsChart) getSupportFragmentManager().findFragmentById(R.id.container_layout);
        // Pictures are taken from the chart's view tree: the fragment's root, its first child and
        // that child's first child.
        ViewGroup page = (ViewGroup) chart.getView();
        ViewGroup content = (ViewGroup) page.getChildAt(0);
        SportContract.Presenter presenter = new SportContract.Presenter();
        // A one-off presenter whose view is this anonymous callback, so the record it loads comes
        // back here and not to another screen.
        presenter.mView = new SportContract.View() {
            @Override
            public void renderSportDetailsData(SportModel sportModel) {
                // The dialog opens only once the chart bitmap is ready, inside its callback.
                chart.getChartBitmap(chartBitmap -> {
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    // White paint with zero margins is passed to each picture. The order given is
                    // the whole page, its content, the content's first section and the chart
                    // bitmap.
                    ShareData shareData = new ShareData(sportModel, SVPictureUtil.marginPicture(page, paint, 0, 0),
                            SVPictureUtil.marginPicture(content, paint, 0, 0),
                            SVPictureUtil.marginPicture(content.getChildAt(0), paint, 0, 0), chartBitmap);
                    IShareProvider shareProvider = (IShareProvider) ARouter.getInstance().build(RouterHub.SHARE_PROVIDER)
                            .navigation(SportDetailsActivity.this);
                    shareProvider.showShareDialog(SportDetailsActivity.this, shareData);
                });
            }
        };
        presenter.getSportDetailsData(this, getIntent().getLongExtra("sport_id", 0));
    }
}
