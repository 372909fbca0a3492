package com.lw.commonsdk.entities;

/**
 * State of the server's packing of a user's watch data for download.
 */
public class RequestWatchDataEntity {
}
