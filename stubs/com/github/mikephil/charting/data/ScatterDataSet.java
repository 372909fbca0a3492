// Stand-in for MPAndroidChart's ScatterDataSet: points drawn as a shape, or by a shape renderer.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> {

    private ScatterChart.ScatterShape mShape = ScatterChart.ScatterShape.SQUARE;
    private float mShapeSize = 15f;
    private IShapeRenderer mShapeRenderer;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        mShape = shape;
    }

    public ScatterChart.ScatterShape getScatterShape() {
        return mShape;
    }

    /** Shape size in dp. */
    public void setScatterShapeSize(float shapeSize) {
        mShapeSize = shapeSize;
    }

    public float getScatterShapeSize() {
        return mShapeSize;
    }

    /** A renderer that draws each point instead of the shape. */
    public void setShapeRenderer(IShapeRenderer shapeRenderer) {
        mShapeRenderer = shapeRenderer;
    }

    public IShapeRenderer getShapeRenderer() {
        return mShapeRenderer;
    }
}
