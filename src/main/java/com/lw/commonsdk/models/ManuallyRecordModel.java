package com.lw.commonsdk.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the manual measurement list: a title row, a reading (id, time and value) or the row
 * that adds a reading. The type picks the row's layout.
 */
public class ManuallyRecordModel implements MultiItemEntity {
    private long id;
    private int type;
    private boolean isTitle;
    private long time;
    private String content;

    public ManuallyRecordModel(long id, int type, boolean isTitle, long time, String content) {
        this.id = id;
        this.type = type;
        this.isTitle = isTitle;
        this.time = time;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
