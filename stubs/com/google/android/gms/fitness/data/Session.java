// Stand-in for Google Fit's Session: a named time span of one activity.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class Session {

    private final String mName;
    private final String mIdentifier;
    private final String mDescription;
    private final long mStartTimeMillis;
    private final long mEndTimeMillis;
    private final String mActivity;

    private Session(Builder builder) {
        mName = builder.mName;
        mIdentifier = builder.mIdentifier;
        mDescription = builder.mDescription;
        mStartTimeMillis = builder.mStartTimeMillis;
        mEndTimeMillis = builder.mEndTimeMillis;
        mActivity = builder.mActivity;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(mEndTimeMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private String mName;
        private String mIdentifier;
        private String mDescription;
        private long mStartTimeMillis;
        private long mEndTimeMillis;
        private String mActivity;

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            mIdentifier = identifier;
            return this;
        }

        public Builder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            mStartTimeMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            mEndTimeMillis = unit.toMillis(time);
            return this;
        }

        public Builder setActivity(String activity) {
            mActivity = activity;
            return this;
        }

        public Session build() {
            // Builds with no checks, so an unset start or end time stays 0, where Google Fit's
            // builder throws when the start time is missing.
            return new Session(this);
        }
    }
}
