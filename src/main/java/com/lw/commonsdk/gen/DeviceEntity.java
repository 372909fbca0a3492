/*
 * Holds one row of the DEVICE_ENTITY table as plain fields with getters and setters.
 * DeviceEntityDao builds it through the full constructor when reading a cursor and reads it back
 * through the getters when binding an insert or update.
 */
package com.lw.commonsdk.gen;

/**
 * One setting row of the device tab.
 */
public class DeviceEntity {
    /**
     * Null until the row is inserted. DeviceEntityDao.updateKeyAfterInsert then sets it to the new
     * row id, and hasKey treats a null id as no key.
     */
    private Long id;
    private int type;
    private int notes;
    private String notesStr;
    private int isSwitch;
    /**
     * Stored as INTEGER 1 or 0, and read back as true for any nonzero value.
     */
    private boolean isOpen;
    private int unreadMsg;

    public DeviceEntity(Long id, int type, int notes, String notesStr, int isSwitch, boolean isOpen,
            int unreadMsg) {
        this.id = id;
        this.type = type;
        this.notes = notes;
        this.notesStr = notesStr;
        this.isSwitch = isSwitch;
        this.isOpen = isOpen;
        this.unreadMsg = unreadMsg;
    }

    public DeviceEntity() {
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

    public int getNotes() {
        return this.notes;
    }

    public void setNotes(int notes) {
        this.notes = notes;
    }

    public String getNotesStr() {
        return this.notesStr;
    }

    public void setNotesStr(String notesStr) {
        this.notesStr = notesStr;
    }

    public int getIsSwitch() {
        return this.isSwitch;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean getIsOpen() {
        return this.isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public int getUnreadMsg() {
        return this.unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }
}
