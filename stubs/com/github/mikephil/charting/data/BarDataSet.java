// Stand-in for MPAndroidChart's BarDataSet: bars with stack labels and a highlight overlay alpha.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private String[] mStackLabels = new String[0];
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setStackLabels(String[] stackLabels) {
        mStackLabels = stackLabels;
    }

    /** Alpha (0 to 255) of the dark overlay on a selected bar; 0 draws none. */
    public void setHighLightAlpha(int highLightAlpha) {
        mHighLightAlpha = highLightAlpha;
    }

    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }
}
