/*
 * Mutable data holder for one MENSTRUAL_ENTITY row, which MenstrualEntityDao builds through the
 * ten-argument constructor or refills through the setters. Only id, time and remarks can be null;
 * every int field is a primitive kept in a NOT NULL column.
 */
package com.lw.commonsdk.gen;

/**
 * Menstrual cycle record of one day; the id is the time id of that day.
 */
public class MenstrualEntity {
    /**
     * Null until set or inserted. A non-null id is bound as _id itself, so an id chosen by the
     * caller is stored unchanged.
     */
    private Long id;
    /**
     * A boxed Long, so a record can have no time. The TIME column allows NULL and
     * MenstrualEntityDao maps null in both directions.
     */
    private Long time;
    private int mode;
    private int type;
    private int days;
    private int painGrade;
    private int flowGrade;
    private int colorGrade;
    private String remarks;
    private int isSync;

    /**
     * Argument order is the column order MenstrualEntityDao.readEntity uses, from id at offset + 0
     * to isSync at offset + 9. Many of these arguments are ints, so a swap would compile and go
     * unnoticed.
     */
    public MenstrualEntity(Long id, Long time, int mode, int type, int days, int painGrade,
            int flowGrade, int colorGrade, String remarks, int isSync) {
        this.id = id;
        this.time = time;
        this.mode = mode;
        this.type = type;
        this.days = days;
        this.painGrade = painGrade;
        this.flowGrade = flowGrade;
        this.colorGrade = colorGrade;
        this.remarks = remarks;
        this.isSync = isSync;
    }

    public MenstrualEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDays() {
        return this.days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getPainGrade() {
        return this.painGrade;
    }

    public void setPainGrade(int painGrade) {
        this.painGrade = painGrade;
    }

    public int getFlowGrade() {
        return this.flowGrade;
    }

    public void setFlowGrade(int flowGrade) {
        this.flowGrade = flowGrade;
    }

    public int getColorGrade() {
        return this.colorGrade;
    }

    public void setColorGrade(int colorGrade) {
        this.colorGrade = colorGrade;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getIsSync() {
        return this.isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
