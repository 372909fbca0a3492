package com.lw.commonsdk.event;

/**
 * Posted when the stored user profile changed; isRefresh asks the screens showing the name and
 * avatar to reload them from preferences.
 */
public class UserInfoEvent {
    private boolean isRefresh;

    public UserInfoEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
