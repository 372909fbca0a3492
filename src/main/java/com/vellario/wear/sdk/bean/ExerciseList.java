/*
 * Holds one entry of the exercise list, fixed at construction; only its time can be read back,
 * through getTime, and there are no setters.
 */
package com.vellario.wear.sdk.bean;

/**
 * One entry of the exercise list, reply 8114.
 */
public class ExerciseList {

    private int time;
    private int bodyVersion;
    private int startTime;
    private int endTime;
    private int type;

    public ExerciseList(int time, int bodyVersion, int startTime, int endTime, int type) {
        this.time = time;
        this.bodyVersion = bodyVersion;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    public int getTime() {
        return time;
    }
}
