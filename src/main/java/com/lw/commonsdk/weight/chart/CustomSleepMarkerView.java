/*
 * Draws the tooltip for sleep charts; its text view gets a fixed sleep background and white text
 * once, in the constructor. refreshContent builds a label from the date and data types, but the
 * text view is hidden unless a non-empty content string was set with setContent. For date types 1
 * to 3 the label is a day label followed by that content. The offset rules match the general
 * marker: near the top edge and kept inside the right edge. With no draw override, the base
 * MarkerView draws it at that offset.
 */
package com.lw.commonsdk.weight.chart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lw.commonsdk.R;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.StepsUtil;

import java.text.DecimalFormat;

public class CustomSleepMarkerView extends MarkerView {

    private TextView mTextView;
    private int mStartColor;
    private int mEndColor;

    private int mDateType;
    private int mDataType;
    /**
     * The pattern "0.0" always shows exactly one fraction digit, so 0 km reads "0.0"; it is used
     * only for the step distance.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.0");
    private String mContent;

    /**
     * The background and colour are set only here; refreshContent changes text and visibility but
     * never style.
     */
    public CustomSleepMarkerView(Context context, int dateType, int dataType, int endColor) {
        super(context, R.layout.public_custom_marker_view);
        mTextView = findViewById(R.id.tv_marker);
        mTextView.setBackgroundResource(R.drawable.shape_chart_marker_sleep_25dp);
        mTextView.setTextColor( getResources().getColor(R.color.public_white));
        this.mDateType=dateType;
        this.mDataType=dataType;
        // mEndColor is stored and exposed by getter and setter, but no code in this class draws
        // with it.
        this.mEndColor = endColor;
    }

    public int getEndColor() {
        return mEndColor;
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String marker = "";
        switch (mDateType) {
            case 0:
                switch (mDataType) {

                    // Unlike the general marker, x is shifted by one first: x = 5 gives 6 *
                    // 600,000 = 3,600,000 ms.
                    case 1:
                        // x is the index of a 10-minute sample
                        marker = DateUtil.getHourMinute2((long) (e.getX() + 1) * 10 * 60 * 1000) + " " + StringUtils.getString(R.string.public_pulse) + (int) e.getY();
                        break;
                    case 2:

                        marker = DateUtil.getOnHour((int) e.getX()) + " " + StringUtils.getString(R.string.public_spo_percent) + (int) e.getY() + "%";
                        break;

                    case 5:
                        // Truncated steps are turned into km by StepsUtil.step2Km and written with
                        // one digit, followed by "km".
                        marker = DateUtil.getOnHour((int) e.getX()) + " " + (int) e.getY() + getResources().getString(R.string.public_step) + "," + mDecimalFormat.format(StepsUtil.step2Km((int) e.getY())) + "km";
                        break;
                    case 6:
                        marker = DateUtil.getOnHour((int) e.getX()) + " " + (int) e.getY() + "kcal";
                        break;
                    default:
                        break;
                }

                break;
            // These branches put the content after the day label, so setContent must run before
            // the highlight for the text to be current.
            case 1:

                marker = DateUtil.getWeek2((int) e.getX()) + " "+ getContent();
                break;

            case 2:

                marker = (int)e.getX()+1 + StringUtils.getString(R.string.public_day)    +" " + getContent() ;
                break;

            case 3:

                marker = DateUtil.getDate((int) e.getX() + 1) + " " + getContent();
                break;
            default:
                break;
        }

        // Visibility depends only on content, so even the date type 0 text is hidden while content
        // is null or empty.
        if (StringUtils.isEmpty(getContent())){
            mTextView.setVisibility(View.GONE);
        }else{
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(marker);
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // Draw at the top of the chart (just below the point when it is near the top),
        // and to the left of the point when it is near the right edge
        MPPointF offset = getOffset();
        final Chart chart = getChartView();
        final float width = getWidth();
        final float height = getHeight();


        // A marker that would stick out above the chart is placed 20 px below the entry; otherwise
        // it is lifted to y = 0.
        if (posY <= getHeight()) {
            offset.y = 20;
        } else {
            offset.y = -posY;
        }
        offset.x = -width;
        // The marker moves left of the entry only when its width would run past the chart's right
        // edge.
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
        }

        return offset;
    }


    @Override
    public MPPointF getOffset() {

        // Both coordinates of this centred offset are replaced by getOffsetForDrawingAtPoint.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }



}
