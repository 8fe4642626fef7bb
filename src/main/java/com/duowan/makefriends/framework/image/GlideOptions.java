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
    @Override
    @CheckResult
    public RequestOptions a() {
        return cloneOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@DrawableRes int resourceId) {
        return placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(int width, int height) {
        return override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Priority priority) {
        return priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Option option, @NonNull Object value) {
        return set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Transformation transformation) {
        return transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull DownsampleStrategy downsampleStrategy) {
        return downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull RequestOptions options) {
        return apply(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@DrawableRes int resourceId) {
        return error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Key key) {
        return signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Class resourceClass) {
        return decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(boolean flag) {
        return useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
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
    public Object clone() throws CloneNotSupportedException {
        return cloneOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions d() {
        return circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions e() {
        return centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions f() {
        return dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions g() {
        return centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions h() {
        return disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions i() {
        return fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions j() {
        return dontAnimate();
    }

    @Override
    @NonNull
    public RequestOptions k() {
        return lock();
    }

    @Override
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
        return (GlideOptions) super.a(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.b(flag);
    }

    @CheckResult
    @NonNull
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.b(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    @CheckResult
    @NonNull
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public final GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.b(resourceId);
    }

    @CheckResult
    @NonNull
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.c(flag);
    }

    @CheckResult
    @NonNull
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    @CheckResult
    @NonNull
    public final GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.b(key);
    }

    @CheckResult
    public final GlideOptions cloneOptions() {
        return (GlideOptions) super.a();
    }

    /**
     * The type parameter ties the value's type to the option's. The override a(Option, Object)
     * passes raw types, so that path has no such check.
     */
    @CheckResult
    @NonNull
    public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.a(option, value);
    }

    @CheckResult
    @NonNull
    public final GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.b(resourceClass);
    }

    @CheckResult
    @NonNull
    public final GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.a(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.d();
    }

    @CheckResult
    @NonNull
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.e();
    }

    @CheckResult
    @NonNull
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.f();
    }

    @CheckResult
    @NonNull
    public final GlideOptions centerInside() {
        return (GlideOptions) super.g();
    }

    @CheckResult
    @NonNull
    public final GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.h();
    }

    @CheckResult
    @NonNull
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.i();
    }

    /**
     * Only Bitmap transformations compile here. The raw override a(Transformation) forwards any
     * Transformation unchecked.
     */
    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @CheckResult
    @NonNull
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.j();
    }

    @CheckResult
    @NonNull
    public final GlideOptions apply(@NonNull RequestOptions options) {
        return (GlideOptions) super.a(options);
    }

    @NonNull
    public final GlideOptions lock() {
        return (GlideOptions) super.k();
    }

    @NonNull
    public final GlideOptions autoClone() {
        return (GlideOptions) super.l();
    }

}
