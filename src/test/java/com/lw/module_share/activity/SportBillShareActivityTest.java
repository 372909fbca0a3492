package com.lw.module_share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.models.SportModel;
import com.lw.linwear.StartApp;
import com.lw.module_share.R;
import com.lw.stubs.server.WebServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

/**
 * The poster share: styles and backgrounds come from the share resources of the web server
 * stand-in; the poster with the chosen ones goes out as an image through the share sheet, or is
 * saved among the phone's pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportBillShareActivityTest {

    @Test
    public void posterWithTheChosenStyleAndServerBackgroundIsShared() throws Exception {
        WebServerStandIn.startOnLoopback(0);
        SportModel sport = new SportModel();
        sport.setSportType(1);
        // Distance, duration and calories give the poster's texts their values.
        sport.setDistance(5.25f);
        sport.setDuration(1800);
        sport.setCalories(320.6f);
        Intent intent = SportBillShareActivity.newInstance(RuntimeEnvironment.getApplication(), sport);
        SportBillShareActivity activity = Robolectric.buildActivity(SportBillShareActivity.class, intent).setup().get();
        RecyclerView styles = activity.findViewById(R.id.mRecyclerView);
        // the built-in styles, backgrounds and fonts, and those of the server
        await(() -> styles.getAdapter().getItemCount() == 2);

        // the second style shows the first card
        clickItem(styles, 1);
        // The first card layout is shown and the second is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.billShareSumRL).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.billShareSumRL2).getVisibility());

        // backgrounds: the add tile, the built-in one, then the server's blue and green pictures
        activity.findViewById(R.id.mTvBg).performClick();
        // The background button switches the same list to backgrounds.
        await(() -> styles.getAdapter().getItemCount() == 4);
        ImageView background = activity.findViewById(R.id.mIvBgImage);
        // The drawable in place before the click is kept, so that a change can be detected by
        // identity.
        Drawable before = background.getDrawable();
        // Position 2 is the server's blue picture, after the add tile and the built-in background.
        clickItem(styles, 2);
        // The wait ends only once a new drawable, not null, is set, since it arrives from the
        // server.
        await(() -> background.getDrawable() != before && background.getDrawable() != null);

        // The action button shows the panel with the share and save buttons.
        activity.findViewById(R.id.mTvAction).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mLLRoot).getVisibility());
        activity.findViewById(R.id.mIvShare1).performClick();

        // The started activity is a chooser that carries the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Bitmap poster;
        try (InputStream in = activity.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            poster = BitmapFactory.decodeStream(in);
        }
        View root = activity.findViewById(R.id.mRLRoot);
        // The poster has the size of the mRLRoot view, so the image is that view drawn whole.
        assertEquals(root.getWidth(), poster.getWidth());
        assertEquals(root.getHeight(), poster.getHeight());
        // beside the texts and the card, in their margin, the background shows: the server's blue picture
        int pixel = poster.getPixel(2, poster.getHeight() / 2);
        // The distance is the sum of the absolute channel differences from the blue picture's
        // colour; under 30 allows for compression drift.
        int difference = Math.abs(Color.red(pixel) - 0x4A) + Math.abs(Color.green(pixel) - 0x90) + Math.abs(Color.blue(pixel) - 0xD9);
        assertTrue(String.format("#%06X", pixel & 0xFFFFFF), difference < 30);
    }

    @Test
    public void posterIsSavedAmongThePhonesPictures() throws Exception {
        WebServerStandIn.startOnLoopback(0);
        SportModel sport = new SportModel();
        // Only the sport type is set, and the remaining fields keep their defaults.
        sport.setSportType(1);
        Intent intent = SportBillShareActivity.newInstance(RuntimeEnvironment.getApplication(), sport);
        SportBillShareActivity activity = Robolectric.buildActivity(SportBillShareActivity.class, intent).setup().get();

        activity.findViewById(R.id.mTvAction).performClick();
        // The picture is saved without any style or background being picked, so the poster uses
        // the built-in ones.
        activity.findViewById(R.id.mIvSavePath).performClick();
        // Idling runs the save and posts its toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.public_save_success), StartApp.latestToast());
        try (Cursor pictures = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            // Exactly one picture exists, so the save wrote a single entry.
            assertEquals(1, pictures.getCount());
            pictures.moveToFirst();
            assertEquals("image/jpeg", pictures.getString(1));
            // The content URI of the row is built from its _ID.
            Uri picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures.getLong(0));
            try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
                // The stored picture is as wide as the mRLRoot view.
                assertEquals(activity.findViewById(R.id.mRLRoot).getWidth(), BitmapFactory.decodeStream(in).getWidth());
            }
        }
    }

    private static void clickItem(RecyclerView recyclerView, int position) {
        // Measuring at the list's current size and laying it out at the same bounds binds the new
        // adapter items. Without this, findViewHolderForAdapterPosition can return null for an
        // item added since the last layout pass.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY));
        recyclerView.layout(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(), recyclerView.getBottom());
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10 seconds from the call, and the assertion fails the test once it
        // passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("not in time", System.currentTimeMillis() < end);
            // Idling runs the main thread callbacks, and the sleep gives background loads time to
            // finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
