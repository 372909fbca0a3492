package com.lw.commonsdk.event;

/**
 * A sample of the sport running with the watch: the heart rate, the steps since the sport started
 * and the seconds spent so far in each heart-rate zone.
 */
public class SportRealTimeDataEvent {
    private int hearRate;
    private int step;
    private int warmUpEsTime;
    private int fatBurningTime;
    private int aerobicEnduranceTime;
    private int anaerobicTime;
    private int highAerobicEnduranceTime;

    public SportRealTimeDataEvent(int hearRate, int step, int warmUpEsTime, int fatBurningTime,
                                  int aerobicEnduranceTime, int anaerobicTime, int highAerobicEnduranceTime) {
        this.hearRate = hearRate;
        this.step = step;
        this.warmUpEsTime = warmUpEsTime;
        this.fatBurningTime = fatBurningTime;
        this.aerobicEnduranceTime = aerobicEnduranceTime;
        this.anaerobicTime = anaerobicTime;
        this.highAerobicEnduranceTime = highAerobicEnduranceTime;
    }

    public int getHearRate() {
        return hearRate;
    }

    public int getStep() {
        return step;
    }

    public int getWarmUpEsTime() {
        return warmUpEsTime;
    }

    public int getFatBurningTime() {
        return fatBurningTime;
    }

    public int getAerobicEnduranceTime() {
        return aerobicEnduranceTime;
    }

    public int getAnaerobicTime() {
        return anaerobicTime;
    }

    public int getHighAerobicEnduranceTime() {
        return highAerobicEnduranceTime;
    }
}
