/*
 * Replaces each image tag in the text with a bitmap loaded from the tagged URL. Every match starts
 * its own asynchronous load. When a bitmap arrives, the callback sets a sticker span over the
 * tag's original range, plus a click span if a listener was given. It then redraws the view and
 * tells the context if that context implements ImageLoadListener.
 */
package com.duowan.makefriends.im.chat.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.framework.image.IImageListener;
import com.duowan.makefriends.framework.image.Images;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageResolver implements Resolver {
    /**
     * Group 1 is the text between the opening and closing tags and is used as the URL. The .*? is
     * lazy, so a match ends at the first closing tag.
     */
    public static Pattern imagePattern = Pattern.compile("\\[dyimg]([http://]?\\w+.*?)\\[/dyimg]");

    @Override
    public void resolve(TextView textView, final Spannable spannable, SparseArray<Object> tags, final RichTexts.RichTextClickListener listener) {
        Matcher matcher = imagePattern.matcher(spannable);
        final Context context = textView.getContext();
        // Only a context that itself implements ImageLoadListener is notified; any other context
        // leaves this null.
        final ImageLoadListener imageLoadListener = (ImageLoadListener)((context instanceof ImageLoadListener) ? context : null);
        while (matcher.find()){
            String url = matcher.group(1);
            // Offsets are captured now because the spans are set later, in the callback, on this
            // same Spannable.
            final RichTexts.TaggedInfo ti = new RichTexts.TaggedInfo(matcher.start(), matcher.end(), url);
            final TextView tv = textView;
            Images.with(tv).load(url).listener(new IImageListener() {
                @Override
                public void onResourceReady(Bitmap bitmap, View view) {
                    if (listener != null) {
                        RichTexts.RichTextClickSpan richTextClickSpan = new RichTexts.RichTextClickSpan(listener);
                        spannable.setSpan(richTextClickSpan, ti.start, ti.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    RichTexts.StickerSpan sticker = new RichTexts.StickerSpan(context, bitmap);
                    RichTexts.setStickerSpan(spannable, ti, sticker);
                    // postInvalidate schedules the redraw on the UI thread, so the view picks up
                    // the new span.
                    tv.postInvalidate();
                    if (imageLoadListener != null) {
                        imageLoadListener.onImageLoaded(tv.getText().toString());
                    }
                }
                @Override
                public void onLoadFailed(String s, View view) {}
            },tv).submit();
        }
    }

    public interface ImageLoadListener {
        void onImageLoaded(String text);
    }
}
