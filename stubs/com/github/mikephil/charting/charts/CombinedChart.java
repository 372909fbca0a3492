// Stand-in for MPAndroidChart's CombinedChart: draws candle data, then scatter data over it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.ScatterDataSet;

public class CombinedChart extends Chart<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Only candle and scatter data are drawn, candles first; the library's CombinedChart also
        // draws bar, bubble and line data and lets setDrawOrder pick the order.
        if (mData.getCandleData() != null) {
            for (CandleDataSet dataSet : mData.getCandleData().getDataSets()) {
                drawCandleDataSet(canvas, dataSet);
            }
        }
        if (mData.getScatterData() != null) {
            for (ScatterDataSet dataSet : mData.getScatterData().getDataSets()) {
                drawScatterDataSet(canvas, dataSet);
            }
        }
    }
}
