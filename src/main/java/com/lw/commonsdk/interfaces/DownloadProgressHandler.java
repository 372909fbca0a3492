package com.lw.commonsdk.interfaces;

import java.io.File;

/**
 * Hears a file download: its percent, size and speed while it runs, then the file or the error.
 */
public interface DownloadProgressHandler {
    void onProgress(int progress, long total, long speed);

    void onCompleted(File file);

    void onError(Throwable e);
}
