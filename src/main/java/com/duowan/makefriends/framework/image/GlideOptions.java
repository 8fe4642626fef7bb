/*
 * A RequestOptions subclass whose overrides call the matching superclass option and cast the
 * result back to GlideOptions, so chains such as new GlideOptions().centerCrop().placeholder(id)
 * keep the narrower type. Cloning goes through cloneOptions, and lock and autoClone decide whether
 * later calls change this object or a copy.
 */
package com.duowan.makefriends.framework.image;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose option methods return {@link GlideOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    @CheckResult
    public GlideOptions clone() {
        // Delegates to cloneOptions so both clone paths share the same cast of super.clone.
        return cloneOptions();
    }

    /**
     * Values outside 0 to 1 break the FloatRange contract. The factor scales the loaded size, so
     * 0.5 on a 200x200 target loads at 100x100.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Each cast holds because the superclass returns either this object or, when autoClone is
        // on, a clone of it, and Object.clone keeps the runtime class GlideOptions.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * Sets a fixed target size in pixels for the decode instead of the view's measured size.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    /**
     * The key becomes part of the cache key, so changing it forces a fresh load of a model whose
     * data changed at the same URL.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    /**
     * Copies every option that is set, and the copy starts unlocked, so it can be changed even
     * when this object is locked.
     */
    @CheckResult
    public final GlideOptions cloneOptions() {
        return (GlideOptions) super.clone();
    }

    /**
     * The type parameter ties the value's type to the option's.
     */
    @Override
    @CheckResult
    @NonNull
    public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    /**
     * circleCrop, centerCrop, centerInside and fitCenter each set a Bitmap transformation, and a
     * later call replaces the earlier one.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * Clears the transformations, including any set earlier in the chain by centerCrop or similar
     * calls.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    /**
     * Keeps decoded bitmaps out of hardware memory so their pixels stay readable from software
     * code.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    /**
     * Only Bitmap transformations compile here.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * Copies onto this object only the options that are set on the argument, so for overlapping
     * options the later apply call wins.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideOptions apply(@NonNull RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    /**
     * After lock, changing an option throws IllegalStateException unless autoClone is also on.
     */
    @Override
    @NonNull
    public final GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    /**
     * Locks this object and makes every later option call work on a fresh clone, which leaves the
     * shared instance unchanged.
     */
    @Override
    @NonNull
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

}
