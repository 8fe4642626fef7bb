package com.duowan.makefriends.framework.ui.widget.richtext;

import android.text.Spannable;
import android.text.style.ImageSpan;

/**
 * The pieces the resolvers share: those of the message resolvers
 * ({@link com.duowan.makefriends.msg.richtext.RichTexts}: tagged range, picture and click spans, the
 * listener a click reaches), under the name this package's resolvers use.
 */
public class RichTexts extends com.duowan.makefriends.msg.richtext.RichTexts {

    /** Puts the span on the tagged range, replacing image spans set on that range before. */
    public static void applySpan(Spannable sp, TaggedInfo info, ImageSpan span) {
        setImageSpan(sp, info, span);
    }
}
