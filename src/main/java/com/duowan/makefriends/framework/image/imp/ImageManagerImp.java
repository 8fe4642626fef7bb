/*
 * Entry point that creates image requests bound to the lifecycle of a Glide owner: a context,
 * activity, fragment or view. Every load, type and scale call forwards to one
 * ImageRequestBuilderImp, which is created on first use and then reused. As a result, successive
 * calls on the same manager work on the same builder state. A new builder starts in bitmap mode,
 * so a plain load(url) yields a Bitmap request. If GlideApp.with throws, the error is logged and
 * the Glide factory stays null; the builder then turns every call into a no-op, and pause, resume
 * and clean do nothing harmful.
 */
package com.duowan.makefriends.framework.image.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.GlideApp;
import com.duowan.makefriends.framework.image.GlideRequests;
import com.duowan.makefriends.framework.image.IImageManager;
import com.duowan.makefriends.framework.image.IImageRequestBuilder;
import com.duowan.makefriends.framework.image.utils.ImageUtils;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ToastUtil;

import java.io.File;

public class ImageManagerImp implements IImageManager {
    /**
     * Only the Context constructor sets this; the other constructors leave it null when it is
     * handed to the builder.
     */
    private Context context;
    /**
     * Created lazily by getRequestBuilder and shared by every later call, so a type method such as
     * asGif() called after load() replaces the request that load() configured.
     */
    ImageRequestBuilderImp requestBuilder;
    /**
     * Stays null when GlideApp.with failed in the constructor.
     */
    GlideRequests glideRequests;


    public ImageManagerImp(Context context) {
        this.context = context;
        try {
            glideRequests = GlideApp.with( context);
        } catch (Exception e) {
            SLog.error("Images", "ImageManagerImp" ,  e );
            showLoadError();
        }
    }

    public ImageManagerImp(FragmentActivity context) {
        try {
            glideRequests = GlideApp.with( context);
        } catch (Exception e) {
            SLog.error("Images", "ImageManagerImp", e );
            showLoadError();
        }
    }

    public ImageManagerImp(  Fragment fragment) {
        try {
            if(fragment == null){
                // A null fragment falls back to the application context, so these requests follow
                // the application's lifecycle instead of a fragment's.
                glideRequests = GlideApp.with( AppContext.instance.getContext());
            }else{
                glideRequests = GlideApp.with( fragment);
            }
        } catch (Exception e) {
            SLog.error("Images", "ImageManagerImp", e );
            showLoadError();
        }
    }

    public ImageManagerImp(View view) {
        try {
            glideRequests = GlideApp.with( view);
        } catch (Exception e) {
            SLog.error("Images", "ImageManagerImp", e );
            showLoadError();
        }
    }


    @Override
    public IImageRequestBuilder load(Bitmap bitmap) {
        return getRequestBuilder().loadBitmap(bitmap);
    }

    @Override
    public IImageRequestBuilder load(Drawable drawable) {
        return getRequestBuilder().load(drawable);
    }

    @Override
    public IImageRequestBuilder load( String url) {
        return getRequestBuilder().loadUrl(url);
    }

    @Override
    public IImageRequestBuilder loadPortrait( String url) {
        return loadPortraitRequest(url);
    }

    private IImageRequestBuilder loadPortraitRequest( String url) {
        // Portraits are always requested as a 220 by 220 resized URL, whatever the size of the
        // target view.
        return getRequestBuilder().loadUrl(ImageUtils.resizeUrl(url,   220, 220));
    }

    @Override
    public IImageRequestBuilder loadWithSize( String url, int picWidth, int picHeight) {
        // Only the URL asks for the size; Glide still decodes to fit the eventual target.
        return getRequestBuilder().loadUrl(ImageUtils.resizeUrl(url, picWidth, picHeight));
    }

    @Override
    public IImageRequestBuilder loadWithForceSize(String url, int picWidth, int picHeight) {
        // Also overrides Glide's decode size to the same values, so for example (url, 100, 80)
        // asks the server for 100x80 and decodes at 100x80 regardless of the view's size.
        return getRequestBuilder().loadUrl(ImageUtils.resizeUrl(url, picWidth, picHeight)).overrideSize(picWidth,picHeight);
    }


    @Override
    public IImageRequestBuilder load(  File file) {
        return getRequestBuilder().load(file);
    }

    @Override
    public IImageRequestBuilder load(Integer resourceId) {
        return getRequestBuilder().load(resourceId);
    }

    @Override
    public IImageRequestBuilder asBitmap() {
        // The type methods start a fresh typed request on the shared builder, which discards any
        // model or options set before, so they belong before load calls.
        return  getRequestBuilder().setAsBitmap();
    }

    @Override
    public IImageRequestBuilder asGif() {
        return getRequestBuilder().asGif();
    }

    @Override
    public IImageRequestBuilder asDrawable() {
        return getRequestBuilder().setAsDrawable();
    }

    @Override
    public IImageRequestBuilder asFile() {
        return getRequestBuilder().asFile();
    }

    @Override
    public IImageRequestBuilder setScaleType( ImageView.ScaleType scaleType) {
        return getRequestBuilder().setScaleType(scaleType);
    }

    @Override
    public void resumeRequests() {
        // Skipped when Glide failed to initialise.
        if (glideRequests != null) {
            glideRequests.resumeRequests();
        }
    }

    @Override
    public void pauseRequests() {
        if (glideRequests != null) {
            glideRequests.pauseRequests();
        }
    }

    @Override
    public void clean(View view) {
        // Any exception, including the one raised when glideRequests is null, is logged instead of
        // propagated.
        try {
            glideRequests.clear(view);
        } catch (Exception e) {
            SLog.error("Images", "clean", e );
        }
    }

    private ImageRequestBuilderImp createRequestBuilder() {
        // Starts in bitmap mode so loads without an explicit type produce a Bitmap, which the
        // listener and nine-patch paths cast to.
        return new ImageRequestBuilderImp(context,glideRequests).setAsBitmap();
    }

    private ImageRequestBuilderImp getRequestBuilder() {
        // Built once on first use and returned on every later call.
        if (requestBuilder == null) {
            requestBuilder = createRequestBuilder();
        }
        return requestBuilder;
    }


    private void showLoadError() {
        // Only debug builds show the toast; release builds stay silent after the error has been
        // logged.
        if (AppContext.instance.isDebugable()) {
            ToastUtil.show6("加载图片出错啦");
        }
    }
}
