package com.lw.commonsdk.glide;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lw.commonsdk.R;

/**
 * Options of GlideApp shared by the screens: the user's avatar, and pictures at their own size.
 */
@GlideExtension
public final class PublicGlideExtension {
    private PublicGlideExtension() {
    }

    /**
     * The user's avatar, round; until it arrives, or when there is none, the plain avatar shape
     * shows.
     */
    @GlideOption
    public static BaseRequestOptions<?> avatar(BaseRequestOptions<?> options) {
        return options.circleCrop().placeholder(R.drawable.public_shape_avatar).error(R.drawable.public_shape_avatar);
    }

    /**
     * The picture at its own size, not scaled down to the view.
     */
    @GlideOption
    public static BaseRequestOptions<?> original(BaseRequestOptions<?> options) {
        return options.override(Target.SIZE_ORIGINAL);
    }
}
