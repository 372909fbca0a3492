/*
 * Collects the values the watch reports during a GPS-tracked sport, as a mutable bean filled only
 * through setters. It has no getters, and every field starts at 0 until set.
 */
package com.vellario.wear.sdk.bean.param;

/**
 * What the watch reports during a sport the phone tracks by GPS, reply 82A0. Times in seconds.
 */
public class CommunicatGps {

    private int totalStep;
    /**
     * Maximum, minimum, real-time average, current heart rate and limit are five separate values;
     * nothing here checks that min is at most max or that the average lies between them.
     */
    private int watchMaxHr;
    private int watchMinHr;
    private int watchRealAvgHr;
    private int watchRealHr;
    private int watchHrLimit;
    /**
     * The same five zone-duration fields appear in ExerciseReport under the same setter names, but
     * neither class converts to the other, so values must be copied field by field.
     */
    private int warmUpEsTime;
    private int fatBurningTime;
    private int aerobicEnduranceTime;
    private int highAerobicEnduranceTime;
    private int anaerobicTime;

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public void setWatchMaxHr(int watchMaxHr) {
        this.watchMaxHr = watchMaxHr;
    }

    public void setWatchMinHr(int watchMinHr) {
        this.watchMinHr = watchMinHr;
    }

    public void setWatchRealAvgHr(int watchRealAvgHr) {
        this.watchRealAvgHr = watchRealAvgHr;
    }

    public void setWatchRealHr(int watchRealHr) {
        this.watchRealHr = watchRealHr;
    }

    public void setWatchHrLimit(int watchHrLimit) {
        this.watchHrLimit = watchHrLimit;
    }

    public void setWarmUpEsTime(int warmUpEsTime) {
        this.warmUpEsTime = warmUpEsTime;
    }

    public void setFatBurningTime(int fatBurningTime) {
        this.fatBurningTime = fatBurningTime;
    }

    public void setAerobicEnduranceTime(int aerobicEnduranceTime) {
        this.aerobicEnduranceTime = aerobicEnduranceTime;
    }

    public void setHighAerobicEnduranceTime(int highAerobicEnduranceTime) {
        this.highAerobicEnduranceTime = highAerobicEnduranceTime;
    }

    public void setAnaerobicTime(int anaerobicTime) {
        this.anaerobicTime = anaerobicTime;
    }
}
