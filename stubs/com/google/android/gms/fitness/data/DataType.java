// Stand-in for Google Fit's DataType: a data type's name and the category its OAuth scope belongs to.
package com.google.android.gms.fitness.data;

/**
 * In this stub a data type has a name and a scope category, unlike Google Fit's DataType, which
 * holds its name and fields.
 */
public class DataType {

    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType("com.google.step_count.cumulative", "activity");
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "heart_rate");
    public static final DataType TYPE_SLEEP_SEGMENT = new DataType("com.google.sleep.segment", "sleep");

    private final String mName;
    private final String mCategory;

    private DataType(String name, String category) {
        mName = name;
        mCategory = category;
    }

    public String getName() {
        return mName;
    }

    public String getCategory() {
        return mCategory;
    }
}
