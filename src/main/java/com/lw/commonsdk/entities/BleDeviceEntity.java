package com.lw.commonsdk.entities;

/**
 * A watch model's Bluetooth configuration, one entry of the btConfig list.
 */
public class BleDeviceEntity {
}
