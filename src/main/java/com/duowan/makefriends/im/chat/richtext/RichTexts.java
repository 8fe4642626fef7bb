package com.duowan.makefriends.im.chat.richtext;

import android.text.Spannable;

/**
 * Span helpers shared by the chat text resolvers: those of the message resolvers
 * ({@link com.duowan.makefriends.msg.richtext.RichTexts}: tagged range, sticker and click spans),
 * under the name this package's resolvers use.
 */
public class RichTexts extends com.duowan.makefriends.msg.richtext.RichTexts {

    /** Puts the sticker on the tagged range, replacing image spans set on exactly that range before. */
    public static void setStickerSpan(Spannable sp, TaggedInfo info, StickerSpan sticker) {
        setImageSpan(sp, info, sticker);
    }
}
