// Stand-in for MPAndroidChart's AxisBase: an axis's range, labels, grid and line settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import android.graphics.DashPathEffect;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private float mAxisMinimum;
    private float mAxisMaximum;
    private boolean mCustomMinimum;
    private boolean mCustomMaximum;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity;
    private ValueFormatter mValueFormatter = new ValueFormatter() {
    };
    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private DashPathEffect mGridDashPathEffect;

    public void setAxisMinimum(float axisMinimum) {
        mCustomMinimum = true;
        mAxisMinimum = axisMinimum;
    }

    public void setAxisMaximum(float axisMaximum) {
        mCustomMaximum = true;
        mAxisMaximum = axisMaximum;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Sets the range from the data unless a minimum or maximum was set; an empty range is widened
     * by one.
     */
    public void calculate(float dataMinimum, float dataMaximum) {
        if (!mCustomMinimum) {
            mAxisMinimum = dataMinimum;
        }
        if (!mCustomMaximum) {
            mAxisMaximum = dataMaximum;
        }
        if (mAxisMaximum <= mAxisMinimum) {
            if (mCustomMaximum) {
                mAxisMinimum = mAxisMaximum - 1f;
            } else {
                mAxisMaximum = mAxisMinimum + 1f;
            }
        }
    }

    /** Number of labels, kept within 2 to 25; the labels are no longer forced. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    /** With force set, exactly count labels are spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /**
     * The values that get a label: forced labels are spread evenly; otherwise the step is the range
     * over the label count rounded up to 1, 2, 5 or 10 times a power of ten (at least the
     * granularity), and labels sit on its multiples.
     */
    public List<Float> getLabelValues() {
        List<Float> values = new ArrayList<>();
        float range = mAxisMaximum - mAxisMinimum;
        if (mForceLabels) {
            for (int i = 0; i < mLabelCount; i++) {
                values.add(mAxisMinimum + range * i / (mLabelCount - 1));
            }
            return values;
        }
        double raw = range / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = raw / magnitude;
        double step = (digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10) * magnitude;
        step = Math.max(step, mGranularity);
        for (double value = Math.ceil(mAxisMinimum / step) * step; value <= mAxisMaximum + step * 1e-6; value += step) {
            values.add((float) value);
        }
        return values;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        mValueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setDrawLabels(boolean drawLabels) {
        mDrawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        mDrawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        mDrawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setGridColor(int gridColor) {
        mGridColor = gridColor;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** Grid line width in dp. */
    public void setGridLineWidth(float gridLineWidth) {
        mGridLineWidth = gridLineWidth;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setAxisLineColor(int axisLineColor) {
        mAxisLineColor = axisLineColor;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Axis line width in dp. */
    public void setAxisLineWidth(float axisLineWidth) {
        mAxisLineWidth = axisLineWidth;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /** Draws grid lines dashed: lineLength drawn, spaceLength left out, starting at phase (pixels). */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }
}
