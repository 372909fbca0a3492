package com.lw.commonsdk.event;

/**
 * The wearer picked a quick reply on the watch; replyId is the reply's number.
 */
public class QuickReplyEvent {
    private int replyId;

    public QuickReplyEvent(int replyId) {
        this.replyId = replyId;
    }

    public int getReplyId() {
        return replyId;
    }
}
