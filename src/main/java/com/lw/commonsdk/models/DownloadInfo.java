package com.lw.commonsdk.models;

import java.io.File;

/**
 * Progress of a file download: the file written, its size and the bytes received so far, the
 * speed in bytes per second, the whole percent done and the error that ended it, if any.
 */
public class DownloadInfo {
    private File file;
    private long fileSize;
    private long currentSize;
    private long speed;
    private int progress;
    private Throwable errorMsg;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setErrorMsg(Throwable errorMsg) {
        this.errorMsg = errorMsg;
    }
}
