/*
 * Turns emoticon codes and bracketed aliases in a Spannable into inline image spans. The first
 * pass finds codes with SmileFace.smileFacePattern and looks them up by code; the second finds
 * bracketed text with SmileFace.tagPattern and looks it up by alias. Each hit loads the face's
 * drawable, sizes it to 1.3 times the chat font size and sets an ImageSpan over just the matched
 * key.
 */
package com.duowan.makefriends.im.chat.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.widget.TextView;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.R;

import java.util.regex.Matcher;

public class EmoticonResolver implements Resolver{

    @Override
    public void resolve(final TextView textView, final Spannable spannable, SparseArray<Object> tags, RichTexts.RichTextClickListener listener) {
        Matcher matcher = SmileFace.smileFacePattern.matcher(spannable);
        Context context = textView.getContext();
        while (matcher.find()) {
            String key = matcher.group();
            SmileFace smileFace = SmileFace.emoticonsByName.get(key);
            // The pattern may swallow up to two trailing characters; retry with shorter keys
            if (smileFace == null && key.length() > 4) {
                key = key.substring(0, key.length() - 1);
                smileFace = SmileFace.emoticonsByName.get(key);
                if(smileFace == null){
                    key = key.substring(0, key.length() - 1);
                    smileFace = SmileFace.emoticonsByName.get(key);

                    if(smileFace == null)
                        continue;
                }
            }

            if (smileFace != null) {
                Drawable d = null ;
                try {
                    // A missing or unloadable drawable is logged and that match gets no span.
                    d = context.getResources().getDrawable(smileFace.getResId());
                }catch (Exception e) {
                    SLog.e("EmoticonResolver","resolve " + e.getMessage() + " " + smileFace.getCode());
                }
                if(d != null) {
                    // Example: a 16 px font size gives 20.8, truncated to a 20 px square.
                    int size = (int) (context.getResources().getDimensionPixelSize(R.dimen.im_content_font_size) * 1.3);
                    d.setBounds(0, 0, size, size);
                    ImageSpan span = new ImageSpan(d, key);
                    // The span ends at start plus the possibly trimmed key length, so characters
                    // cut from the key stay plain text.
                    spannable.setSpan(span, matcher.start(), matcher.start() + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        matcher = SmileFace.tagPattern.matcher(spannable);
        while (matcher.find()) {
            String key = matcher.group();
            // Bracketed text that is not a known alias, such as "[x]", gets no span.
            SmileFace smileFace = SmileFace.emoticonsByAlias.get(key);
            if (smileFace != null){
                Drawable d = null;
                try {
                    d = context.getResources().getDrawable(smileFace.getResId());
                }catch (Exception e) {
                    SLog.e("EmoticonResolver","resolve " + e.getMessage() + " " + smileFace.getCode());
                }
                if(d != null){
                    int size = (int) (context.getResources().getDimensionPixelSize(R.dimen.im_content_font_size) * 1.3);
                    d.setBounds(0, 0, size, size);
                    ImageSpan span = new ImageSpan(d, key);
                    spannable.setSpan(span, matcher.start(), matcher.start() + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }
}
