// Stand-in for MPAndroidChart's BarEntry: a bar, plain or stacked from several values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] mYValues;

    public BarEntry(float x, float y) {
        super(x, y);
        mYValues = null;
    }

    /**
     * A stacked bar; its y is the sum of the values.
     */
    public BarEntry(float x, float[] values) {
        super(x, sum(values));
        mYValues = values;
    }

    private static float sum(float[] values) {
        float sum = 0;
        for (float value : values) {
            sum += value;
        }
        return sum;
    }

    /** The stacked values, or null for a plain bar. */
    public float[] getYVals() {
        return mYValues;
    }

    @Override
    float getLowest() {
        return Math.min(0, getY());
    }
}
