/*
 * Wraps a Glide request in a fluent builder that keeps exactly one current request in
 * glideRequest. The type methods (setAsBitmap, setAsDrawable, asGif, asFile) start a new request
 * from the GlideRequests factory, discarding whatever was configured before, so they have to come
 * first. Every load, option and transform call then replaces glideRequest with the request Glide
 * returns, and returns this so calls can be chained. If no request exists, those calls do nothing.
 * The terminal methods into, submit, getBitmap, getDrawable and setDotNine start the load or hand
 * the request on; the blocking getters wait through submit().get().
 */
package com.duowan.makefriends.framework.image.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.image.BitmapTarget;
import com.duowan.makefriends.framework.image.GlideRequest;
import com.duowan.makefriends.framework.image.GlideRequests;
import com.duowan.makefriends.framework.image.IImageDotNine;
import com.duowan.makefriends.framework.image.IImageListener;
import com.duowan.makefriends.framework.image.IImageRequestBuilder;
import com.duowan.makefriends.framework.image.transform.BlurScaleTransformation;
import com.duowan.makefriends.framework.image.transform.CircleTransformation;
import com.duowan.makefriends.framework.image.transform.GrayScaleTransformation;
import com.duowan.makefriends.framework.image.transform.RoundedCornersScaleTransformation;
import com.duowan.makefriends.framework.slog.SLog;

import java.io.File;

public class ImageRequestBuilderImp implements IImageRequestBuilder {
    /**
     * Factory for typed requests; it is null when Glide failed to initialise in the manager, which
     * makes every type method a no-op.
     */
    private GlideRequests glideRequests;
    /**
     * Null until a type method succeeds; every option call swaps in the request Glide returns, so
     * this always holds the latest configuration.
     */
    private GlideRequest glideRequest;
    private Context context;

    public ImageRequestBuilderImp(Context context, GlideRequests glideRequests) {
        this.context = context;
        this.glideRequests = glideRequests;
    }
    /**
     * 加载资源使用(asBitmap与asDrawable需要在load之前先调用)
     */
    public ImageRequestBuilderImp  setAsDrawable() {
        if(getGlideRequests() == null){
            return this;
        }
        // Replaces the current request outright, dropping any earlier load model, placeholder or
        // transform.
        glideRequest = getGlideRequests().asDrawable();
        return this;
    }

    @Override
    public IImageRequestBuilder asFile() {
        if(getGlideRequests() == null){
            return this;
        }
        glideRequest = getGlideRequests().asFile();
        return this;
    }

    /**
     * 设置加载前的占位图
     */
    @Override
    public IImageRequestBuilder placeholder(int resourceId) {
        // With no typed request yet, the option is ignored and the chain still continues; every
        // option method below uses this same guard.
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().placeholder(resourceId);
        return this;
    }
    @Override
    public  IImageRequestBuilder portraitPlaceholder(boolean isMan) {
        if(getGlideRequest() == null){
            return this;
        }
        // Picks the male or female default avatar and uses it both while loading and after a
        // failure.
        int res = isMan ? R.drawable.fw_topic_icon_default_male : R.drawable.fw_topic_icon_default_female;
        glideRequest = getGlideRequest().placeholder(res);
        glideRequest = getGlideRequest().error(res);
        return this;
    }
    /**
     * 设置加载失败的占位图
     */
    @Override
    public IImageRequestBuilder error(int resourceId) {
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().error(resourceId);
        return this;
    }

    /**
     * 禁用图片载入渐入效果
     */
    @Override
    public IImageRequestBuilder dontAnimate() {
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().dontAnimate();
        return this;
    }

    /**
     * 跳过内存缓存
     */
    @Override
    public IImageRequestBuilder skipMemoryCache() {
        if(getGlideRequest() == null){
            return this;
        }
        // Applies skipMemoryCache through a RequestOptions object merged onto the current request.
        glideRequest = getGlideRequest().apply(new RequestOptions().skipMemoryCache(true));
        return this;
    }

    /**
     * 跳过硬盘缓存
     */
    @Override
    public IImageRequestBuilder skipDiskCache() {
        if(getGlideRequest() == null){
            return this;
        }
        // DiskCacheStrategy.NONE keeps both the source data and the transformed result out of
        // Glide's disk cache.
        glideRequest = getGlideRequest().diskCacheStrategy(DiskCacheStrategy.NONE);
        return this;
    }

