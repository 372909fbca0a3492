/*
 * Mutable holder for one NOTIFICATION_ENTITY row. NotificationEntityDao builds it with the
 * five-argument constructor in column order id, type, open, appName, pageName.
 */
package com.lw.commonsdk.gen;

/**
 * Notification forwarding switch of one app, keyed by its package name.
 */
public class NotificationEntity {
    /**
     * Null until inserted; NotificationEntityDao then writes back the AUTOINCREMENT row id.
     */
    private Long id;
    private int type;
    private boolean open;
    private String appName;
    private String pageName;

    public NotificationEntity(Long id, int type, boolean open, String appName, String pageName) {
        this.id = id;
        this.type = type;
        this.open = open;
        this.appName = appName;
        this.pageName = pageName;
    }

    public NotificationEntity() {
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

    /**
     * The boolean getter is named getOpen, not isOpen, and NotificationEntityDao calls it by that
     * name when saving the value as 1 or 0.
     */
    public boolean getOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPageName() {
        return this.pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
