package com.lw.commonsdk.contracts.request;

/**
 * Body of the upgrade query of Fission watches: adapter number, firmware version and UI version.
 */
public class FissionOtaVersion {
}
