package com.lw.commonsdk.entities;

/**
 * A watch face classification with its faces, one entry of the classify totals.
 */
public class DialClassifyEntity {
}
