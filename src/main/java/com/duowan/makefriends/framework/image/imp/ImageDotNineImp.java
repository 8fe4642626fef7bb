/*
 * Loads an image through a Glide request and, once it arrives, turns the bitmap into a nine-patch
 * drawable that becomes a view's background. The request comes from the request builder's current
 * state and may be null, in which case nothing is loaded. When the load finishes, the bitmap is
 * marked as extra-high density, converted through NinePatchChunk, and set with the background API
 * that matches the running SDK. Conversion errors are swallowed, and a toast is shown only in
 * debug builds.
 */
package com.duowan.makefriends.framework.image.imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.GlideRequest;
import com.duowan.makefriends.framework.image.IImageDotNine;
import com.duowan.makefriends.framework.image.ninepatch.NinePatchChunk;
import com.duowan.makefriends.framework.util.ToastUtil;

public class ImageDotNineImp   implements IImageDotNine {
    @Nullable
    GlideRequest request;

    public ImageDotNineImp(GlideRequest request) {
        this.request = request;
    }

    @Override
    public void into(  View view) {
        // A null request, which setDotNine passes on when no request type was ever chosen, starts
        // no load and leaves the view's background as it is.
        if (request == null) {
            return;
        }
        request.into(new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object o,   @Nullable Transition transition) {
                // The cast expects the request to produce a Bitmap, as it does in the builder's
                // default bitmap mode.
                applyNinePatch((Bitmap) o, transition);
            }

            public void applyNinePatch(@NonNull Bitmap bitmap  ,   @Nullable Transition transition) {
                try {
                    Context context = AppContext.instance.getContext();
                    // Marks the pixels as 320 dpi so the drawable sizes them relative to that
                    // density rather than the density the bitmap was decoded with.
                    bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
                    NinePatchDrawable drawable = NinePatchChunk.createNinePatchDrawable(context, bitmap, "");
                    // A null drawable or a null view leaves the background unchanged.
                    if(drawable != null && view != null){
                        // View.setBackground exists from API 16, so older devices fall back to the
                        // deprecated setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= 16) {
                            view.setBackground(drawable);
                        } else {
                            view.setBackgroundDrawable(drawable);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in building or applying the drawable is dropped, and only debug
                    // builds report it with a toast.
                    if (AppContext.instance.isDebugable()) {
                        ToastUtil.show6("ImageDotNineImp info fail");
                    }
                }
            }
        });


    }
}
