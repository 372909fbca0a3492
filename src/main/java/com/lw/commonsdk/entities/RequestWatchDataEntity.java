package com.lw.commonsdk.entities;

/**
 * State of the server's packing of a user's watch data for download: processStatus 1 while it is
 * still packing, 2 once the zip at dataFileUrl can be downloaded.
 */
public class RequestWatchDataEntity {
    private int processStatus;
    private String dataFileUrl;

    public int getProcessStatus() {
        return processStatus;
    }

    public String getDataFileUrl() {
        return dataFileUrl;
    }
}
