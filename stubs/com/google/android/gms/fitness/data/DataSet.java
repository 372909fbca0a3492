// Stand-in for Google Fit's DataSet: data points of one source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet {

    private final DataSource mDataSource;
    private final List<DataPoint> mDataPoints;

    private DataSet(DataSource dataSource, List<DataPoint> dataPoints) {
        mDataSource = dataSource;
        mDataPoints = dataPoints;
    }

    public DataType getDataType() {
        return mDataSource.getDataType();
    }

    public List<DataPoint> getDataPoints() {
        return mDataPoints;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public static class Builder {
        private final DataSource mDataSource;
        private final List<DataPoint> mDataPoints = new ArrayList<>();

        private Builder(DataSource dataSource) {
            mDataSource = dataSource;
        }

        public Builder addAll(List<DataPoint> dataPoints) {
            mDataPoints.addAll(dataPoints);
            return this;
        }

        /**
         * This stub allows build to be called again, unlike Google Fit, whose builder throws on a
         * second call.
         */
        public DataSet build() {
            return new DataSet(mDataSource, mDataPoints);
        }
    }
}
