/*
 * Holds the heart-rate level values of one reply as six ints, each written only through its own
 * setter; nothing is checked or derived, so the values stay exactly as given.
 */
package com.vellario.wear.sdk.bean.param;

/**
 * Heart-rate levels, reply 8204.
 */
public class HrRateLevel {

    /**
     * Fields start at 0, so any value the parser leaves unset reads as 0.
     */
    private int overMaxHr;
    private int moderate;
    private int vigorous;
    private int maxHr;
    private int highestHr;
    private int hrTimeLimit;

    public void setOverMaxHr(int overMaxHr) {
        this.overMaxHr = overMaxHr;
    }

    public void setModerate(int moderate) {
        this.moderate = moderate;
    }

    public void setVigorous(int vigorous) {
        this.vigorous = vigorous;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public void setHighestHr(int highestHr) {
        this.highestHr = highestHr;
    }

    public void setHrTimeLimit(int hrTimeLimit) {
        this.hrTimeLimit = hrTimeLimit;
    }
}
