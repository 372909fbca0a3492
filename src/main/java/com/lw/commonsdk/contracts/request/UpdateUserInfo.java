package com.lw.commonsdk.contracts.request;

/**
 * Body of the profile update, serialized by Gson: birthday in seconds, sex 1 male or 2 female,
 * stature in centimetres, weight in kilograms.
 */
public class UpdateUserInfo {
    private String avatars;
    private long birthday;
    private String nickname;
    private int sex;
    private int stature;
    private double weight;

    public UpdateUserInfo(String avatars, long birthday, String nickname, int sex, int stature, double weight) {
        this.avatars = avatars;
        this.birthday = birthday;
        this.nickname = nickname;
        this.sex = sex;
        this.stature = stature;
        this.weight = weight;
    }
}
