package com.lw.commonsdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Pictures of views for sharing: a view drawn on a background, corners rounded, pictures joined
 * one under the other.
 */
public class SVPictureUtil {

    /**
     * The view drawn on the paint's colour, with the given margins left and right (horizontal) and
     * above and below (vertical).
     */
    public static Bitmap marginPicture(View view, Paint paint, int horizontal, int vertical) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1) + 2 * horizontal,
                Math.max(view.getHeight(), 1) + 2 * vertical, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.translate(horizontal, vertical);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * The first picture above the second, a gap of the paint's colour between them.
     */
    public static Bitmap addBitmapMain(Bitmap first, Bitmap second, int gap, Paint paint) {
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(width, first.getHeight() + gap + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawRect(0, 0, width, result.getHeight(), paint);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight() + gap, null);
        return result;
    }
}
