package com.lw.commonsdk.entities;

/**
 * A row of a settings or record list: an icon, a title and its value text (notes). A record row
 * also carries the id and time of the record it shows. A row hides its arrow when it cannot be
 * opened; isSwitch is the View visibility of the arrow of a row that has one (an edit mode hides
 * them).
 */
public class PublicEntity {
    private long id;
    private Long dataId;
    private Long dataTime;
    private int icon;
    private String title;
    private String notes;
    private int type;
    private boolean isShowSwitch;
    private boolean isHideArrow;
    private int isSwitch;

    public PublicEntity(long id, int icon, String title, String notes, int type, boolean isShowSwitch, boolean isHideArrow, int isSwitch) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.notes = notes;
        this.type = type;
        this.isShowSwitch = isShowSwitch;
        this.isHideArrow = isHideArrow;
        this.isSwitch = isSwitch;
    }

    public PublicEntity(long id, int icon, String title, String notes, int type, boolean isShowSwitch, int isSwitch) {
        this(id, icon, title, notes, type, isShowSwitch, false, isSwitch);
    }

    public PublicEntity(Long dataId, Long dataTime, int icon, String title, String notes, int type, boolean isShowSwitch, boolean isHideArrow, int isSwitch) {
        this(0, icon, title, notes, type, isShowSwitch, isHideArrow, isSwitch);
        this.dataId = dataId;
        this.dataTime = dataTime;
    }

    public long getId() {
        return id;
    }

    public Long getDataId() {
        return dataId;
    }

    public Long getDataTime() {
        return dataTime;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getType() {
        return type;
    }

    public boolean isShowSwitch() {
        return isShowSwitch;
    }

    public boolean isHideArrow() {
        return isHideArrow;
    }

    public int getIsSwitch() {
        return isSwitch;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }
}
