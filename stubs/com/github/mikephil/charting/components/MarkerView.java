// Stand-in for MPAndroidChart's MarkerView: a layout drawn by the chart at the selected value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    private Chart<?> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(Chart<?> chart) {
        mChart = chart;
    }

    public Chart<?> getChartView() {
        return mChart;
    }

    /** Offset of the marker's top left corner from the point; by default the corner sits on it. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** The offset, moved so that the marker stays inside the chart. */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        if (posX + offset.x < 0) {
            offset.x = -posX;
        } else if (mChart != null && posX + offset.x + getWidth() > mChart.getWidth()) {
            offset.x = mChart.getWidth() - posX - getWidth();
        }
        if (posY + offset.y < 0) {
            offset.y = -posY;
        } else if (mChart != null && posY + offset.y + getHeight() > mChart.getHeight()) {
            offset.y = mChart.getHeight() - posY - getHeight();
        }
        return offset;
    }

    /** Called before each draw with the selected entry; measures and lays the marker out anew. */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker at its offset from the point (posX, posY). */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
