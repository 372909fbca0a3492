package com.lw.commonsdk.event;

import java.util.List;

/**
 * Ends a data sync: state 1 for success, any other value for failure. refreshCard lists the home
 * cards whose data changed (0 steps, other values are card ids).
 */
public class SyncDataEvent {
    private int state;
    private List<Integer> refreshCard;

    public SyncDataEvent(int state, List<Integer> refreshCard) {
        this.state = state;
        this.refreshCard = refreshCard;
    }

    public int getState() {
        return state;
    }

    public List<Integer> getRefreshCard() {
        return refreshCard;
    }
}
