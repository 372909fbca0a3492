/*
 * Mutable holder for one style option: an image and an original drawing of any type, a checked
 * flag, content text, a type code and an optional Typeface. Values come from one of three
 * constructors or from setters, and nothing is checked on the way in.
 */
package com.lw.commonsdk.models;

import android.graphics.Typeface;

/**
 * 公告板格式
 */
public class BillStyleModel{

    /**
     * Values meant for the type field. The constructors and setType accept any int, and a
     * default-constructed model has type 0, which matches none of these three.
     */
    public static final int TRACK = 1;
    public static final int BACKGROUND = 2;
    public static final int FONT = 3;
    /**
     * Typed as Object, so any value can be stored and callers must cast what getImage or
     * getOriginalDrawing returns.
     */
    private Object image;
    private Object originalDrawing;
    private boolean isChecked;
    private String content;
    private int type;
    private Typeface typeface;

    public BillStyleModel() {
    }

    /**
     * Leaves typeface null; use the six-argument constructor or setTypeface to attach one.
     */
    public BillStyleModel(Object image, Object originalDrawing, boolean isChecked, String content, int type) {
        this.image = image;
        this.originalDrawing = originalDrawing;
        this.isChecked = isChecked;
        this.content = content;
        this.type = type;
    }

    public BillStyleModel(Object image, Object originalDrawing, boolean isChecked, String content, Typeface typeface, int type) {
        this.image = image;
        this.originalDrawing = originalDrawing;
        this.isChecked = isChecked;
        this.content = content;
        this.typeface = typeface;
        this.type = type;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public Object getOriginalDrawing() {
        return originalDrawing;
    }

    public void setOriginalDrawing(Object originalDrawing) {
        this.originalDrawing = originalDrawing;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
