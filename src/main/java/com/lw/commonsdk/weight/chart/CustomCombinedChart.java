package com.lw.commonsdk.weight.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

/**
 * The range chart (candles with a scatter point each) of the heart rate and SpO2 pages, declared
 * by this name in their layouts.
 */
public class CustomCombinedChart extends CombinedChart {

    public CustomCombinedChart(Context context) {
        super(context);
    }

    public CustomCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
