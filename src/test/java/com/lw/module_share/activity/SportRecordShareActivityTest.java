/*
 * A Robolectric test of the photo share, drawn with native graphics. picture() writes three
 * plain-colour pictures to the cache dir, and their paths go to the photo share through
 * newInstance. The test then clicks the share button and decodes the image of the chooser's send
 * intent. The image must match the llyt_share_content view's size, and assertNear checks a pixel
 * in the middle of each of the three bands.
 */
package com.lw.module_share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.lw.commonsdk.models.SportModel;
import com.lw.module_share.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;

/**
 * The photo share: the sport's picture with its data and charts goes out as one image through the
 * share sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportRecordShareActivityTest {

    @Test
    public void photoShareSendsTheSportsPictureWithItsDataAsAnImageIntent() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // All three pictures are 100 wide with heights 60, 30 and 30, which makes 120 parts in
        // all.
        String sportPath = picture(application, "sport.jpg", Color.RED, 60);
        String dataPath = picture(application, "data.jpg", Color.GREEN, 30);
        String chartPath = picture(application, "chart.png", Color.BLUE, 30);
        // An empty SportModel is enough, since the pictures carry what is checked.
        Intent intent = SportRecordShareActivity.newInstance(application, new SportModel(), sportPath, dataPath, chartPath);
        SportRecordShareActivity activity = Robolectric.buildActivity(SportRecordShareActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The send intent is wrapped in a chooser and read from its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared;
        try (InputStream in = application.getContentResolver().openInputStream(uri)) {
            shared = BitmapFactory.decodeStream(in);
        }
        View content = activity.findViewById(R.id.llyt_share_content);
        assertEquals(content.getWidth(), shared.getWidth());
        assertEquals(content.getHeight(), shared.getHeight());
        // the three pictures, one under the other: sport 60 parts high, data and charts 30 each
        int x = shared.getWidth() / 2;
        // The sport band spans 0 to 60 of 120, so 30/120 is its middle; green spans 60 to 90
        // (middle 75) and blue spans 90 to 120 (middle 105).
        assertNear(Color.RED, shared.getPixel(x, shared.getHeight() * 30 / 120));
        assertNear(Color.GREEN, shared.getPixel(x, shared.getHeight() * 75 / 120));
        assertNear(Color.BLUE, shared.getPixel(x, shared.getHeight() * 105 / 120));
    }

    private static String picture(Application application, String name, int color, int height) {
        // A 100 pixel wide ARGB_8888 bitmap of the given height is filled with one colour.
        Bitmap bitmap = Bitmap.createBitmap(100, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(application.getCacheDir(), name);
        // The format follows the extension: .png is written as PNG and any other name as JPEG.
        ImageUtils.save(bitmap, file, name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        return file.getAbsolutePath();
    }

    /**
     * JPEG keeps a plain colour within a few steps of each channel.
     */
    private static void assertNear(int expected, int actual) {
        // The sum of the absolute differences of red, green and blue, ignoring alpha; red against
        // (250, 3, 0) gives 5 + 3 + 0 = 8, which passes.
        int difference = Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // Masking with 0xFFFFFF drops alpha, so the message shows six hex digits.
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), difference < 30);
    }
}
