// Stand-in for MPAndroidChart's CombinedData: candle and scatter data drawn in one chart.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private ScatterData mScatterData;
    private CandleData mCandleData;

    public void setData(ScatterData data) {
        mScatterData = data;
        collect();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        collect();
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    /** The combined sets are the candle sets, then the scatter sets, in drawing order. */
    private void collect() {
        mDataSets.clear();
        if (mCandleData != null) {
            mDataSets.addAll(mCandleData.getDataSets());
        }
        if (mScatterData != null) {
            mDataSets.addAll(mScatterData.getDataSets());
        }
    }
}
