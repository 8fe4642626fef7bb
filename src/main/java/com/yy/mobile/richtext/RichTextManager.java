package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Applies the rich-text features of a message (emoticons, group and channel tickets ...) to its
 * text: each feature has a RichTextSpanner that puts its spans on the text. A Spannable (such as
 * an Editable being typed) gets the spans in place; other text is copied into a SpannableString
 * first. The int argument of the sized variants (text size or maximum width) is handed to the
 * spanners as their data. A feature with no spanner registered adds nothing.
 */
public class RichTextManager {

    public enum Feature {
        EMOTICON, GROUPTICKET, CHANNELAIRTICKET
    }

    private static volatile RichTextManager sInstance;

    private final Map<Feature, RichTextSpanner> mSpanners = new EnumMap<>(Feature.class);

    private RichTextManager() {
        mSpanners.put(Feature.EMOTICON, new ImageEmoticonFilter());
    }

    public static RichTextManager getInstance() {
        if (sInstance == null) {
            synchronized (RichTextManager.class) {
                if (sInstance == null) {
                    sInstance = new RichTextManager();
                }
            }
        }
        return sInstance;
    }

    /** Sets the spanner of a feature (null removes it). */
    public synchronized void registerSpanner(Feature feature, RichTextSpanner spanner) {
        if (spanner == null) {
            mSpanners.remove(feature);
        } else {
            mSpanners.put(feature, spanner);
        }
    }

    private Spannable apply(Context context, CharSequence text, List<Feature> features, Object data) {
        if (text == null) {
            text = "";
        }
        Spannable span = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        if (context == null || features == null) {
            return span;
        }
        for (Feature feature : features) {
            RichTextSpanner spanner;
            synchronized (this) {
                spanner = mSpanners.get(feature);
            }
            if (spanner == null) {
                continue;
            }
            if (data == null) {
                spanner.apply(context, span, 0);
            } else {
                spanner.applyWithData(context, span, 0, data);
            }
        }
        return span;
    }

    public Spannable getSpannableString(Context context, CharSequence text, List<Feature> features) {
        return apply(context, text, features, null);
    }

    public Spannable createSpannable(Context context, CharSequence text, List<Feature> features) {
        return apply(context, text, features, null);
    }

    public Spannable createRichText(Context context, CharSequence text, List<Feature> features) {
        return apply(context, text, features, null);
    }

    public Spannable buildText(Context context, CharSequence text, List<Feature> features) {
        return apply(context, text, features, null);
    }

    public Spannable applyFeatures(Context context, CharSequence text, List<Feature> features) {
        return apply(context, text, features, null);
    }

    public Spannable applyFeatures(Context context, CharSequence text, List<Feature> features, int size) {
        return apply(context, text, features, size);
    }

    public Spannable applyRichText(Context context, CharSequence text, List<Feature> features, int size) {
        return apply(context, text, features, size);
    }

    public Spannable parseSpannable(Context context, CharSequence text, List<Feature> features, int size) {
        return apply(context, text, features, size);
    }

    public Spannable render(Context context, CharSequence text, List<Feature> features, int size) {
        return apply(context, text, features, size);
    }

    /** Applies every registered feature to text, with the view's maximum width as data. */
    public Spannable processRichText(Context context, CharSequence text, int maxWidth, Object tag) {
        List<Feature> all;
        synchronized (this) {
            all = new java.util.ArrayList<>(mSpanners.keySet());
        }
        return apply(context, text, all, maxWidth);
    }
}
