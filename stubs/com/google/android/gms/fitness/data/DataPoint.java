// Stand-in for Google Fit's DataPoint: field values of one source at an instant or over an interval.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DataPoint {

    private final DataSource mDataSource;
    private final long mStartTimeMillis;
    private final long mEndTimeMillis;
    private final Map<Field, Number> mValues;

    private DataPoint(Builder builder) {
        mDataSource = builder.mDataSource;
        mStartTimeMillis = builder.mStartTimeMillis;
        mEndTimeMillis = builder.mEndTimeMillis;
        mValues = builder.mValues;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(mEndTimeMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * The value of a field as it was set, an Integer or a Float; null when it was not set.
     */
    public Number getValue(Field field) {
        // Google Fit's getValue returns a Value wrapper, but this stub hands back the plain
        // Integer or Float that setField stored.
        return mValues.get(field);
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public static class Builder {
        private final DataSource mDataSource;
        private long mStartTimeMillis;
        private long mEndTimeMillis;
        private final Map<Field, Number> mValues = new HashMap<>();

        private Builder(DataSource dataSource) {
            mDataSource = dataSource;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            mStartTimeMillis = unit.toMillis(startTime);
            mEndTimeMillis = unit.toMillis(endTime);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            return setTimeInterval(timestamp, timestamp, unit);
        }

        public Builder setField(Field field, int value) {
            mValues.put(field, value);
            return this;
        }

        public Builder setField(Field field, float value) {
            mValues.put(field, value);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(this);
        }
    }
}
