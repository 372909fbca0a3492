/*
 * Describes one card of the home screen list: its type, time, sort position, data and label
 * strings, and whether it is hidden. Implementing MultiItemEntity from
 * BaseRecyclerViewAdapterHelper lets the list adapter ask each card for its view type, which
 * getItemType takes from the type field.
 */
package com.lw.commonsdk.gen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Card of the home screen; type is the card layout type of the list.
 */
public class MainCardEntity implements MultiItemEntity {
    private Long id;
    private int type;
    /**
     * Declared as a primitive long, so a card built with the empty constructor has time 0 rather
     * than null.
     */
    private long time;
    /**
     * Only stored here. The class itself does nothing with it, so any ordering is done by callers.
     */
    private int sort;
    private String data;
    private String label;
    /**
     * A plain flag. Nothing in this class hides or filters cards by it.
     */
    private boolean isGone;

    public MainCardEntity(Long id, int type, long time, int sort, String data, String label,
            boolean isGone) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.sort = sort;
        this.data = data;
        this.label = label;
        this.isGone = isGone;
    }

    public MainCardEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean getIsGone() {
        return this.isGone;
    }

    public void setIsGone(boolean isGone) {
        this.isGone = isGone;
    }

    /**
     * The card adapter picks the card layout from this value.
     */
    @Override
    public int getItemType() {
        // Delegating to getType means a change made with setType also changes the view type
        // reported to the adapter.
        return getType();
    }
}