    /**
     * 跳过硬盘缓存,跳过内存缓存
     */
    @Override
    public IImageRequestBuilder skipCaChe() {
        // Both calls modify the same current request, so the order between them does not matter.
        skipMemoryCache();
        skipDiskCache();
        return this;
    }

    /**
     * 加载资源使用(asBitmap与asDrawable需要在load之前先调用)
     */
    public ImageRequestBuilderImp setAsBitmap()  {
       if(getGlideRequests() == null){
            return this;
        }
        glideRequest = getGlideRequests().asBitmap();
        return this;
    }

    @Override
    public IImageRequestBuilder asGif() {
        if(getGlideRequests() == null){
            return this;
        }
        glideRequest = getGlideRequests().asGif();
        return this;
    }

    public ImageRequestBuilderImp  loadUrl( String url) {
        if(getGlideRequest() == null){
            return this;
        }
        // Sets the model; a later load call on the same request replaces it.
        glideRequest = getGlideRequest().load(url);
        return this;
    }


    @Override
    public IImageRequestBuilder load(  File file) {
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().load(file);
        return this;
    }

    @Override
    public IImageRequestBuilder load(Integer resourceId) {
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().load(resourceId);
        return this;
    }

    public ImageRequestBuilderImp loadBitmap(Bitmap  bitmap) {
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().load(bitmap);
        return this;
    }

    @Override
    public IImageRequestBuilder load( Drawable drawable) {
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().load(drawable);
        return this;
    }

    @Override
    public IImageRequestBuilder asBitmap() {
        return setAsBitmap();
    }

    @Override
    public IImageRequestBuilder asDrawable() {
        return setAsDrawable();
    }

