package com.duowan.makefriends.framework.ui.widget.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * The pieces the resolvers share: a tagged range of the text, the picture and click spans put on
 * it, and the listener a click reaches.
 */
public class RichTexts {

    public interface RichTextClickListener {
        void onRichTextClick();
    }

    /** The range [start, end) of a tag in the text, and what it holds. */
    public static class TaggedInfo {
        public final int start;
        public final int end;
        public final String content;

        public TaggedInfo(int start, int end, String content) {
            this.start = start;
            this.end = end;
            this.content = content;
        }
    }

    /** A picture shown in place of a tagged range. */
    public static class StickerSpan extends ImageSpan {
        public StickerSpan(Context context, Bitmap bitmap) {
            super(context, bitmap, ImageSpan.ALIGN_BOTTOM);
        }
    }

    public static class RichTextClickSpan extends ClickableSpan {
        private final RichTextClickListener mListener;

        public RichTextClickSpan(RichTextClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (mListener != null) {
                mListener.onRichTextClick();
            }
        }
    }

    /** Puts the span on the tagged range, replacing image spans set on that range before. */
    public static void applySpan(Spannable sp, TaggedInfo info, ImageSpan span) {
        if (info.start < 0 || info.end > sp.length() || info.start >= info.end) {
            return;
        }
        for (ImageSpan old : sp.getSpans(info.start, info.end, ImageSpan.class)) {
            if (sp.getSpanStart(old) == info.start && sp.getSpanEnd(old) == info.end) {
                sp.removeSpan(old);
            }
        }
        sp.setSpan(span, info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
