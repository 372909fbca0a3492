package com.lw.commonsdk.models;

/**
 * One row of the sport in progress. The id tells what the row shows: 0 time, 1 calories, 2 pace,
 * 3 heart rate, 4 speed, 5 steps.
 */
public class SportDetailsModel {
    private int id;
    private int title;
    private String content;
    private String unit;

    public SportDetailsModel(int id, int title, String content, String unit) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.unit = unit;
    }

    public int getId() {
        return id;
    }

    /**
     * String resource of the row's name.
     */
    public int getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUnit() {
        return unit;
    }
}
