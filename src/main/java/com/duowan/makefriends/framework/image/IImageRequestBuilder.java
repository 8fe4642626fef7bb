/*
 * Fluent contract for one image request. The load methods set the source, and the setters for
 * placeholders, transforms, caching and output type each return the builder. Only the methods that
 * return void, Object, Bitmap, Drawable or IImageDotNine break the chain of builder calls.
 */
package com.duowan.makefriends.framework.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import javax.annotation.Nullable;

public interface IImageRequestBuilder {

    IImageRequestBuilder load(String url);

    IImageRequestBuilder load(Bitmap bitmap);

    IImageRequestBuilder load(Integer resourceId);

    IImageRequestBuilder load(Drawable drawable);

    IImageRequestBuilder load(File file);

    IImageRequestBuilder placeholder(int resourceId);

    IImageRequestBuilder error(int resourceId);

    IImageRequestBuilder dontAnimate();

    IImageRequestBuilder portraitPlaceholder(boolean gender);
    
    IImageRequestBuilder listener(IImageListener listener, View targetView);

    IImageRequestBuilder transformCircle();
    
    IImageRequestBuilder transformCorner(int radius);

    IImageRequestBuilder transformCorner(ImageView.ScaleType scaleType, int radius);

    IImageRequestBuilder transformGray();

    /**
     * Returns IImageDotNine rather than this builder, so chaining continues on that type.
     */
    IImageDotNine setDotNine();

    IImageRequestBuilder skipMemoryCache();

    IImageRequestBuilder skipDiskCache();
    IImageRequestBuilder skipCaChe();
    
    IImageRequestBuilder transformBlur(int radius);

    IImageRequestBuilder asBitmap();

    IImageRequestBuilder asDrawable();

    IImageRequestBuilder asFile();

    IImageRequestBuilder asGif();
    
    void submit();
    
    IImageRequestBuilder setScaleType(ImageView.ScaleType scaleType);
    
    /**
     * The declared return type is Object, so callers must cast to whatever the implementation
     * returns.
     */
    Object into(int width, int Height);
    
    void into(ImageView view);

    /**
     * This is the callback form. The no-argument getBitmap below returns its result directly and
     * may give null.
     */
    void getBitmap(BitmapTarget bitmapTarget);

    @Nullable
    Bitmap getBitmap();
    
    @Nullable
    Drawable getDrawable();
}
