package com.lw.commonsdk.entities;

/**
 * A sport type that can be pushed to the watch.
 */
public class SportPushEntity {
}
