package com.vellario.wear.sdk.service;

import com.vellario.wear.sdk.ifs.BaseBigDataCallback;

/**
 * The big-data request in progress: its time range, which the record parsers filter by, and the
 * callback that hears its results. One request runs at a time, so both are shared.
 */
public class BigDataTaskUtil {

    /**
     * UTC seconds, both ends included. The default range keeps every record.
     */
    public static long startTime = 0L;
    public static long endTime = Integer.MAX_VALUE;

    private static volatile BigDataTaskUtil bigDataTaskUtil;

    private BaseBigDataCallback baseCallback;

    public static BigDataTaskUtil getInstance() {
        if (bigDataTaskUtil == null) {
            synchronized (BigDataTaskUtil.class) {
                if (bigDataTaskUtil == null) {
                    bigDataTaskUtil = new BigDataTaskUtil();
                }
            }
        }
        return bigDataTaskUtil;
    }

    /**
     * The registered callback if it implements type, else null.
     */
    public static <T> T getBaseCallback(Class<T> type) {
        BaseBigDataCallback callback = getInstance().baseCallback;
        return type.isInstance(callback) ? type.cast(callback) : null;
    }

    /**
     * Registers the callback of the next request; null stops reporting.
     */
    public void setBaseCallback(BaseBigDataCallback baseCallback) {
        this.baseCallback = baseCallback;
    }

    public void success() {
        BaseBigDataCallback callback = baseCallback;
        if (callback != null) {
            callback.OnSuccess();
        }
    }

    public void failed(String msg) {
        BaseBigDataCallback callback = baseCallback;
        if (callback != null) {
            callback.OnFailed(msg);
        }
    }
}
