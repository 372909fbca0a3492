package com.lw.commonsdk.contracts.request;

/**
 * Body of a third-party login: the login type (C.LOGIN_*), the identity that type vouches for
 * (this phone's id, a Google e-mail, a WeChat unionid) and the nickname it gave.
 */
public class ThirdUserInfo {
    private int thirdType;
    private String userIdentify;
    private String nickname;

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
