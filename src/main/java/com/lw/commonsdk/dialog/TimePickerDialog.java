/*
 * Builds one wheel for each flagged calendar field inside the shared wheel layout. For each field
 * it remembers the wheel and the value its first item stands for, so that OK can turn each wheel
 * position back into a calendar value. Fields are handled in the fixed order of FIELDS, which is
 * also the order used for flags and labels, and only the first shown wheel takes its length from
 * count. The picked time starts from a copy of the given time, so hidden fields and the time zone
 * come from it.
 */
package com.lw.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lw.commonsdk.R;
import com.lw.commonsdk.interfaces.Callback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A date and time picker. The six flags show (1) or hide (0) the wheels of year, month, day, hour,
 * minute and second, each followed by its label. count is the number of items of the first wheel
 * shown: the years up to next year, or the hours of a day. OK hands the picked time in
 * milliseconds to the callback's renderStarEndTime; hidden fields keep the given time's values.
 */
public class TimePickerDialog extends Dialog {
    /**
     * The order matters: flags and labels are read by the same index, and the OK handler looks up
     * the day wheel at index 2.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final String mTitle;
    private final Calendar mTime;
    private final int mCount;
    private final List<Integer> mFlags;
    private final List<String> mLabels;
    private Callback mCallback;

    public TimePickerDialog(Context context, String title, Calendar time, int type, int count, List<Integer> flags, List<String> labels) {
        super(context);
        mTitle = title;
        // The time is cloned, so later changes to the caller's Calendar move neither the preset
        // wheels nor the result.
        mTime = (Calendar) time.clone();
        mCount = count;
        // Flags are read for all six fields, so the list needs six entries; labels are read only
        // for the shown ones.
        mFlags = new ArrayList<>(flags);
        mLabels = new ArrayList<>(labels);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_wheel);
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        LinearLayout wheels = findViewById(R.id.ll_wheel);
        WheelView[] wheelViews = new WheelView[FIELDS.length];
        int[] firstValues = new int[FIELDS.length];
        // Stays true until a wheel has been added, so count only shapes whichever shown field
        // comes first; with both year and hour shown, the hour wheel gets all 24 hours.
        boolean first = true;
        for (int i = 0; i < FIELDS.length; i++) {
            if (mFlags.get(i) != 1) {
                continue;
            }
            int from;
            int to;
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    // The year wheel always ends at next year, so count 3 gives last year, this
                    // year and next year; a year wheel that is not first covers 100 years.
                    to = Calendar.getInstance().get(Calendar.YEAR) + 1;
                    from = to - (first ? mCount : 100) + 1;
                    break;
                case Calendar.MONTH:
                    from = 0;
                    to = 11;
                    break;
                case Calendar.DAY_OF_MONTH:
                    from = 1;
                    to = 31;
                    break;
                case Calendar.HOUR_OF_DAY:
                    from = 0;
                    // For example, count 12 gives the items 00 to 11.
                    to = (first ? mCount : 24) - 1;
                    break;
                // Minute and second both run from 0 to 59.
                default:
                    from = 0;
                    to = 59;
                    break;
            }
            List<String> items = new ArrayList<>();
            for (int value = from; value <= to; value++) {
                // Calendar months are 0-based, so item 0 reads 01; every other field shows its own
                // value, zero-padded below ten except the year.
                int shown = FIELDS[i] == Calendar.MONTH ? value + 1 : value;
                items.add((shown < 10 && FIELDS[i] != Calendar.YEAR ? "0" + shown : String.valueOf(shown)) + mLabels.get(i));
            }
            WheelView wheelView = new WheelView(getContext());
            wheelView.setAdapter(new ArrayWheelAdapter<>(items));
            wheelView.setCyclic(false);
            // The given time's value becomes an item index and is clamped, so a year outside the
            // wheel's range selects the first or last item instead of failing.
            wheelView.setCurrentItem(Math.max(0, Math.min(items.size() - 1, mTime.get(FIELDS[i]) - from)));
            wheels.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            wheelViews[i] = wheelView;
            // Kept so that OK can add the wheel's index back onto the field's first value.
            firstValues[i] = from;
            first = false;
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            Calendar picked = (Calendar) mTime.clone();
            picked.set(Calendar.MILLISECOND, 0);
            // The day goes to 1 before the month and year are set, so that a given day such as 31
            // cannot roll a shorter picked month into the next one; the real day is applied at the
            // end.
            picked.set(Calendar.DAY_OF_MONTH, 1);
            for (int i = 0; i < FIELDS.length; i++) {
                if (wheelViews[i] != null) {
                    if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                        continue;
                    }
                    picked.set(FIELDS[i], firstValues[i] + wheelViews[i].getCurrentItem());
                }
            }
            // the day is set last, within the length of the picked month
            int dayIndex = 2;
            int day = wheelViews[dayIndex] != null ? firstValues[dayIndex] + wheelViews[dayIndex].getCurrentItem() : mTime.get(Calendar.DAY_OF_MONTH);
            // Clamped to the picked month's length, so day 31 with April picked becomes 30, and
            // day 29 in a non-leap February becomes 28.
            picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (mCallback != null) {
                mCallback.renderStarEndTime(picked.getTimeInMillis());
            }
        });
    }
}
