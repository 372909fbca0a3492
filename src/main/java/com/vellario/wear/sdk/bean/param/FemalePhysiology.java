package com.vellario.wear.sdk.bean.param;

/**
 * Women's health settings, reply 820A. The reply is not read yet, so the object stays empty.
 */
public class FemalePhysiology {
}
