package com.lw.commonsdk.entities;

import com.lw.commonsdk.gen.WatchFaceEntity;

import java.util.List;

/**
 * A watch face classification with its faces, one entry of the classify totals. classifyType is
 * what /api/v2/plate/classify is asked for to page through all its faces; total counts them, list
 * holds the first few.
 */
public class DialClassifyEntity {
    private int classifyType;
    private String classifyName;
    private int total;
    private List<WatchFaceEntity> list;

    public int getClassifyType() {
        return classifyType;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getTotal() {
        return total;
    }

    public List<WatchFaceEntity> getList() {
        return list;
    }
}
