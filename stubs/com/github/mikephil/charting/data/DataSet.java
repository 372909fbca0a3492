// Stand-in for MPAndroidChart's DataSet: the entries of one series with its colours and display settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.Legend;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {

    private List<E> mValues;
    private final List<Integer> mColors = new ArrayList<>();
    private boolean mHighlightEnabled = true;
    private boolean mDrawHighlightIndicators = true;
    private int mHighLightColor = 0xFFFFBB73;
    // Kept for the legend and the values written at the entries, which the plain chart does not draw.
    private final String mLabel;
    private boolean mDrawValues = true;
    private float mValueTextSize = 10f;
    private Legend.LegendForm mForm = Legend.LegendForm.SQUARE;
    private float mFormSize = 8f;

    public DataSet(List<E> values, String label) {
        mValues = values;
        mLabel = label;
        mColors.add(0xFF8CEAFF);
    }

    public List<E> getValues() {
        return mValues;
    }

    public void setValues(List<E> values) {
        mValues = values;
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int color : colors) {
            mColors.add(color);
        }
    }

    public void setColor(int color) {
        setColors(color);
    }

    /** Colours repeat when there are fewer colours than entries (or stack values). */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setDrawValues(boolean drawValues) {
        mDrawValues = drawValues;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        mHighlightEnabled = highlightEnabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    /** Whether the cross lines through a selected point are drawn. */
    public void setDrawHighlightIndicators(boolean drawHighlightIndicators) {
        mDrawHighlightIndicators = drawHighlightIndicators;
    }

    public boolean isDrawHighlightIndicators() {
        return mDrawHighlightIndicators;
    }

    public void setHighLightColor(int highLightColor) {
        mHighLightColor = highLightColor;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setValueTextSize(float valueTextSize) {
        mValueTextSize = valueTextSize;
    }

    public void setForm(Legend.LegendForm form) {
        mForm = form;
    }

    public void setFormSize(float formSize) {
        mFormSize = formSize;
    }
}
