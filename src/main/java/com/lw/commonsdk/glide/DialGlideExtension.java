package com.lw.commonsdk.glide;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.lw.commonsdk.R;

/**
 * Options of GlideApp for the pictures of watch faces; until a picture arrives, or when it can't,
 * the plain shape of the dial shows.
 */
@GlideExtension
public final class DialGlideExtension {
    private DialGlideExtension() {
    }

    /**
     * A round dial.
     */
    @GlideOption
    public static BaseRequestOptions<?> roundDial(BaseRequestOptions<?> options) {
        return options.circleCrop().placeholder(R.drawable.public_shape_dial_round).error(R.drawable.public_shape_dial_round);
    }

    /**
     * A square dial with corners of the given radius in dp.
     */
    @GlideOption
    public static BaseRequestOptions<?> squareDial(BaseRequestOptions<?> options, int radius) {
        return options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius)))
                .placeholder(R.drawable.public_shape_dial_square).error(R.drawable.public_shape_dial_square);
    }
}
