package com.lw.commonsdk.entities;

/**
 * The user as the server returns it on login, registration and token refresh. birthday is in
 * seconds, stature in centimetres, weight in kilograms; sex is 1 for male and 2 for female.
 * isGuide is 1 until the profile has been filled in once.
 */
public class UserInfoEntity {
    private String userId;
    private String username;
    private String nickname;
    private String avatars;
    private String token;
    private long birthday;
    private int sex;
    private int stature;
    private double weight;
    private int isGuide;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatars() {
        return avatars;
    }

    public String getToken() {
        return token;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public int getStature() {
        return stature;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getIsGuide() {
        return isGuide;
    }
}
