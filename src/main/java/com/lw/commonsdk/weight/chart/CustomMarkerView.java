/*
 * Draws the tooltip that an MPAndroidChart chart shows over a highlighted entry. refreshContent
 * builds the text in two steps: the date type chooses how the entry's x becomes a time or day
 * label, and the data type chooses how y is written and which background is used. A non-empty
 * string from setContent replaces the built text. getOffsetForDrawingAtPoint keeps the marker near
 * the top edge and inside the right edge. draw then paints a vertical line from the entry to the
 * marker's middle, moves the canvas and renders the laid-out view there.
 */
package com.lw.commonsdk.weight.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lw.commonsdk.R;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class CustomMarkerView extends MarkerView {

    private TextView mTextView;


    private int mDateType;
    private int mDataType;
    /**
     * Set up in the constructor with no grouping separators and FLOOR rounding, so digits are cut
     * off rather than rounded; only the data type 11 branches format with it.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat();

    /**
     * Read on every draw call as the gradient's end colour and the paint colour, so a change
     * through the setter shows on the next redraw.
     */
    private int mEndColor;


    /**
     * When null or empty, refreshContent shows the text it builds; otherwise this string is shown
     * as is, whatever the entry.
     */
    private String mContent;

    /**
     * Indexed by the entry's x only for date type 0 with data type 12; it must be set and hold an
     * element at every x that can be highlighted, or get throws.
     */
    private List<Long> weightTime;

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

    /**
     * The layout must be inflated by super before findViewById can find the text view.
     */
    public CustomMarkerView(Context context, int dateType, int dataType, int endColor) {
        super(context, R.layout.public_custom_marker_view);
        mDecimalFormat.setGroupingSize(0);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);

        // Data type 11 is the only case that formats with mDecimalFormat, and it gets two digits:
        // 3.456 is written "3.45" because FLOOR drops the third digit.
        if (dataType != 11) {
            mDecimalFormat.setMaximumFractionDigits(1);
        } else {
            mDecimalFormat.setMaximumFractionDigits(2);

        }
        mTextView = findViewById(R.id.tv_marker);

        this.mDateType = dateType;
        this.mDataType = dataType;
        this.mEndColor = endColor;
    }

    public void setWeightTime(List<Long> weightTime) {
        this.weightTime = weightTime;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Stays empty for any date and data type pair with no branch below; the marker is then
        // blank unless content is set.
        String marker = "";
        // Date type 0 passes x to DateUtil.getOnHour or another DateUtil helper, 1 passes x to
        // getWeek2, 2 prints x+1 before the day string, and 3 passes x+1 to getDate.
        switch (mDateType) {
            case 0:
                switch (mDataType) {
                    case 8:
                        // y is cast to long and written by getMinuteSecond, then followed by "/"
                        // and the user's distance label.
                        marker = DateUtil.getOnHour((int) e.getX()) + " " + StringUtils.getString(R.string.public_pace) +DateUtil.getMinuteSecond((long) e.getY())+"/"+ SharedPreferencesUtil.getInstance().getLabelDistance();
                        break;
                    // The cast to long comes before the multiplications, so the product is
                    // computed in long: x = 15 gives 15 * 600,000 = 9,000,000 ms for
                    // getHourMinute2.
                    case 1:
                        // x is the index of a 10-minute sample
                        marker = DateUtil.getHourMinute2((long) (e.getX()) * 10 * 60 * 1000) + " " + StringUtils.getString(R.string.public_pulse) + (int) e.getY();
                        break;
                    case 2:

                        marker = DateUtil.getOnHour((int) e.getX()) + " " + StringUtils.getString(R.string.public_spo_percent) + (int) e.getY() + "%";
                        break;
                    case 7:

                        marker = DateUtil.getOnHour((int) e.getX()) + " " + StringUtils.getString(R.string.public_steps_rate) + (int) e.getY() + "step/min";
                        break;
                    case 5:

                        marker = DateUtil.getOnHour((int) e.getX()) + " " + (int) e.getY() + getResources().getString(R.string.public_step);
                        break;
                    case 11:
                        // Distance uses the FLOOR format plus the distance label from preferences,
                        // e.g. y = 2.5 gives "2.5" followed by that label.
                        marker = DateUtil.getOnHour((int) e.getX()) + " " + mDecimalFormat.format(e.getY()) + SharedPreferencesUtil.getInstance().getLabelDistance();
                        break;
                    case 12:
                        // y is appended as a raw float, so 70 is written "70.0" and not through
                        // mDecimalFormat.
                        marker = DateUtil.format(weightTime.get((int) e.getX()), 6) + " " + StringUtils.getString(R.string.public_weight)+": " +  e.getY()
                                +SharedPreferencesUtil.getInstance().getLabelWeight() ;
                        break;
                    case 6:
                        // At 1 or more, y is cut to an int with "kcal" and no space; between 0 and
                        // 1 it reads "<1 kcal"; 0 or below reads "0 kcal". For example, y = 0.4
                        // gives "<1 kcal".
                        marker = DateUtil.getOnHour((int) e.getX()) + " " + (e.getY() >= 1 ? (int) e.getY() + "kcal" : (e.getY() > 0 ? "<1" : "0") + " kcal");
                        break;
                    default:
                        break;
                }

                break;
            case 1:
                switch (mDataType) {

                    case 1:
                        marker = DateUtil.getWeek2((int) e.getX()) + " " + StringUtils.getString(R.string.public_average_heart_rate)
                                + (int) e.getY() + "bpm";
                        break;
                    case 2:
                        marker = DateUtil.getWeek2((int) e.getX()) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) e.getY() + "%";
                        break;
                    case 5:
                        marker = DateUtil.getWeek2((int) e.getX()) + " " + (int) e.getY() + getResources().getString(R.string.public_step);
                        break;
                    case 11:
                        marker = DateUtil.getWeek2((int) e.getX()) + " " + mDecimalFormat.format(e.getY()) + SharedPreferencesUtil.getInstance().getLabelDistance();
                        break;
                    case 12:

                        marker = DateUtil.getWeek2((int) e.getX()) + " " + StringUtils.getString(R.string.public_weight_avg)+": "+   e.getY()+SharedPreferencesUtil.getInstance().getLabelWeight() ;
                        break;
                    case 6:
                        marker = DateUtil.getWeek2((int) e.getX()) + " " + (e.getY() >= 1 ? (int) e.getY() + "kcal" : (e.getY() > 0 ? "<1" : "0") + " kcal");
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (mDataType) {

                    case 1:
                        // The int addition runs before the string join because + groups left to
                        // right, so x = 4 starts the text with "5" and then the day string.
                        marker = (int)e.getX()+1 + StringUtils.getString(R.string.public_day) + " " + StringUtils.getString(R.string.public_average_heart_rate)
                                + (int) e.getY() + "bpm";
                        break;
                    case 2:
                        marker = (int)e.getX()+1 + StringUtils.getString(R.string.public_day)+" " + StringUtils.getString(R.string.public_avg_spo) + (int) e.getY() + "%";
                        break;
                    case 5:
                        marker = (int)e.getX()+1 + StringUtils.getString(R.string.public_day) + " " + (int) e.getY() + getResources().getString(R.string.public_step);
                        break;
                    case 11:
                        marker = (int)e.getX()+1 + StringUtils.getString(R.string.public_day)  +" "   +  mDecimalFormat.format(e.getY()) +SharedPreferencesUtil.getInstance().getLabelDistance() ;
                        break;
                    case 12:

                        marker = (int)e.getX()+1 + StringUtils.getString(R.string.public_day) +" " + StringUtils.getString(R.string.public_weight_avg)+": "+   e.getY()+SharedPreferencesUtil.getInstance().getLabelWeight() ;



                        break;
                    case 6:
                        marker = (int)e.getX()+1 + StringUtils.getString(R.string.public_day) + " " + (e.getY() >= 1 ? (int) e.getY() + "kcal" : (e.getY() > 0 ? "<1" : "0") + " kcal");
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (mDataType) {

                    case 1:
                        // Unlike date type 1, x is shifted by one first, so the first entry (x =
                        // 0) is passed to getDate as 1.
                        marker = DateUtil.getDate((int) e.getX() + 1) + " " + StringUtils.getString(R.string.public_average_heart_rate)
                                + (int) e.getY() + "bpm";
                        break;
                    case 2:
                        marker = DateUtil.getDate((int) e.getX() + 1) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) e.getY() + "%";
                        break;
                    case 5:
                        marker = DateUtil.getDate((int) e.getX() + 1) + " " + (int) e.getY() + getResources().getString(R.string.public_step);
                        break;
                    case 11:
                        marker = DateUtil.getDate((int) e.getX() + 1) + " " + mDecimalFormat.format(e.getY())
                                + SharedPreferencesUtil.getInstance().getLabelDistance();
                        break;
                    case 12:

                        marker = DateUtil.getDate((int) e.getX() + 1) + " " + StringUtils.getString(R.string.public_weight_avg)+": "+   e.getY()+SharedPreferencesUtil.getInstance().getLabelWeight() ;
                        break;
                    case 6:
                        marker = DateUtil.getDate((int) e.getX() + 1) + " " + (e.getY() >= 1 ? (int) e.getY() + "kcal" : (e.getY() > 0 ? "<1" : "0") + " kcal");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        StepsUtil.step2Km((int) e.getY());
        StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(),
                "km");

        // The content override is checked after the switch, so the built text is discarded
        // whenever content is set.
        mTextView.setText(StringUtils.isEmpty(getContent()) ? marker : getContent());
        // Text colour is set only for data types 5, 6, 11 and 12; the other types keep whatever
        // colour the reused text view already has, from the layout or an earlier refresh.
        switch (mDataType) {
            case 1:
                mTextView.setBackgroundResource(R.drawable.public_shape_gray_25dp);
                break;
            case 2:
                mTextView.setBackgroundResource(R.drawable.public_shape_gray_25dp);
                break;
            case 5:
            case 6:
                mTextView.setBackgroundResource(R.drawable.public_shape_dark_yellow_25dp);
                mTextView.setTextColor(getResources().getColor(R.color.public_white));

                break;
            case 11:
                mTextView.setBackgroundResource(R.drawable.public_shape_green_25dp);
                mTextView.setTextColor(getResources().getColor(R.color.public_white));
                break;
            case 12:
                mTextView.setBackgroundResource(R.drawable.public_shape_gray_25dp);
                mTextView.setTextColor(getResources().getColor(R.color.public_text_black));
                break;
            default:
                mTextView.setBackgroundResource(R.drawable.public_shape_gray_25dp);
                break;
        }
        // The base class measures and lays out the view, so it must run after setText for the
        // marker's size to fit the new text.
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


        // If the marker would stick out above the chart, it is drawn 20 px below the entry.
        // Otherwise offset.y = -posY moves it to y = 0. For example, with a marker 60 px tall,
        // posY = 40 places it at 60, and posY = 300 places it at 0.
        if (posY <= getHeight()) {
            offset.y = 20;
        } else {
            offset.y = -posY;
        }
        offset.x = -width;
        // With a chart 1000 px wide and a marker 200 px wide, posX = 850 is past 800, so the
        // marker ends at the entry (starts at 650); posX = 500 starts it at the entry.
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
        }

        return offset;
    }

    @Override
    public MPPointF getOffset() {

        // Centres the marker above the entry; getOffsetForDrawingAtPoint reuses this object but
        // replaces both coordinates.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Paint paint = new Paint();
        final Chart chart = getChartView();
        float height = chart.getHeight();
        final float width = getWidth();
        final float height2 = getHeight();
        final MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // The vertical gradient runs from white at y = 0 to the end colour at -offset.y, which is
        // posY when the marker sits at the top; MIRROR repeats it beyond that span.
        paint.setShader(new LinearGradient(0, 0, 0, -offset.y, getResources().getColor(R.color.public_white), mEndColor, Shader.TileMode.MIRROR));

        // On Android a shader takes over from the paint colour, so this colour is seen only where
        // the shader is cleared, as in data type 2.
        paint.setColor(mEndColor);
        paint.setStrokeWidth(SizeUtils.dp2px(1));
        // Saved so that the translate below does not shift the chart's later drawing;
        // restoreToCount undoes it.
        int saveId = canvas.save();
        // Every line ends at offset.y + posY + height2/2, the marker's vertical middle. It starts
        // at the entry for data type 2 and for the other types, and 24 px above the chart's bottom
        // for data type 1.
        if (mDataType == 2) {
            paint.setShader(null);
            canvas.drawLine(posX, posY, posX, offset.y + posY - (-height2 / (float) 2), paint);
        } else if (mDataType == 1) {
            canvas.drawLine(posX, height - 24, posX, offset.y + posY - (-height2 / (float) 2), paint);
        } else {
            canvas.drawLine(posX, height - (height - posY), posX, offset.y + posY - (-height2 / (float) 2), paint);

        }
        // translate to the correct position and draw
        canvas.translate(offset.x + posX, offset.y + posY);
        // View.draw renders the marker at the translated origin, using the layout made by
        // refreshContent.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

}
