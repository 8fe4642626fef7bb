package com.yy.mobile.imageloader.transform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Base of the image loader's bitmap transformations: its id (class name plus settings) keys the
 * transformed result in Glide's caches, so two equal transformations share it.
 */
public abstract class BaseBitmapTransformation extends BitmapTransformation {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** The class and settings of this transformation. */
    public String getId() {
        return getClass().getName();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(UTF8));
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && getId().equals(((BaseBitmapTransformation) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
