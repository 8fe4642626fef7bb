package com.duowan.makefriends.im.chat.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * Span helpers shared by the chat text resolvers: a tagged range of the text, the picture shown in its place
 * (a sticker) and the click span that tells the resolver's listener.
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
        private final RichTextClickListener listener;

        public RichTextClickSpan(RichTextClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onRichTextClick();
            }
        }
    }

    /** Puts the sticker on the tagged range, replacing stickers set on exactly that range before. */
    public static void setStickerSpan(Spannable sp, TaggedInfo info, StickerSpan sticker) {
        if (info.start < 0 || info.end > sp.length() || info.start >= info.end) {
            return;
        }
        for (StickerSpan old : sp.getSpans(info.start, info.end, StickerSpan.class)) {
            if (sp.getSpanStart(old) == info.start && sp.getSpanEnd(old) == info.end) {
                sp.removeSpan(old);
            }
        }
        sp.setSpan(sticker, info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
