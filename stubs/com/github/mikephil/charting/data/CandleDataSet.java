// Stand-in for MPAndroidChart's CandleDataSet: candles with rising, falling and neutral colours and a gap between them.
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {

    private final int mIncreasingColor = 0xFF4CAF50;
    private int mDecreasingColor = 0xFFF44336;
    private float mBarSpace = 0.1f;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    /** Colour of candles that close above their open. */
    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    /** Colour of candles that close below their open. */
    public void setDecreasingColor(int decreasingColor) {
        mDecreasingColor = decreasingColor;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    /** Space left free on each side of a candle, as a part of one x step (0 to 0.45). */
    public void setBarSpace(float barSpace) {
        mBarSpace = Math.max(0f, Math.min(0.45f, barSpace));
    }

    public float getBarSpace() {
        return mBarSpace;
    }
}
