// Stand-in for MPAndroidChart's LineChart: draws straight or curved lines, their fill and circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet dataSet : mData.getDataSets()) {
            List<Entry> values = dataSet.getValues();
            if (values.isEmpty()) {
                continue;
            }
            Path line = new Path();
            float previousX = toPixelX(values.get(0).getX());
            float previousY = toPixelY(values.get(0).getY());
            line.moveTo(previousX, previousY);
            for (int i = 1; i < values.size(); i++) {
                float x = toPixelX(values.get(i).getX());
                float y = toPixelY(values.get(i).getY());
                if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float middleX = (previousX + x) / 2f;
                    // Both control points sit midway between the two points; the library's cubic
                    // mode derives them from the neighbouring points and the set's cubic
                    // intensity.
                    line.cubicTo(middleX, previousY, middleX, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                previousX = x;
                previousY = y;
            }
            if (dataSet.isDrawFilledEnabled()) {
                drawFill(canvas, dataSet, line, toPixelX(values.get(0).getX()), previousX);
            }
            mLinePaint.setPathEffect(null);
            mLinePaint.setColor(dataSet.getColor(0));
            mLinePaint.setStrokeWidth(dataSet.getLineWidth() * mDensity);
            canvas.drawPath(line, mLinePaint);
            if (dataSet.isDrawCirclesEnabled() && dataSet.getCircleRadius() > 0) {
                drawCircles(canvas, dataSet);
            }
        }
    }

    /** Fills under the line down to the bottom, with the fill drawable or the line colour. */
    private void drawFill(Canvas canvas, LineDataSet dataSet, Path line, float firstX, float lastX) {
        Path fill = new Path(line);
        // The fill always ends at the bottom of the content area; the library's default fill
        // formatter ends it at the y axis minimum, or at zero when the data crosses zero.
        fill.lineTo(lastX, mContent.bottom);
        fill.lineTo(firstX, mContent.bottom);
        fill.close();
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            int saveId = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(saveId);
        } else {
            mFillPaint.setShader(null);
            // Uses the line's first colour at a fixed alpha of 85; the library uses the set's own
            // fill colour and fill alpha.
            mFillPaint.setColor(dataSet.getColor(0));
            mFillPaint.setAlpha(85);
            canvas.drawPath(fill, mFillPaint);
        }
    }

    private void drawCircles(Canvas canvas, LineDataSet dataSet) {
        float radius = dataSet.getCircleRadius() * mDensity;
        mFillPaint.setShader(null);
        for (Entry entry : dataSet.getValues()) {
            float x = toPixelX(entry.getX());
            float y = toPixelY(entry.getY());
            mFillPaint.setColor(dataSet.getCircleColor());
            canvas.drawCircle(x, y, radius, mFillPaint);
            if (dataSet.isDrawCircleHoleEnabled()) {
                mFillPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2f, mFillPaint);
            }
        }
    }
}
