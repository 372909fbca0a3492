package com.lw.module_device.model;

import android.graphics.drawable.Drawable;

/**
 * One app in the notification reminder lists: its name, package and whether its notifications are
 * forwarded to the watch. Default apps have no icon; installed apps carry their launcher icon.
 */
public class NotificationModel {
    private int type;
    private Drawable icon;
    private String name;
    private String pageName;
    private boolean select;
    private boolean open;

    public NotificationModel(int type, Drawable icon, String name, String pageName, boolean select, boolean open) {
        this.type = type;
        this.icon = icon;
        this.name = name;
        this.pageName = pageName;
        this.select = select;
        this.open = open;
    }

    public int getType() {
        return type;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
