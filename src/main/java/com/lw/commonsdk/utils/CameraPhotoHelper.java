package com.lw.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 拍照和裁剪: where the camera writes its photo, and cropping a picture with uCrop.
 */
public class CameraPhotoHelper {

    /**
     * The file the camera writes the photo to. It lives in the code cache, which a screen clears
     * before taking a new photo.
     */
    public static File getThumbUri(Context context) {
        return new File(context.getCodeCacheDir(), "thumb.jpg");
    }

    /**
     * Opens the crop of a picture; the result comes back to the activity under UCrop.REQUEST_CROP,
     * with the cropped picture's Uri in UCrop.getOutput.
     *
     * @param width             largest width of the cropped picture
     * @param height            largest height of the cropped picture
     * @param isFixedAspectRatio true to crop to width:height, false to keep the picture's own
     *                          proportions
     */
    public static void cropImage(Activity activity, Uri sourceUri, int width, int height, boolean isFixedAspectRatio) {
        File outFile = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(outFile)).withMaxResultSize(width, height);
        if (isFixedAspectRatio) {
            uCrop = uCrop.withAspectRatio(width, height);
        }
        uCrop.start(activity);
    }
}
