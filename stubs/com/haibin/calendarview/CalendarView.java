// Stand-in for CalendarView (com.haibin): a plain month grid with single or range selection, scheme days and month swipes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * This stub sets no minimum or maximum date or range size, so it never calls any
         * out-of-range callback of either listener, whereas the library calls them for days or
         * ranges outside its limits.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int ROWS = 6;

    private OnCalendarSelectListener mSelectListener;
    private OnCalendarRangeSelectListener mRangeSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private Class<?> mMonthViewClass = MonthView.class;
    private MonthView mMonthView;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private boolean mRangeMode;
    private Calendar mSelected;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    private int mYear;
    private int mMonth;
    private float mDownX;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // XML attributes go only to View here, whereas the library also reads its own calendar
        // attributes from them.
        super(context, attrs);
        mSelected = today();
        mYear = mSelected.getYear();
        mMonth = mSelected.getMonth();
    }

    private static Calendar today() {
        return Calendar.of(java.util.Calendar.getInstance());
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setSelectSingleMode() {
        mRangeMode = false;
        invalidate();
    }

    public void setSelectRangeMode() {
        mRangeMode = true;
        invalidate();
    }

    /**
     * A tap selects one day, as in single mode.
     */
    public void setDefaultMonthViewSelectDay() {
        setSelectSingleMode();
    }

    /**
     * The month view class draws each day; it needs a constructor taking a Context.
     */
    public void setMonthView(Class<?> monthViewClass) {
        mMonthViewClass = monthViewClass;
        mMonthView = null;
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = new HashMap<>(schemes);
        invalidate();
    }

    /**
     * The selected day, carrying its scheme when the scheme map holds one for it.
     */
    public Calendar getSelectedCalendar() {
        return withScheme(mSelected);
    }

    private Calendar withScheme(Calendar day) {
        Calendar scheme = mSchemes.get(day.toString());
        return scheme != null ? scheme : day;
    }

    /**
     * Selects both ends of a range and reports the start, then the end, to the range listener.
     */
    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        mRangeStart = Calendar.of(startYear, startMonth, startDay);
        mRangeEnd = Calendar.of(endYear, endMonth, endDay);
        showMonth(startYear, startMonth);
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(mRangeStart, false);
            mRangeSelectListener.onCalendarRangeSelect(mRangeEnd, true);
        }
    }

    public void scrollToCurrent() {
        Calendar today = today();
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    /**
     * Shows the day's month and selects the day. Once the view is on screen the selection is
     * reported to the select listener; one made while setting up a hidden view is not.
     */
    public void scrollToCalendar(int year, int month, int day) {
        mSelected = Calendar.of(year, month, day);
        showMonth(year, month);
        if (isAttachedToWindow() && mSelectListener != null) {
            mSelectListener.onCalendarSelect(withScheme(mSelected), false);
        }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != mYear || month != mMonth;
        mYear = year;
        mMonth = month;
        invalidate();
        if (changed && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private java.util.Calendar firstOfMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mYear, mMonth - 1, 1);
        return first;
    }

    private boolean isSelected(Calendar day) {
        if (!mRangeMode) {
            return day.equals(mSelected);
        }
        if (mRangeStart == null) {
            return false;
        }
        if (mRangeEnd == null) {
            return day.equals(mRangeStart);
        }
        return day.compareTo(mRangeStart) >= 0 && day.compareTo(mRangeEnd) <= 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cellHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(cellHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMonthView == null) {
            try {
                mMonthView = (MonthView) mMonthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Month view " + mMonthViewClass.getName() + " needs a Context constructor", e);
            }
        }
        java.util.Calendar first = firstOfMonth();
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        for (int day = 1; day <= days; day++) {
            int position = offset + day - 1;
            float left = (position % 7) * cellWidth;
            float top = (position / 7) * cellHeight;
            Calendar calendar = withScheme(Calendar.of(mYear, mMonth, day));
            mMonthView.onDrawDay(canvas, calendar, new RectF(left, top, left + cellWidth, top + cellHeight),
                    mSchemes.containsKey(calendar.toString()), isSelected(calendar));
        }
    }

    /**
     * A horizontal swipe of a quarter of the width turns the month; a tap picks the day under it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float dx = event.getX() - mDownX;
        if (Math.abs(dx) > getWidth() / 4f) {
            java.util.Calendar first = firstOfMonth();
            first.add(java.util.Calendar.MONTH, dx < 0 ? 1 : -1);
            showMonth(first.get(java.util.Calendar.YEAR), first.get(java.util.Calendar.MONTH) + 1);
            return true;
        }
        java.util.Calendar first = firstOfMonth();
        int column = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / (getHeight() / (float) ROWS));
        int day = row * 7 + column - (first.get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
        // Cells before the first day or after the last stay empty and taps on them do nothing,
        // whereas the library by default fills them with the neighbouring months' days and selects
        // those.
        if (day < 1 || day > first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            return true;
        }
        onDayClick(withScheme(Calendar.of(mYear, mMonth, day)));
        return true;
    }

    /**
     * Single mode selects the day. Range mode starts a new range, or ends the open one when the
     * day is not before its start; a click that leaves a whole range is then reported as a select.
     */
    private void onDayClick(Calendar day) {
        mSelected = day;
        if (!mRangeMode) {
            invalidate();
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(day, true);
            }
            return;
        }
        boolean isEnd = mRangeStart != null && mRangeEnd == null && day.compareTo(mRangeStart) >= 0;
        if (isEnd) {
            mRangeEnd = day;
        } else {
            mRangeStart = day;
            mRangeEnd = null;
        }
        invalidate();
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(day, isEnd);
        }
        if (mRangeStart != null && mRangeEnd != null && mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, true);
        }
    }
}
