package com.lw.commonsdk.models;

/**
 * Watch face information the watch reports, handed to Callback.dialInfo.
 */
public class DialInfoModel {
}
