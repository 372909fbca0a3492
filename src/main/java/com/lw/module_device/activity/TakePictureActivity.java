/*
 * Asks for the camera permission, then opens the camera through CameraActivity if it is granted,
 * or shows a toast and closes the screen if not. The on-screen shutter and the watch's callback
 * from SdkManager both call takePicture. mCapturing lets only one capture run at a time, and each
 * JPEG is inserted into MediaStore and written there. onDestroy removes the watch callback.
 */
package com.lw.module_device.activity;

import android.Manifest;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.module_device.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes pictures with the phone's camera, by the shutter on the screen or by the watch's camera
 * button; each picture goes into the phone's pictures.
 */
public class TakePictureActivity extends CameraActivity {

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_take_picture;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_take_picture);
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.iv_shutter).setOnClickListener(view -> takePicture());
        // A denial names the missing permission in a toast and finishes the screen. An error from
        // the request itself is ignored.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                openCamera();
            } else {
                ToastUtils.showLong(getString(R.string.public_permission_tip, getString(R.string.public_permission_camera)));
                finish();
            }
        }, throwable -> {
        });
        // Registered on the shared SdkManager, so it stays in place until onDestroy clears it.
        SdkManager.getInstance().setTakePictureCallback(new Callback() {
            @Override
            public void onClickPicture() {
                takePicture();
            }
        });
    }

    /**
     * Whether a capture is still running; the camera takes no other until it ends.
     */
    private boolean mCapturing;

    private void takePicture() {
        // Ignores the request if the camera is not open yet or a capture is running, for example a
        // watch press during an on-screen shot.
        if (mCamera == null || mCapturing) return;
        mCapturing = true;
        mCamera.takePicture(null, null, (data, camera) -> {
            savePicture(data);
            // The preview restarts before the flag clears, so the next shot starts on a live
            // preview.
            camera.startPreview();
            mCapturing = false;
        });
    }

    /**
     * Writes the JPEG into the phone's pictures.
     */
    private void savePicture(byte[] data) {
        ContentValues values = new ContentValues();
        // The name is IMG_, then the current time in milliseconds, then .jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null URI leaves the stream null. try-with-resources skips closing a null resource, and
        // the check below reports the failure.
        try (OutputStream outputStream = uri == null ? null : getContentResolver().openOutputStream(uri)) {
            if (outputStream == null) {
                ToastUtils.showLong(R.string.public_picture_save_fail);
                return;
            }
            // The bytes are written as received, and the try block closes the stream.
            outputStream.write(data);
            ToastUtils.showLong(R.string.public_picture_saved);
        } catch (IOException e) {
            ToastUtils.showLong(R.string.public_picture_save_fail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the callback so watch presses no longer reach this closed activity.
        SdkManager.getInstance().setTakePictureCallback(null);
    }
}
