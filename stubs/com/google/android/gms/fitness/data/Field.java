// Stand-in for Google Fit's Field: the name of a value a data point carries.
package com.google.android.gms.fitness.data;

public class Field {

    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_CALORIES = new Field("calories");
    public static final Field FIELD_DISTANCE = new Field("distance");
    public static final Field FIELD_BPM = new Field("bpm");
    public static final Field FIELD_SLEEP_SEGMENT_TYPE = new Field("sleep_segment_type");

    private final String mName;

    private Field(String name) {
        mName = name;
    }
}
