package com.lw.module_device.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.module_device.R;

import java.io.IOException;

/**
 * A screen showing the preview of the phone's camera on its surface_view; the camera is released
 * when the screen closes.
 */
public abstract class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    protected Camera mCamera;
    private SurfaceHolder mSurfaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
    }

    /**
     * Opens the camera facing back and shows its preview; without one the screen finishes.
     */
    protected boolean openCamera() {
        mCamera = Camera.open();
        if (mCamera == null) {
            // no camera facing back
            finish();
            return false;
        }
        startPreview();
        return true;
    }

    private void startPreview() {
        if (mCamera == null || mSurfaceHolder == null) return;
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            LogUtils.d("preview failed: " + e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mCamera != null) mCamera.stopPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }
}
