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
    /**
     * Each single-letter override forwards to a named method, and each named method calls the
     * superclass through super. If a named method called these overrides through this, they would
     * recurse forever.
     */
    @CheckResult
    public RequestOptions a() {
        return cloneOptions();
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@DrawableRes int resourceId) {
        return placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(int width, int height) {
        return override(width, height);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Priority priority) {
        return priority(priority);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Option option, @NonNull Object value) {
        return set(option, value);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Transformation transformation) {
        return transform(transformation);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull DownsampleStrategy downsampleStrategy) {
        return downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull RequestOptions options) {
        return apply(options);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(@DrawableRes int resourceId) {
        return error(resourceId);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Key key) {
        return signature(key);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Class resourceClass) {
        return decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public RequestOptions b(boolean flag) {
        return useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    public RequestOptions c(boolean flag) {
        return useAnimationPool(flag);
    }

    /**
     * This body never throws CloneNotSupportedException itself; it returns the cloneOptions
     * result.
     */
    @Override
    @CheckResult
    public GlideOptions clone() {
        return cloneOptions();
    }

    @CheckResult
    @NonNull
    public RequestOptions d() {
        return circleCrop();
    }

    @CheckResult
    @NonNull
    public RequestOptions e() {
        return centerCrop();
    }

    @CheckResult
    @NonNull
    public RequestOptions f() {
        return dontTransform();
    }

    @CheckResult
    @NonNull
    public RequestOptions g() {
        return centerInside();
    }

    @CheckResult
    @NonNull
    public RequestOptions h() {
        return disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public RequestOptions i() {
        return fitCenter();
    }

    @CheckResult
    @NonNull
    public RequestOptions j() {
        return dontAnimate();
    }

    @NonNull
    public RequestOptions k() {
        return lock();
    }

    @NonNull
    public RequestOptions l() {
        return autoClone();
    }

    /**
     * Every cast in the named methods holds only while the superclass method returns an instance
     * of this class. A plain RequestOptions would throw ClassCastException.
     */
    @CheckResult
    @NonNull
    public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public final GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @CheckResult
    public final GlideOptions cloneOptions() {
        return (GlideOptions) super.clone();
    }

    /**
     * The type parameter ties the value's type to the option's. The override a(Option, Object)
     * passes raw types, so that path has no such check.
     */
    @CheckResult
    @NonNull
    public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public final GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    public final GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    /**
     * Only Bitmap transformations compile here. The raw override a(Transformation) forwards any
     * Transformation unchecked.
     */
    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public final GlideOptions apply(@NonNull RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @NonNull
    public final GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @NonNull
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

}
