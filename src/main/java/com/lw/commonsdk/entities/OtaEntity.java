package com.lw.commonsdk.entities;

/**
 * Firmware upgrade offered for the connected watch; otaName is null when there is none.
 */
public class OtaEntity {
}
