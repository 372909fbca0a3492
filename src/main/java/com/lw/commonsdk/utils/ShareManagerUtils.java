package com.lw.commonsdk.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lw.commonres.R;
import com.lw.commonsdk.C;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 分享工具类: draws a view into an image file and hands it to another app through Android's share
 * sheet, or saves it among the phone's pictures.
 */
public class ShareManagerUtils {

    private final boolean mIsPng;
    private final int mMaxWidth;
    /**
     * The file of the last image made, "" when there is none to delete.
     */
    private String mSharePath = "";

    /**
     * @param isPng    PNG images when true, JPEG otherwise
     * @param maxWidth wider images are scaled down to this width; 0 keeps the view's size
     */
    public ShareManagerUtils(boolean isPng, int maxWidth) {
        mIsPng = isPng;
        mMaxWidth = maxWidth;
    }

    public void setSharePath(String sharePath) {
        mSharePath = sharePath;
    }

    /**
     * Draws the view into a file of the app's cache and opens the app of the share type with it.
     *
     * @param type share platform, one of C.SHARE_APP_*; another type, or an app that is not
     *             installed, opens the share sheet
     * @param view what is shared, as it is shown
     */
    public void shareImage(int type, View view) {
        Context context = view.getContext();
        File file = new File(context.getCacheDir(), "share_image." + (mIsPng ? "png" : "jpg"));
        if (!ImageUtils.save(createBitmap(view), file, compressFormat())) {
            ToastUtils.showShort(R.string.public_share_fail);
            return;
        }
        mSharePath = file.getAbsolutePath();

        Uri uri = UriUtils.file2Uri(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mIsPng ? "image/png" : "image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String packageName = sharePackage(type);
        if (packageName != null && AppUtils.isAppInstalled(packageName)) {
            intent.setPackage(packageName);
        } else {
            intent = Intent.createChooser(intent, context.getString(R.string.public_share));
        }
        context.startActivity(intent);
    }

    /**
     * Draws the view and saves the image among the phone's pictures, as a PNG or JPEG.
     */
    public void saveImageToPhotoAlbum(View view) {
        ContentResolver resolver = view.getContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + (mIsPng ? ".png" : ".jpg"));
        values.put(MediaStore.Images.Media.MIME_TYPE, mIsPng ? "image/png" : "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outputStream = uri == null ? null : resolver.openOutputStream(uri)) {
            if (outputStream == null || !createBitmap(view).compress(compressFormat(), 100, outputStream)) {
                ToastUtils.showShort(R.string.public_save_fail);
                return;
            }
            ToastUtils.showShort(R.string.public_save_success);
        } catch (IOException e) {
            ToastUtils.showShort(R.string.public_save_fail);
        }
    }

    /**
     * Deletes the file of the last image made, if any.
     */
    public void deleteShareFile() {
        if (!StringUtils.isEmpty(mSharePath)) {
            FileUtils.delete(mSharePath);
            mSharePath = "";
        }
    }

    private static String sharePackage(int type) {
        switch (type) {
            case C.SHARE_APP_FACEBOOK:
                return "com.facebook.katana";
            case C.SHARE_APP_TWITTER:
                return "com.twitter.android";
            case C.SHARE_APP_INSTAGRAM:
                return "com.instagram.android";
            case C.SHARE_APP_WECHAT:
                return C.WX_PACKAGE_NAME;
            case C.SHARE_APP_QQ:
                return "com.tencent.mobileqq";
            case C.SHARE_APP_SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    /**
     * Draws the view as it is laid out (a view can be taller than the screen, e.g. inside a
     * scroll view).
     */
    private Bitmap createBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        if (mMaxWidth > 0 && bitmap.getWidth() > mMaxWidth) {
            int height = bitmap.getHeight() * mMaxWidth / bitmap.getWidth();
            bitmap = ImageUtils.scale(bitmap, mMaxWidth, height, true);
        }
        return bitmap;
    }

    private Bitmap.CompressFormat compressFormat() {
        return mIsPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }
}
