/*
 * Contract for starting image loads. Each load, loadWithSize, loadWithForceSize and as-method
 * returns an IImageRequestBuilder, which carries the further settings and the target calls. clean,
 * pauseRequests and resumeRequests act on requests that already exist rather than starting new
 * ones.
 */
package com.duowan.makefriends.framework.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public interface IImageManager {

    IImageRequestBuilder load(String url);

    IImageRequestBuilder load(Bitmap bitmap);

    IImageRequestBuilder load(Drawable drawable);

    IImageRequestBuilder load(File file);

    /**
     * 加载妮称头像
     */
    IImageRequestBuilder loadPortrait(String portraitUrl);

    IImageRequestBuilder load(Integer resourceId);

    IImageRequestBuilder loadWithSize(String url,int width,int height);

    IImageRequestBuilder loadWithForceSize(String url,int width,int height);

    IImageRequestBuilder asBitmap();

    IImageRequestBuilder asDrawable();

    IImageRequestBuilder asFile();

    IImageRequestBuilder asGif();

    void clean(View view);

    void pauseRequests();

    void resumeRequests();

    /**
     * Like the load methods, this returns a builder, so a scale type can be set before a source is
     * given.
     */
    IImageRequestBuilder setScaleType(ImageView.ScaleType scaleType);

}
