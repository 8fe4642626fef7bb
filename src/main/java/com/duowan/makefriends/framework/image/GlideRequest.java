/*
 * A RequestBuilder subclass that keeps chained calls typed as GlideRequest. The load overloads
 * route through matching loadModel methods, which call the superclass load and cast the result
 * back. The option methods write GlideOptions into the inherited requestOptions field. Option
 * changes mutate this builder in place and return it, while clone and cloneRequest copy the whole
 * request.
 */
package com.duowan.makefriends.framework.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * @param <TranscodeType> The type that this request will load to.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Delegates to cloneRequest, which casts super.clone. The copy keeps its runtime class, so
        // the cast holds.
        return cloneRequest();
    }

    /**
     * These overrides return GlideRequest, so chaining keeps the GlideRequest type.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Each load overload forwards to the loadModel with the same parameter type, so the
        // overload chosen at compile time stays the same one in the superclass.
        return loadModel(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return loadModel(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return loadModel(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return loadModel(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The Integer may name a drawable or a raw resource, as its annotations allow.
        return loadModel(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // For an Object model, the superclass picks a loader by the model's runtime class when the
        // request runs.
        return loadModel(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return loadModel(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return loadModel(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return loadModel(model);
    }

    /**
     * Package-private, so only code in this package creates requests. transcodeClass sets the type
     * the result is converted to, matching TranscodeType.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // The option methods below change the current options when they already are GlideOptions,
    // otherwise they copy the current options into new GlideOptions first.
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // The check is made on getMutableOptions, but the else branch copies the requestOptions
        // field itself. In both cases the field ends up replaced by a GlideOptions.
        if (getMutableOptions() instanceof GlideOptions) {
            // Assigning the result back keeps the change even when the call returns a new object,
            // as an autoClone-enabled GlideOptions does.
            this.requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            // apply copies the existing options first, so earlier settings survive. For example,
            // plain options holding centerCrop become GlideOptions with centerCrop plus the new
            // strategy.
            this.requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        // Returning this instead of a copy means two chains that share one builder see each
        // other's option changes, so clone first to branch.
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            // Same pattern as diskCacheStrategy. The placeholder drawable shows while the load
            // runs.
            this.requestOptions = ((GlideOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            // The error drawable shows when the load fails.
            this.requestOptions = ((GlideOptions) getMutableOptions()).error(resourceId);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).useAnimationPool(flag);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).useAnimationPool(flag);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        if (getMutableOptions() instanceof GlideOptions) {
            // Sets the pixel size for the decode. Because of the option pattern above, a later
            // override replaces an earlier one.
            this.requestOptions = ((GlideOptions) getMutableOptions()).override(width, height);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).override(width, height);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            // centerCrop, centerInside, fitCenter and transform all set the Bitmap transformation,
            // so in a chain the last of them wins.
            this.requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).centerInside();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).centerInside();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).fitCenter();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            // Takes only Transformation<Bitmap>, matching GlideOptions.transform.
            this.requestOptions = ((GlideOptions) getMutableOptions()).transform(transformation);
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof GlideOptions) {
            // Asks the decoders for a static result, so an animated source such as a GIF loads as
            // a single still image.
            this.requestOptions = ((GlideOptions) getMutableOptions()).dontAnimate();
        } else {
            this.requestOptions = new GlideOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    /**
     * Merges the given options through the superclass. Whatever type requestOptions has
     * afterwards, the option methods above still work, because they copy it into new GlideOptions
     * when it is not one.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        // The casts in apply, transition, listener and loadModel hold only while the superclass
        // method returns an instance of this class.
        return (GlideRequest) super.apply(options);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The wildcard lets a transition written for a supertype of TranscodeType, such as
        // Drawable for a BitmapDrawable request, be used here.
        return (GlideRequest) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // The listener sees results typed as TranscodeType, the same type the request produces.
        return (GlideRequest) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadModel(@Nullable Object model) {
        // The superclass load records the model and returns this builder, so the cast holds.
        return (GlideRequest) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadModel(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadModel(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadModel(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadModel(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadModel(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadModel(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> loadModel(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadModel(@Nullable byte[] model) {
        return (GlideRequest) super.load(model);
    }

    @CheckResult
    public GlideRequest<TranscodeType> cloneRequest() {
        // super.clone copies the request together with its options, and the runtime class stays
        // GlideRequest.
        return (GlideRequest) super.clone();
    }
}
