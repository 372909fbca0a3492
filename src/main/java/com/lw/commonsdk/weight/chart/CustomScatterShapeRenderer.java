package com.lw.commonsdk.weight.chart;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

/**
 * Draws each scatter point of a range chart as a short round bar as wide as the range bars of the
 * period: wide for the 7 days of a week and the 12 months of a year, narrow for the days of a
 * month.
 */
public class CustomScatterShapeRenderer implements IShapeRenderer {
    private int mDateType;

    public void setDateType(int dateType) {
        mDateType = dateType;
    }

    @Override
    public void renderShape(Canvas canvas, ScatterDataSet dataSet, float posX, float posY, Paint renderPaint) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        float width = (mDateType == 2 ? 4 : 10) * density;
        float height = 4 * density;
        renderPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(posX - width / 2, posY - height / 2, posX + width / 2, posY + height / 2, height / 2, height / 2, renderPaint);
    }
}
