// Stand-in for CalendarView's RangeMonthView: a month view that draws a selected range as one band across its days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

public class RangeMonthView extends MonthView {

    public RangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDrawSelected(Canvas canvas, RectF cell, float radius) {
        canvas.drawRect(cell.left, cell.centerY() - radius, cell.right, cell.centerY() + radius, mSelectedPaint);
    }
}
