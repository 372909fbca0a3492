package com.lw.module_device.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lw.commonsdk.C;
import com.lw.commonsdk.core.RouterHub;
import com.lw.module_device.R;

/**
 * Reads the watch's QR code from the camera's preview; a code read ends the screen with
 * C.RC_SCAN, on which the connect screen searches for watches.
 */
@Route(path = RouterHub.DEVICE_SCAN)
public class DeviceScanActivity extends CameraActivity implements Camera.PreviewCallback {

    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_scan;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_scan_code);
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        // the callers have asked for the camera
        if (openCamera()) {
            mCamera.setPreviewCallback(this);
        }
    }

    /**
     * Looks for a QR code in the frame (its brightness is the first width × height bytes).
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource frame = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            mReader.decode(new BinaryBitmap(new HybridBinarizer(frame)));
        } catch (ReaderException e) {
            // no code in this frame: the next one is read
            return;
        }
        camera.setPreviewCallback(null);
        setResult(C.RC_SCAN);
        finish();
    }
}
