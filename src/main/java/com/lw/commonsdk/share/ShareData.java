package com.lw.commonsdk.share;

import android.graphics.Bitmap;

import com.lw.commonsdk.models.SportModel;

/**
 * What a sport's details page hands to the share dialog: the sport and the pictures taken of the
 * page (the visible part, the whole page, the data panel and the charts).
 */
public class ShareData {
    private SportModel sportModel;
    private Bitmap shortImage;
    private Bitmap longImage;
    private Bitmap sportBitmap;
    private Bitmap chartBitmap;

    public ShareData(SportModel sportModel, Bitmap shortImage, Bitmap longImage, Bitmap sportBitmap, Bitmap chartBitmap) {
        this.sportModel = sportModel;
        this.shortImage = shortImage;
        this.longImage = longImage;
        this.sportBitmap = sportBitmap;
        this.chartBitmap = chartBitmap;
    }

    public SportModel getSportModel() {
        return sportModel;
    }

    public Bitmap getShortImage() {
        return shortImage;
    }

    public Bitmap getLongImage() {
        return longImage;
    }

    public Bitmap getSportBitmap() {
        return sportBitmap;
    }

    public Bitmap getChartBitmap() {
        return chartBitmap;
    }
}
