package com.lw.module_sport.callback;

import android.graphics.Bitmap;

/**
 * Receives the picture of a sport's charts, null when none is shown.
 */
public interface IChartBitmapCallBack {
    void getChartBitmap(Bitmap bitmap);
}
