/*
 * Plain bean pairing a numeric id with a reply text; a list of these is what
 * FissionSdkBleManage.setQuickReplyData sends to the watch.
 */
package com.sysadex.wear.sdk.v2.bean;

/**
 * One quick-reply text stored on the watch (0x8250).
 */
public class QuickReply {

    private int id;

    private String content;

    /**
     * Leaves id at 0 and content null until the setters run.
     */
    public QuickReply() {
    }

    public QuickReply(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "QuickReply{" +
                "id=" + id +
                ", content='" + content + '\'' +
                '}';
    }
}
