package com.lw.commonsdk.entities;

/**
 * Upgrade information of a Fission watch.
 */
public class FissionOtaEntity {
}
