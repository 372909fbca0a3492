// Stand-in for MPAndroidChart's CandleEntry: a high-low range with open and close values.
package com.github.mikephil.charting.data;

/**
 * Values here are fixed once built; MPAndroidChart's CandleEntry also has setters for high, low,
 * open and close.
 */
public class CandleEntry extends Entry {

    private final float mHigh;
    private final float mLow;
    private final float mOpen;
    private final float mClose;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        mHigh = high;
        mLow = low;
        mOpen = open;
        mClose = close;
    }

    public float getHigh() {
        return mHigh;
    }

    public float getLow() {
        return mLow;
    }

    public float getOpen() {
        return mOpen;
    }

    public float getClose() {
        return mClose;
    }

    @Override
    float getLowest() {
        return mLow;
    }

    @Override
    float getHighest() {
        return mHigh;
    }
}
