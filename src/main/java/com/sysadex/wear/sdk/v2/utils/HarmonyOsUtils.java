package com.sysadex.wear.sdk.v2.utils;

import java.lang.reflect.Method;

/**
 * HarmonyOS phones pair the classic (SPP) link on their own, so BleComService connects SPP
 * directly there instead of creating a bond first.
 */
public class HarmonyOsUtils {

    /**
     * HarmonyOS ships com.huawei.system.BuildEx, whose getOsBrand() answers "harmony".
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            Object osBrand = getOsBrand.invoke(buildExClass);
            return "harmony".equalsIgnoreCase(String.valueOf(osBrand));
        } catch (Throwable throwable) {
            return false;
        }
    }
}
