/*
 * Turns X-axis values into labels; the caller sets the date type, data type, count and time range
 * through setters before the chart draws. getAxisLabel cuts each value to an int and returns text
 * only at set tick positions, and an empty string everywhere else, so only a few labels appear.
 * Most labels come from the list that DateUtil.getChartX returns for the date type. Only date type
 * 0 with data type 4 uses the start and end times.
 */
package com.lw.commonsdk.weight.chart;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.lw.commonsdk.utils.DateUtil;

public class XFormattedValue extends ValueFormatter {

    private int mDataType;
    private int mDateType;
    /**
     * Used only for date type 0: for data type 4 it is the x at which the end-time label is shown,
     * and for other data types a value of 144 hides the label at x = 23.
     */
    private int mCount;
    private long mStartTime;
    private long mEndTime;



    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int dataType) {
        mDataType = dataType;
    }

    public int getDateType() {
        return mDateType;
    }

    public void setDateType(int dateType) {
        mDateType = dateType;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }


    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        switch (getDateType()) {
            case 0:

                // The value is cut to an int, so 0.7 still gets the start time; only x = 0 and x =
                // count get labels, each formatted with pattern 6.
                if (getDataType() == 4) {
                    LogUtils.d("clx", "---------value:" + value + " getCount():" + getCount() + "axis.getAxisMaximum()：" + axis.getAxisMaximum());
                    if ((int) value == 0) {
                        LogUtils.d("clx", "---------value:" + value + "getStartTime():" + getStartTime());
                        return DateUtil.format(getStartTime(), 6);
                    }
                    if ((int) value == getCount()) {
                        LogUtils.d("clx", "---------value:" + value + "getEndTime():" + getEndTime());

                        return DateUtil.format(getEndTime(), 6);
                    }
                    return "";
                } else if (getDataType() == 2) {
                    Log.d("index-DATA_BO", (int) value + "     ");
                    switch ((int) value) {
                        case 0:
                            return DateUtil.getChartX(0).get(0);
                        case 12:
                            return DateUtil.getChartX(0).get(1);
                        case 24:
                            return DateUtil.getChartX(0).get(2);
                        case 36:
                            return DateUtil.getChartX(0).get(3);
                        case 48:
                            return DateUtil.getChartX(0).get(4);
                        default:
                            return "";
                    }

                } else {
                    // Two scales share this switch: 0, 6, 12, 18, 23 for a short axis, and 0, 35,
                    // 71, 107, 143 for a 144-point axis. With count 24, value 23 gives index 4;
                    // with count 144, value 23 gives "" and 143 gives index 4.
                    switch ((int) value) {
                        case 0:
                            return DateUtil.getChartX(0).get(0);
                        case 6:
                        case 35:
                            return DateUtil.getChartX(0).get(1);
                        case 12:
                        case 71:
                            return DateUtil.getChartX(0).get(2);
                        case 18:
                        case 107:
                            return DateUtil.getChartX(0).get(3);
                        case 23:
                            if (getCount() != 144) {
                                return DateUtil.getChartX(0).get(4);
                            }
                            return "";

                        case 143:
                            return DateUtil.getChartX(0).get(4);


                    }
                    return "";
                }
                // every data type returns above

            case 1:
                // Values 0 to 6 are used directly as list indices, one label per point.
                switch ((int) value) {
                    case 0:
                        return DateUtil.getChartX(1).get(0);
                    case 1:
                        return DateUtil.getChartX(1).get(1);
                    case 2:
                        return DateUtil.getChartX(1).get(2);
                    case 3:
                        return DateUtil.getChartX(1).get(3);
                    case 4:
                        return DateUtil.getChartX(1).get(4);
                    case 5:
                        return DateUtil.getChartX(1).get(5);
                    case 6:
                        return DateUtil.getChartX(1).get(6);

                }
                return "";
            case 2:
                // Ticks 7 apart (5, 12, 19, 26) map to indices 0 to 3.
                switch ((int) value) {
                    case 5:
                        return DateUtil.getChartX(2).get(0);
                    case 12:
                        return DateUtil.getChartX(2).get(1);
                    case 19:
                        return DateUtil.getChartX(2).get(2);
                    case 26:
                        return DateUtil.getChartX(2).get(3);

                }
                return "";
            case 3:
                // Values below 12 are cut to an index, so 11.9 reads element 11 of the date type 3
                // list.
                if (value < 12) {
                    return DateUtil.getChartX(3).get((int) value);
                }
                return "";

            default:
                // Unknown date types give no labels.
                return "";
        }

    }
}
