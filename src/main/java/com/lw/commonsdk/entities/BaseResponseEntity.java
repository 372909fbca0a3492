package com.lw.commonsdk.entities;

/**
 * Envelope of every server answer: a status code (200 on success), a message and the payload.
 * ext carries the server's mode flags where an endpoint sends them.
 */
public class BaseResponseEntity<T> {
    private int code;
    private String msg;
    private T data;
    private Ext ext;
    /**
     * Set only by endpoints that answer with a bare access token instead of a code.
     */
    private String access_token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Ext getExt() {
        return ext;
    }

    public String getAccess_token() {
        return access_token;
    }

    public static class Ext {
        private int appMode;
        private int isDebug;

        public int getAppMode() {
            return appMode;
        }

        public int getIsDebug() {
            return isDebug;
        }
    }
}
