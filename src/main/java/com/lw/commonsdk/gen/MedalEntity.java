/*
 * Plain mutable holder for one MEDAL_ENTITY row, which MedalEntityDao builds with the full
 * constructor, refills through the setters and reads back through the getters.
 */
package com.lw.commonsdk.gen;

import java.io.Serializable;

/**
 * Medal of the user, as the server lists it.
 */
public class MedalEntity implements Serializable {

    /**
     * Held at 1 so that this Serializable class keeps a single serialized version id.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until the row is inserted, when MedalEntityDao.updateKeyAfterInsert stores the row id
     * here.
     */
    private Long id;
    private String userId;
    private int medalType;
    private int show;
    private long createdAt;

    /**
     * Parameter order is the column order MedalEntityDao.readEntity passes: id, userId, medalType,
     * show, createdAt. Reordering it would silently swap the int fields.
     */
    public MedalEntity(Long id, String userId, int medalType, int show, long createdAt) {
        this.id = id;
        this.userId = userId;
        this.medalType = medalType;
        this.show = show;
        this.createdAt = createdAt;
    }

    public MedalEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMedalType() {
        return this.medalType;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public int getShow() {
        return this.show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
