// Stand-in for MPAndroidChart's IBarDataSet: what a bar chart's data holds.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {

    List<BarEntry> getValues();
}
