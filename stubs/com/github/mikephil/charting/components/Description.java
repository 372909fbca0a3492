// Stand-in for MPAndroidChart's Description: the settings of the chart's description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
