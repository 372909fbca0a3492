/*
 * Plain holder for one period of weight data, built with the empty constructor and filled through
 * setters; every list is null and both times are 0 until set.
 */
package com.lw.commonsdk.models;

import com.lw.commonsdk.gen.WeightEntity;

import java.util.List;

/**
 * Weights of a period: the records, their values for the chart, the record rows and the time the
 * records span.
 */
public class WeightModel {
    private List<WeightEntity> weightEntityList;
    /**
     * Chart values are a separate list from weightEntityList, and nothing here keeps their order
     * or length in step; each list is kept as the same object passed in.
     */
    private List<Float> list;
    private List<DataRecordModel> models;
    private long startTime;
    private long endTime;

    public List<WeightEntity> getWeightEntityList() {
        return weightEntityList;
    }

    public void setWeightEntityList(List<WeightEntity> weightEntityList) {
        this.weightEntityList = weightEntityList;
    }

    public List<Float> getList() {
        return list;
    }

    public void setList(List<Float> list) {
        this.list = list;
    }

    public List<DataRecordModel> getModels() {
        return models;
    }

    public void setModels(List<DataRecordModel> models) {
        this.models = models;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
