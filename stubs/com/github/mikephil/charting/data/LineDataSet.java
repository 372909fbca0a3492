// Stand-in for MPAndroidChart's LineDataSet: a line with its curve mode, width, circles and fill.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    /**
     * Only two modes; the library's Mode also has STEPPED and HORIZONTAL_BEZIER.
     */
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    /**
     * The default is 1 dp here; the library's default is 2.5 dp.
     */
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private int mCircleColor = 0xFF8CEAFF;
    /**
     * The default is 4 dp here; the library's default is 8 dp.
     */
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /** Line width in dp. */
    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean drawCircles) {
        mDrawCircles = drawCircles;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** Circle radius in dp. */
    public void setCircleRadius(float circleRadius) {
        mCircleRadius = circleRadius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        mDrawCircleHole = drawCircleHole;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawFilled(boolean drawFilled) {
        mDrawFilled = drawFilled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    /** Drawable that fills the area under the line; without one the line colour is used. */
    public void setFillDrawable(Drawable fillDrawable) {
        mFillDrawable = fillDrawable;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }
}
