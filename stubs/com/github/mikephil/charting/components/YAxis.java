// Stand-in for MPAndroidChart's YAxis: a vertical axis, left or right of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean mDrawTopYLabelEntry = true;

    /** Whether the label at the top of the axis is drawn. */
    public void setDrawTopYLabelEntry(boolean drawTopYLabelEntry) {
        mDrawTopYLabelEntry = drawTopYLabelEntry;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }
}
