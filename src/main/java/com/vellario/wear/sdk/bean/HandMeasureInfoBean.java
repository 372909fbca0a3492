package com.vellario.wear.sdk.bean;

/**
 * One manual measurement, reply 8118: its UTC seconds and the four values the device measured:
 * heart rate, SpO2, systolic and diastolic pressure, each 0 when not measured.
 */
public class HandMeasureInfoBean {

    private int time;
    private byte value1;
    private byte value2;
    private byte value3;
    private byte value4;

    public HandMeasureInfoBean(int time, byte value1, byte value2, byte value3, byte value4) {
        this.time = time;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    public int getTime() {
        return time;
    }

    public byte getValue1() {
        return value1;
    }

    public byte getValue2() {
        return value2;
    }
}
