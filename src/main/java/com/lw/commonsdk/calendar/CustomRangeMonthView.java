package com.lw.commonsdk.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.haibin.calendarview.RangeMonthView;

/**
 * The month view of week selection: the selected days are joined into one band with round ends.
 */
public class CustomRangeMonthView extends RangeMonthView {

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDrawSelected(Canvas canvas, RectF cell, float radius) {
        canvas.drawRoundRect(cell.left, cell.centerY() - radius, cell.right, cell.centerY() + radius, radius, radius, mSelectedPaint);
    }
}
