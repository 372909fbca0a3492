/*
 * A Robolectric test of the share dialog on a sport's details page, drawn with native graphics. It
 * inserts a sport and 30 detail rows, opens the details screen for that id and clicks its share
 * button. It then checks four images in the cache dir against the sizes of the page's views.
 * Finally it follows the popup's photo and poster buttons to the intents they start. The photo
 * intent is taken before the poster button is clicked, since each getNextStartedActivity call
 * consumes one started intent.
 */
package com.lw.module_share.iprovider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lw.commonsdk.gen.DaoSession;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.models.SportModel;
import com.lw.module_share.R;
import com.lw.module_share.activity.SportBillShareActivity;
import com.lw.module_share.activity.SportRecordShareActivity;
import com.lw.module_sport.activities.SportDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The share service, opened from a sport's details page: its dialog saves the four pictures of
 * the page and leads to the photo share with them, or to the poster share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareProviderTest {

    @Test
    public void shareDialogSavesItsFourImagesAndLeadsToThePhotoAndThePosterShare() {
        // The same value keys the sport and ties each detail row to it.
        long id = 1_700_000_000_000L;
        DaoSession session = DbManager.getDaoSession();
        // a 30 minute, 5 km run with its heart rate minute by minute
        session.getSportEntityDao().insert(new SportEntity(id, id, 1, 1800, 0, 0, 6000, 0, 0, 0, 2, "Watch",
                "AA:BB:CC:DD:EE:FF", "A1", 5, 10, 15, 0, 0, false, 0, 9, 5000, 300_000, 0, 0));
        for (int i = 1; i <= 30; i++) {
            // For row i, the key is id + i, i * 60 runs from 60 to 1800, and 119 + i from 120 to
            // 149. i * 5000 / 30 uses integer division, so row 1 gives 166 and row 30 gives 5000.
            session.getSportDetailsEntityDao().insert(new SportDetailsEntity(id + i, id, 10f, 5f / 30, i * 60,
                    119 + i, 200, 0, i * 5000 / 30));
        }
        Activity activity = Robolectric.buildActivity(SportDetailsActivity.class,
                SportDetailsActivity.newInstance(RuntimeEnvironment.getApplication(), 1, id)).setup().get();
        // Idling lets the page load its records and lay out its charts.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_share).performClick();
        // Idling after the click lets the images be written and the popup be shown.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup page = (ViewGroup) activity.findViewById(R.id.container_layout);
        // The short image matches the visible scroll view, the long image matches its whole
        // content, and the data image matches the content's first child.
        ViewGroup scroll = (ViewGroup) page.getChildAt(0);
        ViewGroup content = (ViewGroup) scroll.getChildAt(0);
        File cache = activity.getCacheDir();
        assertSize(new File(cache, "temp_share_short.jpg"), scroll.getWidth(), scroll.getHeight());
        assertSize(new File(cache, "temp_share_long.jpg"), content.getWidth(), content.getHeight());
        assertSize(new File(cache, "temp_share_data.jpg"), content.getChildAt(0).getWidth(), content.getChildAt(0).getHeight());
        // The chart image is a PNG, and only its width is compared with the heart chart view.
        assertEquals(activity.findViewById(R.id.sport_layout_heart_chart).getWidth(),
                BitmapFactory.decodeFile(new File(cache, "temp_share_chart.png").getAbsolutePath()).getWidth());

        // The share dialog is the latest popup window of the application.
        View dialog = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        dialog.findViewById(R.id.photo_share_iv).performClick();
        // getNextStartedActivity consumes the intent, so the next call returns the poster share.
        Intent photoShare = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportRecordShareActivity.class.getName(), photoShare.getComponent().getClassName());
        assertEquals(new File(cache, "temp_share_short.jpg").getAbsolutePath(),
                photoShare.getStringExtra(SportRecordShareActivity.SPORT_IMAGE_PATH));
        assertEquals(new File(cache, "temp_share_chart.png").getAbsolutePath(),
                photoShare.getStringExtra(SportRecordShareActivity.CHART_IMAGE_PATH));

        dialog.findViewById(R.id.poster_share_iv).performClick();
        Intent posterShare = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportBillShareActivity.class.getName(), posterShare.getComponent().getClassName());
        SportModel sport = (SportModel) posterShare.getSerializableExtra(SportBillShareActivity.SPORT_MODEL);
        assertEquals(1800, sport.getDuration());
        // The poster's model carries 5 km, within 0.001.
        assertEquals(5f, sport.getDistance(), 0.001f);
    }

    private static void assertSize(File file, int width, int height) {
        // The file is decoded from its path, and its name labels any failed size check.
        Bitmap saved = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(file.getName(), width, saved.getWidth());
        assertEquals(file.getName(), height, saved.getHeight());
    }
}
