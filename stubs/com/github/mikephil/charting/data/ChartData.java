// Stand-in for MPAndroidChart's ChartData: the data sets of a chart and the bounds of their entries.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected final List<T> mDataSets = new ArrayList<>();

    public ChartData() {
    }

    public ChartData(List<T> dataSets) {
        mDataSets.addAll(dataSets);
    }

    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (T dataSet : mDataSets) {
            count += dataSet.getValues().size();
        }
        return count;
    }

    public float getXMin() {
        // Rescans every entry on each call; the library caches its bounds and refreshes them only
        // when sets are added or notifyDataChanged is called.
        float min = Float.MAX_VALUE;
        for (T dataSet : mDataSets) {
            for (Entry entry : dataSet.getValues()) {
                min = Math.min(min, entry.getX());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T dataSet : mDataSets) {
            for (Entry entry : dataSet.getValues()) {
                max = Math.max(max, entry.getX());
            }
        }
        return max;
    }

    /** Lowest y any entry reaches (a candle's low, a bar's base). */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T dataSet : mDataSets) {
            for (Entry entry : dataSet.getValues()) {
                min = Math.min(min, entry.getLowest());
            }
        }
        return min;
    }

    /** Highest y any entry reaches (a candle's high). */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T dataSet : mDataSets) {
            for (Entry entry : dataSet.getValues()) {
                max = Math.max(max, entry.getHighest());
            }
        }
        return max;
    }
}
