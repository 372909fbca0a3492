// Stand-in for MPAndroidChart's IShapeRenderer: draws one scatter point in place of the data set's shape.
package com.github.mikephil.charting.renderer.scatter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.ScatterDataSet;

public interface IShapeRenderer {

    /**
     * Draws the point at (posX, posY) in pixels; renderPaint carries the entry's colour.
     */
    void renderShape(Canvas canvas, ScatterDataSet dataSet, float posX, float posY, Paint renderPaint);
}
