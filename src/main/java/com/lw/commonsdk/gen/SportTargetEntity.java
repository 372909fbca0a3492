/*
 * Holds one row of the SPORT_TARGET_ENTITY table as a plain object with getters and setters.
 * SportTargetEntityDao builds it with the six-argument constructor when reading and reads each
 * getter when binding.
 */
package com.lw.commonsdk.gen;

/**
 * Daily sport target.
 */
public class SportTargetEntity {
    /**
     * A null id lets the insert assign one; SportTargetEntityDao then stores the new rowid here.
     */
    private Long id;
    /**
     * A Long, so it may be null and is then stored as NULL.
     */
    private Long time;
    private int targetSteps;
    private int targetDistance;
    private int targetCalories;
    private int isSync;

    /**
     * The parameter order matches the column ordinals 0 to 5 that SportTargetEntityDao.readEntity
     * passes.
     */
    public SportTargetEntity(Long id, Long time, int targetSteps, int targetDistance,
            int targetCalories, int isSync) {
        this.id = id;
        this.time = time;
        this.targetSteps = targetSteps;
        this.targetDistance = targetDistance;
        this.targetCalories = targetCalories;
        this.isSync = isSync;
    }

    /**
     * Leaves id and time null and all the int fields at 0.
     */
    public SportTargetEntity() {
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

    public int getTargetSteps() {
        return this.targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public int getTargetDistance() {
        return this.targetDistance;
    }

    public void setTargetDistance(int targetDistance) {
        this.targetDistance = targetDistance;
    }

    public int getTargetCalories() {
        return this.targetCalories;
    }

    public void setTargetCalories(int targetCalories) {
        this.targetCalories = targetCalories;
    }

    public int getIsSync() {
        return this.isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
