/*
 * Turns each [dyimg]...[/dyimg] tag in a message into an image loaded asynchronously from the URL
 * inside the tag. resolve picks a target size and starts one load per tag with Image.loadMessage.
 * The size is either an ImageSize passed in params or half the screen width by a fixed dimension
 * height. Each load's callbacks use the tag's start and end, kept in a TaggedInfo, to show a
 * loading placeholder and then the loaded bitmap as a StickerSpan. If the TextView's context
 * implements ImageLoadListener, it receives the view's full text after each successful load.
 */
package com.duowan.makefriends.msg.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yy.androidlib.util.sdk.DimensionUtil;
import com.yy.mobile.util.log.LogFacade;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageResolver implements Resolver {

    public static final String IMG_MATCH_REGULAR = "\\[dyimg]([http://]?\\w+.*?)\\[/dyimg]";
    public static Pattern PATTERN = Pattern.compile(IMG_MATCH_REGULAR);
    /**
     * Key in the params SparseArray under which a caller may pass an ImageSize; any other value,
     * or none, falls back to getDefaultImageSize.
     */
    public static int KEY_IMAGE_SIZE = 0;
    
    @Override
    public void resolve(TextView textView, final Spannable sp, SparseArray<Object> params, final RichTexts.RichTextClickListener listener) {
        Matcher matcher = PATTERN.matcher(sp);
        final Context context = textView.getContext();
        ImageSize imageSize;
        if (params.get(KEY_IMAGE_SIZE) instanceof ImageSize) {
            imageSize = (ImageSize) params.get(KEY_IMAGE_SIZE);
        } else {
            imageSize = getDefaultImageSize(context);
        }
        final ImageLoadListener imageLoadListener = context instanceof ImageLoadListener ? (ImageLoadListener) context : null;

        
        while (matcher.find()) {
            String imageUrl = matcher.group(1);
            // The range covers the whole tag, including the [dyimg] markers, so the image hides
            // the markup as well as the URL.
            final RichTexts.TaggedInfo info = new RichTexts.TaggedInfo(matcher.start(), matcher.end(), imageUrl);
            final ImageLoadListener loadListener = imageLoadListener;
            Image.loadMessage(imageUrl, imageSize, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String s, View view) {
                    RichTexts.setImageSpan(sp, info, context, R.drawable.ww_main_image_loading);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    LogFacade.error(ImageResolver.this, "Load bitmap failed, %s", info.content);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    LogFacade.info(ImageResolver.this, "Load bitmap successfully, %s", info.content);
                    // Click handling is added only when a listener was passed; without one, the
                    // loaded image is display-only.
                    if (listener != null) {
                        RichTexts.RichTextClickSpan span = new RichTexts.RichTextClickSpan(listener);
                        sp.setSpan(span, info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    RichTexts.StickerSpan span = new RichTexts.StickerSpan(context, bitmap);
                    RichTexts.setImageSpan(sp, info, span);
                    // The spans change after the text may already be on screen, so the view is
                    // asked to redraw; postInvalidate also works if this callback runs off the UI
                    // thread.
                    textView.postInvalidate();
                    if (loadListener != null) {
                        loadListener.onImageLoaded(textView.getText().toString());
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    // Failure and cancellation only log, so nothing here replaces the span set in
                    // onLoadingStarted.
                    LogFacade.error(ImageResolver.this, "Load bitmap canceled, %s", info.content);
                }
            });
        }
    }
    
    private ImageSize getDefaultImageSize(Context context) {
        int width = DimensionUtil.getScreenWidth(context) / 2;
        int height = context.getResources().getDimensionPixelOffset(R.dimen.ww_message_bitmap_height);
        return new ImageSize(width, height);
    }
    
    public interface ImageLoadListener {
        public void onImageLoaded(String text);
    }
}
