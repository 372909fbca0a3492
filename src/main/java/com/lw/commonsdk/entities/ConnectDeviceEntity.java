package com.lw.commonsdk.entities;

/**
 * A watch model the app can connect, one entry of the watch classify list.
 */
public class ConnectDeviceEntity {
}
