package com.lw.commonsdk.models;

/**
 * A feedback the user sent, with the time of its last reply.
 */
public class FeedbackRecordModel {
    private long id;
    private String content;//反馈内容
    private String reply;//回复内容，未回复时为空
    private int createdAt;//提交时间（秒）
    /**
     * Seconds, like createdAt: the time of the last reply, or of the feedback while it has none.
     */
    private int updatedAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }
}
