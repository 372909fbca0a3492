package com.lw.commonsdk.entities;

/**
 * Answer of WeChat's OAuth endpoints: the access token exchange fills access_token and openid,
 * the user details fill nickname; unionid comes with both. errcode is non-zero on a refusal.
 */
public class WeChatLoginEntity {
    private String access_token;
    private String openid;
    private String unionid;
    private String nickname;
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
