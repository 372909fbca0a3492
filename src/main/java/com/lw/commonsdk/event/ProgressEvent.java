package com.lw.commonsdk.event;

/**
 * Progress of a transfer to the watch. type: 1 watch face, 2 firmware, 5 UI resources; code:
 * 202 running with content the percentage, 200 finished, 201 failed with content the string
 * resource of the reason.
 */
public class ProgressEvent {
    private int type;
    private int code;
    private int content;

    public ProgressEvent(int type, int code, int content) {
        this.type = type;
        this.code = code;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public int getContent() {
        return content;
    }
}
