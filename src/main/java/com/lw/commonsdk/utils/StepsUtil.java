package com.lw.commonsdk.utils;

/**
 * Converts steps to distance with the stride of the user's height.
 */
public class StepsUtil {

    /**
     * The stride is 0.415 of the height; without a height 170 cm is taken. 10,000 steps at 170 cm
     * give about 7.06 km.
     */
    public static float step2Km(int steps) {
        String height = SharedPreferencesUtil.getInstance().getUserHeight();
        double centimetres = 170;
        if (height != null && height.length() > 2) {
            try {
                centimetres = Double.parseDouble(height.substring(0, height.length() - 2));
                if (height.endsWith("in")) {
                    centimetres *= 2.54;
                }
            } catch (NumberFormatException e) {
                centimetres = 170;
            }
        }
        return (float) (steps * centimetres * 0.415 / 100 / 1000);
    }
}
