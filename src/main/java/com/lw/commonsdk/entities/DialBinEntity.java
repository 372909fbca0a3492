package com.lw.commonsdk.entities;

/**
 * A custom watch face file for a screen (lcd) and firmware version.
 */
public class DialBinEntity {
}
