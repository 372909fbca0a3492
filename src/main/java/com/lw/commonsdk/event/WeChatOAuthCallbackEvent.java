package com.lw.commonsdk.event;

/**
 * Posted when WeChat hands back the authorization code of a login request.
 */
public class WeChatOAuthCallbackEvent {
    private String code;

    public WeChatOAuthCallbackEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
