/*
 * Holds a fixed table of two watch models, stored column by column. Each getter returns one field
 * as a two-element list, and entries at the same index belong to the same model: index 0 pairs id
 * 258 with name "G20", and index 1 pairs 364 with "H1". Every call builds a new fixed-size list
 * with Arrays.asList. Callers may set an element, but add or remove throws
 * UnsupportedOperationException, and no change carries over to the next call.
 */
package com.lw.commonsdk.data;

import java.util.Arrays;
import java.util.List;

public class WatchConfig {

    /**
     * A new model must be appended at the same index in every getter; a list left one entry short
     * makes a lookup by that index throw IndexOutOfBoundsException.
     */
    public List<Integer> getId() {
        return Arrays.asList(
                258,
                364
        );
    }

    public List<Integer> getOp() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<String> getBleName() {
        return Arrays.asList(
                "G20",
                "H1"
        );
    }

    /**
     * Values are Strings, not Integers, so a caller must compare against "411", not 411;
     * contains(411) on this list returns false.
     */
    public List<String> getAdapterNum() {
        return Arrays.asList(
                "411",
                "3044"
        );
    }

    public List<Integer> getSdkType() {
        return Arrays.asList(
                2,
                1
        );
    }

    /**
     * Image addresses, one per model, in the same order as getId.
     */
    public List<String> getUrl() {
        return Arrays.asList(
                "https://file.backend.wearable.example/164940327254fd19eb-b70e-11ec-a57c-00163e120069.png",
                "https://file.backend.wearable.example/1659601028d53a6a51-13cd-11ed-b698-00163e120069.png"
        );
    }

    /**
     * Stored as Integer. Both values are below Integer.MAX_VALUE (2147483647), so a larger value
     * would need the list type changed to Long.
     */
    public List<Integer> getLastTime() {
        return Arrays.asList(
                1661845708,
                1662002442
        );
    }

    public List<Integer> getWatchType() {
        return Arrays.asList(
                2,
                2
        );
    }

    /**
     * Like getAdapterNum, this list holds Strings: both entries are the text "2", and equals(2) on
     * them is false.
     */
    public List<String> getResolvingPower() {
        return Arrays.asList(
                "2",
                "2"
        );
    }

    public List<Integer> getIsSupportSpo() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportBp() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportMenstrual() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getAlarmCount() {
        return Arrays.asList(
                5,
                5
        );
    }

    public List<Integer> getIsSupportWashHands() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportDnd() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportWater() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportWaterTime() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportScreenTime() {
        return Arrays.asList(
                2,
                2
        );
    }

    public List<Integer> getIsSupportTakeMedicine() {
        return Arrays.asList(
                2,
                2
        );
    }

    public List<Integer> getIsSupportMeeting() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportCustomDial() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportSedentaryTime() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportDndTime() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportHealthy() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportHealthyTime() {
        return Arrays.asList(
                1,
                1
        );
    }

    /**
     * From here on, several flags differ by model. Wrist-lighting time, GPS, alarm clock, wrist
     * lighting and BT connect give 2 at index 0 ("G20") and 1 at index 1 ("H1"), the same split as
     * getSdkType.
     */
    public List<Integer> getIsSupportWristLightingTime() {
        return Arrays.asList(
                2,
                1
        );
    }

    public List<Integer> getIsSupportSedentary() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportWeather() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportSportHrWarning() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportGps() {
        return Arrays.asList(
                2,
                1
        );
    }

    public List<Integer> getIsSupportAlarmClock() {
        return Arrays.asList(
                2,
                1
        );
    }

    public List<Integer> getIsSupportWristLighting() {
        return Arrays.asList(
                2,
                1
        );
    }

    public List<Integer> getIsSupportSportPush() {
        return Arrays.asList(
                1,
                1
        );
    }

    public List<Integer> getIsSupportBindWatch() {
        return Arrays.asList(
                1,
                1
        );
    }

    /**
     * This is the last column; a new field needs two entries, one per index, to stay aligned with
     * the others.
     */
    public List<Integer> getIsSupportBtConnect() {
        return Arrays.asList(
                2,
                1
        );
    }

}
