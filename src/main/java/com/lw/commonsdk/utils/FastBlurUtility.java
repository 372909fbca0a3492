package com.lw.commonsdk.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Blurred pictures of what a screen shows, for the background of the guide popups drawn over it.
 */
public class FastBlurUtility {
    /**
     * The screen is drawn at this fraction of its size before blurring, which both speeds the blur
     * up and softens it.
     */
    private static final int SCALE = 4;

    /**
     * The activity's window drawn at a quarter of its size and blurred with a box of the given
     * radius in pixels of that smaller picture.
     */
    public static Bitmap getBlurBackgroundDrawer(Activity activity, int radius) {
        View view = activity.getWindow().getDecorView();
        int width = Math.max(1, view.getWidth() / SCALE);
        int height = Math.max(1, view.getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        boxBlur(pixels, blurred, width, height, radius, true);
        boxBlur(blurred, pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Each pixel becomes the mean of the pixels within radius along one direction, per channel.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[horizontal ? line * width + k : k * width + line];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xFF;
                    g += (pixel >> 8) & 0xFF;
                    b += pixel & 0xFF;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
