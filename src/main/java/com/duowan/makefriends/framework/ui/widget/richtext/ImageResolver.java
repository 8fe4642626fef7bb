/*
 * Replaces each [dyimg]...[/dyimg] tag in a Spannable with the image its inner URL points to,
 * loaded asynchronously through Images. Span positions are captured for each match before loading
 * starts. When a bitmap arrives, the callback adds a click span if a listener was given, then a
 * StickerSpan over the whole tag. It then redraws the TextView and tells the hosting Context if it
 * implements ImageLoadListener.
 */
package com.duowan.makefriends.framework.ui.widget.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.framework.image.IImageListener;
import com.duowan.makefriends.framework.image.Images;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageResolver implements Resolver{
    public static Pattern imagePattern = Pattern.compile("\\[dyimg]([http://]?\\w+.*?)\\[/dyimg]");

    @Override
    public void resolve(final TextView textView, final Spannable spannable, SparseArray<Object> array, final RichTexts.RichTextClickListener listener) {
        Matcher matcher = imagePattern.matcher(spannable);

        final Context context = textView.getContext();
        // Checked once per call; the Context is then notified after every image that finishes,
        // with the view's current text.
        final ImageLoadListener loadListener = context instanceof ImageLoadListener ? (ImageLoadListener)context : null;
        while(matcher.find()) {
            String url = matcher.group(1);
            // Start and end cover the whole tag, brackets included, so the image covers the markup
            // and not only the URL.
            final RichTexts.TaggedInfo info = new RichTexts.TaggedInfo(matcher.start(), matcher.end(), url);
            Images.with(textView).load(url).listener(new IImageListener() {
                @Override
                public void onResourceReady(final Bitmap bitmap, View view) {
                    if(listener!=null) {
                        RichTexts.RichTextClickSpan clickSpan = new RichTexts.RichTextClickSpan(listener);
                        spannable.setSpan(clickSpan, info.start, info.end,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    RichTexts.StickerSpan spanPic = new RichTexts.StickerSpan(context, bitmap);
                    RichTexts.applySpan(spannable, info, spanPic);
                    textView.postInvalidate();
                    if (loadListener != null) {
                        loadListener.onImageLoaded(textView.getText().toString());

                    }
                }

                @Override
                public void onLoadFailed(String url, View view) {

                }
            }, textView).submit();
        }
    }

    public interface ImageLoadListener {

        void onImageLoaded(String content);

    }
}
