package com.lw.commonsdk.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * State of the menstrual cycle on the home card: the mode of its cells, the phase, the day count
 * of the phase and the text of the state. The mode also picks the layout of a cell.
 */
public class MenstrualModel implements MultiItemEntity {
    private int cycleMode;
    private int cycleType;
    private int cycleData;
    private String menstrualState;

    public MenstrualModel(int cycleMode, int cycleType, int cycleData, String menstrualState) {
        this.cycleMode = cycleMode;
        this.cycleType = cycleType;
        this.cycleData = cycleData;
        this.menstrualState = menstrualState;
    }

    public int getCycleMode() {
        return cycleMode;
    }

    public int getCycleType() {
        return cycleType;
    }

    public int getCycleData() {
        return cycleData;
    }

    public String getMenstrualState() {
        return menstrualState;
    }

    @Override
    public int getItemType() {
        return cycleMode;
    }
}
