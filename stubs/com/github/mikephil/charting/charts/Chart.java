// Stand-in for MPAndroidChart's Chart: a plain chart view that keeps its data and settings, draws axes, grid, data, legend and marker, and selects the value nearest a touch.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final RectF mContent = new RectF();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;

    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private OnChartValueSelectedListener mSelectionListener;
    private MarkerView mMarker;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    // Kept but not drawn by this plain chart: the legend, the description, values written at the
    // entries and the grid background (every caller turns them off), and zoom (it always shows the
    // whole range).
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mPinchZoom;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private int mMaxVisibleValueCount = 100;
    private boolean mDrawGridBackground;
    private float mExtraTopOffset;
    private float mExtraBottomOffset;
    private Highlight mHighlight;
    private Entry mHighlightedEntry;
    private float mPhaseY = 1f;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightedEntry = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String noDataText) {
        mNoDataText = noDataText;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Without touch the chart selects nothing and leaves touches to its parent. */
    public void setTouchEnabled(boolean touchEnabled) {
        mTouchEnabled = touchEnabled;
    }

    /** With drag, moving a finger moves the selection along with it. */
    public void setDragEnabled(boolean dragEnabled) {
        mDragEnabled = dragEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        mDrawGridBackground = drawGridBackground;
    }

    /** Extra space in dp above the chart. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    /** Extra space in dp below the chart. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    /** Grows the values from the bottom of the chart to their height over the duration. */
    public void animateY(int durationMillis) {
        // A ValueAnimator left with its default interpolator speeds up and then slows down,
        // whereas the library's animateY without an easing grows the values at an even rate.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Room in x units added on both sides of the data's x range. */
    protected float getXPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas canvas);

    protected float toPixelX(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mContent.left + (x - mXAxis.getAxisMinimum()) / range * mContent.width();
    }

    protected float toPixelY(float y) {
        float pixelY = toPixelY(y, mAxisLeft);
        return pixelY + (1f - mPhaseY) * (mContent.bottom - pixelY);
    }

    private float toPixelY(float y, YAxis axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return mContent.bottom - (y - axis.getAxisMinimum()) / range * mContent.height();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** Sets the axis ranges from the data (10 % room above it) and the content area inside the labels. */
    private void prepare() {
        float padding = getXPadding();
        mXAxis.calculate(mData.getXMin() - padding, mData.getXMax() + padding);
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        mAxisLeft.calculate(yMin, yMax + (yMax - yMin) * 0.1f);
        mAxisRight.calculate(yMin, yMax + (yMax - yMin) * 0.1f);
        float space = 5 * mDensity;
        mContent.set(space, space + mExtraTopOffset * mDensity, getWidth() - space,
                getHeight() - space - mExtraBottomOffset * mDensity);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float height = mXAxis.getTextSize() * mDensity + mXAxis.getYOffset() * mDensity;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                mContent.bottom -= height;
            } else {
                mContent.top += height;
            }
        }
        mContent.left += labelWidth(mAxisLeft);
        mContent.right -= labelWidth(mAxisRight);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        mTextPaint.setTextSize(axis.getTextSize() * mDensity);
        float width = 0;
        for (float value : axis.getLabelValues()) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return width + axis.getXOffset() * mDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setColor(Color.GRAY);
                mTextPaint.setTextSize(12 * mDensity);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        prepare();
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        int saveId = canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        if (mHighlightedEntry != null) {
            drawHighlighted(canvas, mData.getDataSets().get(mHighlight.getDataSetIndex()), mHighlightedEntry);
        }
        canvas.restoreToCount(saveId);
        if (mMarker != null && mHighlightedEntry != null) {
            mMarker.refreshContent(mHighlightedEntry, mHighlight);
            mMarker.draw(canvas, toPixelX(mHighlightedEntry.getX()), toPixelY(mHighlightedEntry.getY()));
        }
    }

    private void prepareGridPaint(AxisBase axis) {
        mLinePaint.setColor(axis.getGridColor());
        mLinePaint.setStrokeWidth(axis.getGridLineWidth() * mDensity);
        mLinePaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void prepareAxisLinePaint(AxisBase axis) {
        mLinePaint.setColor(axis.getAxisLineColor());
        mLinePaint.setStrokeWidth(axis.getAxisLineWidth() * mDensity);
        mLinePaint.setPathEffect(null);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        List<Float> values = axis.getLabelValues();
        mTextPaint.setTextSize(axis.getTextSize() * mDensity);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = left ? mContent.left - axis.getXOffset() * mDensity : mContent.right + axis.getXOffset() * mDensity;
        for (int i = 0; i < values.size(); i++) {
            float y = toPixelY(values.get(i), axis);
            if (axis.isDrawGridLinesEnabled()) {
                prepareGridPaint(axis);
                canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            }
            boolean top = i == values.size() - 1;
            if (axis.isDrawLabelsEnabled() && (!top || axis.isDrawTopYLabelEntryEnabled())) {
                canvas.drawText(axis.getValueFormatter().getAxisLabel(values.get(i), axis), textX,
                        y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            prepareAxisLinePaint(axis);
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mTextPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? mContent.bottom + mXAxis.getYOffset() * mDensity + mTextPaint.getTextSize()
                : mContent.top - mXAxis.getYOffset() * mDensity;
        for (float value : mXAxis.getLabelValues()) {
            float x = toPixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                prepareGridPaint(mXAxis);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(value, mXAxis), x, textY, mTextPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            prepareAxisLinePaint(mXAxis);
            float y = bottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
        }
    }

    /** Draws the cross lines through the selected point in the data set's highlight colour. */
    protected void drawHighlighted(Canvas canvas, DataSet<? extends Entry> dataSet, Entry entry) {
        if (!dataSet.isDrawHighlightIndicators()) {
            return;
        }
        mLinePaint.setColor(dataSet.getHighLightColor());
        mLinePaint.setStrokeWidth(0.5f * mDensity);
        mLinePaint.setPathEffect(null);
        float x = toPixelX(entry.getX());
        float y = toPixelY(entry.getY());
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
        canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
    }

    protected void drawScatterDataSet(Canvas canvas, ScatterDataSet dataSet) {
        mFillPaint.setShader(null);
        float size = dataSet.getScatterShapeSize() * mDensity;
        List<Entry> values = dataSet.getValues();
        for (int i = 0; i < values.size(); i++) {
            float x = toPixelX(values.get(i).getX());
            float y = toPixelY(values.get(i).getY());
            mFillPaint.setColor(dataSet.getColor(i));
            if (dataSet.getShapeRenderer() != null) {
                dataSet.getShapeRenderer().renderShape(canvas, dataSet, x, y, mFillPaint);
            } else if (dataSet.getScatterShape() == ScatterChart.ScatterShape.CIRCLE) {
                canvas.drawCircle(x, y, size / 2, mFillPaint);
            } else {
                // Every shape but the circle is drawn as a filled square here, where the library
                // also draws triangles, crosses and the other shapes of ScatterShape.
                canvas.drawRect(x - size / 2, y - size / 2, x + size / 2, y + size / 2, mFillPaint);
            }
        }
    }

    /**
     * A line from high to low, then a body from open to close in the falling or rising colour; a
     * candle that opens where it closes is a line in the data set's colour.
     */
    protected void drawCandleDataSet(Canvas canvas, CandleDataSet dataSet) {
        mFillPaint.setShader(null);
        mLinePaint.setPathEffect(null);
        mLinePaint.setStrokeWidth(mDensity);
        float half = 0.5f - dataSet.getBarSpace();
        for (CandleEntry entry : dataSet.getValues()) {
            float x = toPixelX(entry.getX());
            mLinePaint.setColor(dataSet.getColor(0));
            canvas.drawLine(x, toPixelY(entry.getHigh()), x, toPixelY(entry.getLow()), mLinePaint);
            float left = toPixelX(entry.getX() - half);
            float right = toPixelX(entry.getX() + half);
            if (entry.getOpen() == entry.getClose()) {
                canvas.drawLine(left, toPixelY(entry.getOpen()), right, toPixelY(entry.getOpen()), mLinePaint);
                continue;
            }
            boolean falling = entry.getOpen() > entry.getClose();
            mFillPaint.setColor(falling ? dataSet.getDecreasingColor() : dataSet.getIncreasingColor());
            // Both rising and falling bodies are filled with the fill paint, so any paint style
            // asked of the data set is ignored, unlike the library, which by default strokes
            // rising bodies and fills falling ones.
            canvas.drawRect(left, toPixelY(Math.max(entry.getOpen(), entry.getClose())), right,
                    toPixelY(Math.min(entry.getOpen(), entry.getClose())), mFillPaint);
        }
    }

    /**
     * A tap selects the value nearest to it (a second tap on it clears the selection); with drag on,
     * a moving finger selects as it goes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mDragEnabled && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_MOVE && mDragEnabled) {
            select(event.getX(), event.getY(), false);
        } else if (action == MotionEvent.ACTION_UP) {
            select(event.getX(), event.getY(), true);
        }
        return true;
    }

    /**
     * Any touch in the view picks the nearest entry, however far away it is, unlike the library,
     * whose highlighter drops a touch farther than its maximum highlight distance.
     */
    private void select(float touchX, float touchY, boolean toggle) {
        prepare();
        Entry nearest = null;
        int nearestSet = -1;
        float bestX = Float.MAX_VALUE;
        float bestY = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> dataSets = mData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            if (!dataSets.get(i).isHighlightEnabled()) {
                continue;
            }
            for (Entry entry : dataSets.get(i).getValues()) {
                float dx = Math.abs(toPixelX(entry.getX()) - touchX);
                float dy = Math.abs(toPixelY(entry.getY()) - touchY);
                if (dx < bestX || (dx == bestX && dy < bestY)) {
                    nearest = entry;
                    nearestSet = i;
                    bestX = dx;
                    bestY = dy;
                }
            }
        }
        if (nearest == null || (toggle && nearest == mHighlightedEntry)) {
            mHighlight = null;
            mHighlightedEntry = null;
            invalidate();
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            return;
        }
        if (nearest == mHighlightedEntry) {
            return;
        }
        mHighlightedEntry = nearest;
        mHighlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
        invalidate();
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(nearest, mHighlight);
        }
    }
}
