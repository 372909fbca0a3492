// Stand-in for uCrop's UCrop: the request code of a crop and the cropped image's Uri in its result.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

public class UCrop {

    public static final int REQUEST_CROP = 69;

    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    /**
     * Reads the Uri of the cropped image from a crop result.
     */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
