package com.lw.commonsdk.contracts.request;

/**
 * Body of the firmware upgrade query.
 */
public class OtaInfo {
}
