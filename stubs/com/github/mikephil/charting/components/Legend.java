// Stand-in for MPAndroidChart's Legend: the legend's settings and the forms a data set can show in it.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, CIRCLE
    }
}
