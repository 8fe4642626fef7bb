/*
 * Replaces emoticon codes in a spannable message with inline images. It makes two passes over the
 * same text: first codes found by SMILE_PATTERN and looked up in SMILEFACE_MAP, then codes found
 * by SMILE_CN_PATTERN and looked up in SMILEFACE_CN_MAP. Each recognised code gets an ImageSpan
 * over its characters, sized from the message font size. Unknown codes, and codes whose drawable
 * fails to load, stay as plain text. Spans are set in place on the passed Spannable.
 */
package com.duowan.makefriends.msg.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.SmileFace;
import com.yy.mobile.util.log.LogFacade;

import java.util.regex.Matcher;

public class EmoticonResolver implements Resolver {

    @Override
    public void resolve(TextView textView, Spannable sp, SparseArray<Object> params, RichTexts.RichTextClickListener listener) {
        Matcher matcher = SmileFace.SMILE_PATTERN.matcher(sp);
        Context context = textView.getContext();
        while (matcher.find()) {
            String matchEmoticon = matcher.group();
            SmileFace smileFace = SmileFace.SMILEFACE_MAP.get(matchEmoticon);
            // The pattern may swallow up to two trailing characters; retry with them cut off
            if (smileFace == null && matchEmoticon.length() > 4) {
                matchEmoticon = matchEmoticon.substring(0, matchEmoticon.length() - 1);
                smileFace = SmileFace.SMILEFACE_MAP.get(matchEmoticon);
                if (smileFace == null) {
                    matchEmoticon = matchEmoticon.substring(0, matchEmoticon.length() - 1);
                    smileFace = SmileFace.SMILEFACE_MAP.get(matchEmoticon);
                }
            }

            if (smileFace == null) {
                continue;
            }

            Drawable drawable;
            try {
                drawable = context.getResources().getDrawable(smileFace.getDrawableId());
            } catch (Exception e) {
                LogFacade.error("EmoticonResolver", "resolve " + e.getMessage() + " " + smileFace.getRealCode());
                drawable = null;
            }
            if (drawable != null) {
                // Icons are drawn at 1.3 times the message font size, truncated to whole pixels: a
                // 16px font gives 20.8, so the icon is 20x20.
                int imageSize = (int) (context.getResources().getDimensionPixelSize(R.dimen.ww_im_content_font_size) * 1.3);
                drawable.setBounds(0, 0, imageSize, imageSize);
                ImageSpan span = new ImageSpan(drawable, matchEmoticon);
                // The span ends at start plus the trimmed code's length, so any characters cut off
                // above stay visible as text after the icon.
                sp.setSpan(span, matcher.start(), matcher.start() + matchEmoticon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // This pass has no trimming step, so a match that is not in the map exactly as found is
        // skipped.
        matcher = SmileFace.SMILE_CN_PATTERN.matcher(sp);
        while (matcher.find()) {
            String matchEmoticon = matcher.group();
            SmileFace smileFace = SmileFace.SMILEFACE_CN_MAP.get(matchEmoticon);
            if (smileFace == null) {
                continue;
            }

            Drawable drawable;
            try {
                drawable = context.getResources().getDrawable(smileFace.getDrawableId());
            } catch (Exception e) {
                LogFacade.error("EmoticonResolver", "resolve " + e.getMessage() + " " + smileFace.getRealCode());
                drawable = null;
            }
            if (drawable != null) {
                int imageSize = (int) (context.getResources().getDimensionPixelSize(R.dimen.ww_im_content_font_size) * 1.3);
                drawable.setBounds(0, 0, imageSize, imageSize);
                ImageSpan span = new ImageSpan(drawable, matchEmoticon);
                sp.setSpan(span, matcher.start(), matcher.start() + matchEmoticon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
