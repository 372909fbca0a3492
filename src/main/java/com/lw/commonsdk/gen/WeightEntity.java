/*
 * Holds one weight record as a mutable bean, keeping the weight both as text in weight and as a
 * number in weightValue. The two are set separately and nothing here keeps them consistent, so a
 * caller that changes one must update the other itself.
 */
package com.lw.commonsdk.gen;

/**
 * Weight record.
 */
public class WeightEntity {
    private Long id;
    private Long time;
    private String weight;
    private double weightValue;
    /**
     * An int flag stored in a NOT NULL column; it defaults to 0.
     */
    private int isDelete;
    private int isSync;

    /**
     * Argument order follows WEIGHT_ENTITY columns 0 to 5, because WeightEntityDao.readEntity
     * passes them by position.
     */
    public WeightEntity(Long id, Long time, String weight, double weightValue, int isDelete,
            int isSync) {
        this.id = id;
        this.time = time;
        this.weight = weight;
        this.weightValue = weightValue;
        this.isDelete = isDelete;
        this.isSync = isSync;
    }

    public WeightEntity() {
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

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public double getWeightValue() {
        return this.weightValue;
    }

    public void setWeightValue(double weightValue) {
        this.weightValue = weightValue;
    }

    public int getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsSync() {
        return this.isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
