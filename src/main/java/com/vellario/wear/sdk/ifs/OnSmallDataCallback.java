package com.vellario.wear.sdk.ifs;

/**
 * For requests whose reply carries no data, such as the set commands.
 */
public interface OnSmallDataCallback extends BaseBigDataCallback {

    void OnEmptyResult();
}