    @Override
    public IImageRequestBuilder load( Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @Override
    public IImageRequestBuilder load(  String url) {
        return loadUrl(url);
    }

    @Override
    public IImageRequestBuilder setScaleType(ImageView.ScaleType scaleType) {
        if(getGlideRequest() == null){
            return this;
        }
        // Only FIT_CENTER, CENTER_INSIDE and CENTER_CROP map to Glide options; any other scale
        // type, such as FIT_XY, leaves the request unchanged.
        switch (scaleType) {
            case FIT_CENTER:
                glideRequest = getGlideRequest().fitCenter();
                break;
            case CENTER_INSIDE:
                glideRequest = getGlideRequest().centerInside();
                break;
            case CENTER_CROP:
                glideRequest = getGlideRequest().centerCrop();
                break;
        }
        return this;
    }

    public IImageRequestBuilder overrideSize(int width, int height) {
        if(getGlideRequest() == null){
            return this;
        }
        // Fixes the decode size in pixels, independent of the size of the target view.
        glideRequest = getGlideRequest().override(width,height);
        return this;
    }

    @Override
    public IImageRequestBuilder transformGray() {
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().transform(new GrayScaleTransformation());
        return this;
    }

    @Override
    public IImageRequestBuilder transformBlur(  int radius) {
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().transform(new BlurScaleTransformation(radius));
        return this;
    }

    @Override
    public IImageRequestBuilder transformCorner(  int radius) {
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().transform(new RoundedCornersScaleTransformation(radius));
        return this;
    }

    @Override
    public IImageRequestBuilder transformCorner( ImageView.ScaleType scaleType,    int radius) {
        if(getGlideRequest() == null){
            return this;
        }
        // Combines the scale option and the rounded-corner transform in one RequestOptions object
        // that is applied together; scale types outside the three cases leave the request as it
        // was.
        RequestOptions options = new RequestOptions();
        switch (scaleType) {
            case FIT_CENTER:
                options.fitCenter().transform(new RoundedCornersScaleTransformation(radius));
                glideRequest = getGlideRequest().apply(options);
                break;
            case CENTER_INSIDE:
                options.centerInside().transform(new RoundedCornersScaleTransformation(radius));
                glideRequest = getGlideRequest().apply(options);
                break;
            case CENTER_CROP:
                options.centerCrop().transform(new RoundedCornersScaleTransformation(radius));
                glideRequest = getGlideRequest().apply(options);
                break;
        }

        return this;
    }

    @Override
    public IImageRequestBuilder transformCircle() {
        if(getGlideRequest() == null){
            return this;
        }
        glideRequest = getGlideRequest().transform(new CircleTransformation());
        return this;
    }

    @Override
    public IImageRequestBuilder listener( IImageListener iImageListener,  View view) {
        if(getGlideRequest() == null){
            return this;
        }
        // Adapts Glide's callbacks to IImageListener and passes along the given view. Returning
        // false lets Glide continue its normal handling, so the target still receives the image,
        // or the error placeholder, after the listener has run.
        glideRequest = getGlideRequest().listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource)   {
                if (iImageListener != null) {
                    // The cast expects bitmap mode; in drawable, gif or file mode the resource is
                    // not a Bitmap.
                    iImageListener.onResourceReady((Bitmap) resource, view);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed( @Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                if (iImageListener != null) {
                    // A failure without an exception is reported with an empty message.
                    iImageListener.onLoadFailed(e == null ? "":e.getMessage(), view);
                }
                return false;
            }
        });
        return this;
    }
    @Override
    public void getBitmap(  BitmapTarget target) {
        if(getGlideRequest() == null){
            return ;
        }
        // A SimpleTarget created without a size loads at the image's original dimensions and is
        // not tied to any view.
        getGlideRequest().into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object o,   @Nullable Transition transition) {
                onBitmapReady((Bitmap) o,transition);
            }
            public void onBitmapReady(Bitmap  bitmap,   @Nullable Transition< ? super Bitmap> transition) {
                if (target != null && bitmap != null && !bitmap.isRecycled()) {
                    // Hands the caller a mutable copy, so it owns a bitmap that does not depend on
                    // the one Glide manages; null or recycled bitmaps are not delivered.
                    target.onResourceReady(bitmap.copy(bitmap.getConfig(), true));
                }
            }
        });
    }


    @Override
    public Bitmap getBitmap() {
        if(getGlideRequest() == null){
            // Returns a 1x1 ARGB bitmap instead of null, so callers always receive a bitmap.
            return Bitmap.createBitmap(  1, 1, Bitmap.Config.ARGB_8888);
        }
        try {
            // Blocks until the load completes. Glide rejects this wait on the main thread, and
            // that error is caught below, so a main-thread call ends with the 1x1 fallback.
            return (Bitmap) getGlideRequest().submit().get();
        } catch (Exception e) {
            SLog.error("ImageRequestBuilderImp","getBitmap",e);
        }
        return Bitmap.createBitmap(  1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override
    public @javax.annotation.Nullable
    Drawable getDrawable() {
        try {
            // Without a null check, a missing request throws here; the exception is caught and the
            // method returns null. The cast expects drawable mode.
            return  (Drawable)getGlideRequest().submit().get();
        } catch (Exception e) {
            SLog.error("ImageRequestBuilderImp","getBitmap",e);
        }
        return null;
    }

    @Override
    public void submit() {
        if(getGlideRequest() == null){
            return ;
        }
        // Starts the load without any target and ignores the result, for example to fill the
        // caches ahead of time.
        getGlideRequest().submit();
    }

    @Override
    public void into(ImageView imageView) {
        if(getGlideRequest() == null){
            return;
        }
        try {
            getGlideRequest().into(imageView);
        } catch (Exception e) {
            SLog.error("ImageRequestBuilderImp","into", e);
        }
    }


    @Override
    public Object into(int width, int height) {
        if(getGlideRequest() == null){
            return null;
        }
        try {
            // Blocks until a resource decoded at width by height is ready; its type follows the
            // mode chosen earlier, and any failure returns null.
            return getGlideRequest().submit(width,height).get();
        } catch (Exception e) {
            SLog.error("ImageRequestBuilderImp","into", e);
        }
        return null;
    }

    @Override
    public IImageDotNine setDotNine() {
        // Passes on the current request, which may be null; ImageDotNineImp then does nothing when
        // into is called.
        return new ImageDotNineImp(getGlideRequest());
    }


    private GlideRequest getGlideRequest() {
        return glideRequest;
    }

    private GlideRequests getGlideRequests() {
        return glideRequests;
    }
}
