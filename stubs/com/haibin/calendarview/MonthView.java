// Stand-in for CalendarView's month view: draws one day cell of the month grid (selection circle, scheme dot, day number).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class MonthView extends View {

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthView(Context context) {
        super(context);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mSelectedPaint.setColor(0xFF3E8EF7);
    }

    /**
     * Draws one day; selected days get a filled circle and white text, scheme days a dot in their
     * scheme colour under the number.
     */
    protected void onDrawDay(Canvas canvas, Calendar calendar, RectF cell, boolean hasScheme, boolean isSelected) {
        float radius = Math.min(cell.width(), cell.height()) * 0.4f;
        if (isSelected) {
            onDrawSelected(canvas, cell, radius);
        }
        if (hasScheme) {
            mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : Color.RED);
            canvas.drawCircle(cell.centerX(), cell.centerY() + radius * 0.7f, radius * 0.12f, mSchemePaint);
        }
        mTextPaint.setColor(isSelected ? Color.WHITE : Color.DKGRAY);
        float baseline = cell.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(calendar.getDay()), cell.centerX(), baseline, mTextPaint);
    }

    protected void onDrawSelected(Canvas canvas, RectF cell, float radius) {
        canvas.drawCircle(cell.centerX(), cell.centerY(), radius, mSelectedPaint);
    }
}
