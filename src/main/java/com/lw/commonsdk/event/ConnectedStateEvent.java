package com.lw.commonsdk.event;

/**
 * Posted when the watch's connection changes. The state uses the codes kept in
 * SharedPreferencesUtil's connect state: 0 no watch, 1 connected, 2 disconnected, 3 connecting.
 */
public class ConnectedStateEvent {
    private int state;

    public ConnectedStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
