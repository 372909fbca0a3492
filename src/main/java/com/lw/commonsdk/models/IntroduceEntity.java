package com.lw.commonsdk.models;

/**
 * One entry of an explanation page: a heading, its text and the colour of its mark.
 */
public class IntroduceEntity {
    private String title;
    private String content;
    private int color;

    public IntroduceEntity(String title, String content, int color) {
        this.title = title;
        this.content = content;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getColor() {
        return color;
    }
}
