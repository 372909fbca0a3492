// Stand-in for MPAndroidChart's BarChart: draws plain and stacked bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends Chart<BarData> {

    // Kept but not drawn by this plain chart, as every caller turns them off or hides the values.
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        mDrawValueAboveBar = drawValueAboveBar;
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        mDrawBarShadow = drawBarShadow;
    }

    /** Widens the x range by half a bar on both sides, so the outer bars are not cut. */
    public void setFitBars(boolean fitBars) {
        mFitBars = fitBars;
    }

    @Override
    protected float getXPadding() {
        return mFitBars ? mData.getBarWidth() / 2f : 0f;
    }

    private RectF barBounds(BarEntry entry, float from, float to) {
        float half = mData.getBarWidth() / 2f;
        return new RectF(toPixelX(entry.getX() - half), toPixelY(Math.max(from, to)),
                toPixelX(entry.getX() + half), toPixelY(Math.min(from, to)));
    }

    /** Stacked values are drawn from the bottom up, each in the next colour of the data set. */
    @Override
    protected void drawData(Canvas canvas) {
        mFillPaint.setShader(null);
        for (BarDataSet dataSet : mData.getDataSets()) {
            for (int i = 0; i < dataSet.getValues().size(); i++) {
                BarEntry entry = dataSet.getValues().get(i);
                float[] values = entry.getYVals();
                if (values == null) {
                    mFillPaint.setColor(dataSet.getColor(i));
                    drawBar(canvas, barBounds(entry, 0, entry.getY()), mFillPaint);
                    continue;
                }
                float base = 0;
                for (int k = 0; k < values.length; k++) {
                    mFillPaint.setColor(dataSet.getColor(k));
                    drawBar(canvas, barBounds(entry, base, base + values[k]), mFillPaint);
                    base += values[k];
                }
            }
        }
    }

    /** Draws one bar (or one part of a stacked bar). */
    protected void drawBar(Canvas canvas, RectF bar, Paint paint) {
        canvas.drawRect(bar, paint);
    }

    /** Darkens the selected bar by the data set's highlight alpha. */
    @Override
    protected void drawHighlighted(Canvas canvas, DataSet<? extends Entry> dataSet, Entry entry) {
        BarDataSet barDataSet = (BarDataSet) dataSet;
        mFillPaint.setShader(null);
        mFillPaint.setColor(Color.BLACK);
        mFillPaint.setAlpha(barDataSet.getHighLightAlpha());
        canvas.drawRect(barBounds((BarEntry) entry, 0, entry.getY()), mFillPaint);
    }
}
