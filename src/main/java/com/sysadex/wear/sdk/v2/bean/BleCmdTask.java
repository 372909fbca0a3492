package com.sysadex.wear.sdk.v2.bean;

import java.util.Arrays;

/**
 * One command waiting in the BleComService queue. The queue hands out the task of the highest
 * priority first; tasks of equal priority leave in the order they were added (their ids are
 * millisecond timestamps).
 */
public class BleCmdTask implements Comparable<BleCmdTask> {

    private long taskId;

    private String cmdId;

    private byte[] cmdData;

    /**
     * FissionConstant.AT_CMD or FissionConstant.BIG_DATA_CMD
     */
    private int cmdType;

    private int priority;

    /**
     * When the task was taken from the queue and sent; 0 while it waits.
     */
    private long executionTime;

    /**
     * Time range of a big-data query, in seconds (UTC).
     */
    private long startTime;

    private long endTime;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public byte[] getCmdData() {
        return cmdData;
    }

    public void setCmdData(byte[] cmdData) {
        this.cmdData = cmdData;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(long executionTime) {
        this.executionTime = executionTime;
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

    /**
     * Higher priority first, then the older task first.
     */
    @Override
    public int compareTo(BleCmdTask other) {
        if (priority != other.priority) {
            return Integer.compare(other.priority, priority);
        }
        return Long.compare(taskId, other.taskId);
    }

    @Override
    public String toString() {
        return "BleCmdTask{" +
                "taskId=" + taskId +
                ", cmdId='" + cmdId + '\'' +
                ", cmdData=" + Arrays.toString(cmdData) +
                ", cmdType=" + cmdType +
                ", priority=" + priority +
                ", executionTime=" + executionTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
