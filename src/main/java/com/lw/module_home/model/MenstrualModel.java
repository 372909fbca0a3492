package com.lw.module_home.model;

/**
 * A grade cell of a symptom row of the menstrual page: type 1 pain, 2 flow, 3 colour; index 0 to
 * 4 is the grade the cell stands for, less one.
 */
public class MenstrualModel {
    private int type;
    private int index;

    public MenstrualModel(int type, int index) {
        this.type = type;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
