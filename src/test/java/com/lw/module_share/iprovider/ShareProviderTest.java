package com.lw.module_share.iprovider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.share.IShareProvider;
import com.lw.commonsdk.share.ShareData;
import com.lw.module_share.R;
import com.lw.module_share.activity.SportBillShareActivity;
import com.lw.module_share.activity.SportRecordShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The share service reached by its route: its dialog saves the four pictures of the sport's page
 * and leads to the photo share with them, or to the poster share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareProviderTest {

    @Test
    public void shareDialogSavesItsFourImagesAndLeadsToThePhotoAndThePosterShare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SportModel sport = new SportModel();
        sport.setSportType(1);
        ShareData shareData = new ShareData(sport, picture(40, 30), picture(40, 90), picture(40, 20), picture(40, 10));

        IShareProvider provider = (IShareProvider) ARouter.getInstance().build(RouterHub.SHARE_PROVIDER).navigation(activity);
        provider.showShareDialog(activity, shareData);
        shadowOf(Looper.getMainLooper()).idle();

        File cache = activity.getCacheDir();
        assertSize(new File(cache, "temp_share_short.jpg"), 40, 30);
        assertSize(new File(cache, "temp_share_long.jpg"), 40, 90);
        assertSize(new File(cache, "temp_share_data.jpg"), 40, 20);
        assertSize(new File(cache, "temp_share_chart.png"), 40, 10);

        View dialog = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        dialog.findViewById(R.id.photo_share_iv).performClick();
        Intent photoShare = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportRecordShareActivity.class.getName(), photoShare.getComponent().getClassName());
        assertEquals(new File(cache, "temp_share_short.jpg").getAbsolutePath(),
                photoShare.getStringExtra(SportRecordShareActivity.SPORT_IMAGE_PATH));
        assertEquals(new File(cache, "temp_share_chart.png").getAbsolutePath(),
                photoShare.getStringExtra(SportRecordShareActivity.CHART_IMAGE_PATH));

        dialog.findViewById(R.id.poster_share_iv).performClick();
        Intent posterShare = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportBillShareActivity.class.getName(), posterShare.getComponent().getClassName());
        assertEquals(1, ((SportModel) posterShare.getSerializableExtra(SportBillShareActivity.SPORT_MODEL)).getSportType());
    }

    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static void assertSize(File file, int width, int height) {
        Bitmap saved = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(file.getName(), width, saved.getWidth());
        assertEquals(file.getName(), height, saved.getHeight());
    }
}
