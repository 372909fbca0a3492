// Stand-in for MPAndroidChart's ScatterChart: draws each value as a shape.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

public class ScatterChart extends Chart<ScatterData> {

    /**
     * Only two shapes; the library's enum also has triangle, cross, X and chevron shapes.
     */
    public enum ScatterShape {
        SQUARE, CIRCLE
    }

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ScatterDataSet dataSet : mData.getDataSets()) {
            drawScatterDataSet(canvas, dataSet);
        }
    }
}
