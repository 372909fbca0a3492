/*
 * Holds the user information as a mutable bean filled only through setters. It has no getters, so
 * its own methods cannot read the stored values back, and every field is 0 or null until set.
 */
package com.vellario.wear.sdk.bean;

/**
 * The user information the device holds, reply 8200. Height in cm, weight in kg, stride in cm.
 */
public class UserInfo {

    private int userId;
    private int bodyVersion;
    private int timeZone;
    /**
     * Stays null until setNickname is called.
     */
    private String nickname;
    private int age;
    private int height;
    private int weight;
    /**
     * sex and timeZone are int values whose encodings are not defined here, and neither is
     * range-checked.
     */
    private int sex;
    private int stride;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }
}
