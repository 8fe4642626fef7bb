/*
 * Turns emoticon markers in a Spannable into inline images in two passes. The first looks up each
 * codePattern match in SmileFace.faceByCode, and the second looks up each textPattern match in
 * SmileFace.faceByText. Each face found is loaded from resources, sized to a square 1.3 times the
 * content font size, and laid over the matched characters as an ImageSpan. Matches with no face,
 * or whose drawable fails to load, stay plain text.
 */
package com.duowan.makefriends.framework.ui.widget.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.slog.SLog;

import java.util.regex.Matcher;

public class EmoticonResolver implements Resolver {
    @Override
    public void resolve(TextView widget, Spannable content, SparseArray<Object> offsets, RichTexts.RichTextClickListener listener) {
        Matcher codeMatcher = SmileFace.codePattern.matcher(content);
        Context context = widget.getContext();
        while (codeMatcher.find()) {
            String code = codeMatcher.group();
            SmileFace post = SmileFace.faceByCode.get(code);

            // 匹配结果可能多出末尾字符，最多去掉两个再查找
            if (post == null && code.length() > 4) {
                // Example: a six-character match missing from the map is tried as its first five,
                // then its first four characters. A match of four characters or fewer skips
                // trimming and reaches the drawable step with post null, so it gets no span.
                code = code.substring(0, code.length() - 1);
                post = SmileFace.faceByCode.get(code);
                if (post == null) {
                    code = code.substring(0, code.length() - 1);
                    post = SmileFace.faceByCode.get(code);
                    if (post == null) {
                        continue;
                    }
                }
            }

            Drawable d = null;
            try {
                if (post != null) {
                    d = context.getResources().getDrawable(post.getDrawableId());
                }
            } catch (Exception e) {
                SLog.error("EmoticonResolver", "resolve " + e.getMessage() + " " + post.getCode());
            }
            if (d != null) {
                // Truncated to int: a 30 px font size gives 39 px, used for both width and height.
                int size = (int) (context.getResources().getDimensionPixelSize(R.dimen.fw_content_font_size) * 1.3);
                d.setBounds(0, 0, size, size);
                ImageSpan span = new ImageSpan(d, code);
                // The span runs from the match start for the length of the possibly trimmed code,
                // so trimmed trailing characters stay as text.
                content.setSpan(span, codeMatcher.start(), codeMatcher.start() + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        Matcher textMatcher = SmileFace.textPattern.matcher(content);
        while (textMatcher.find()) {
            String text = textMatcher.group();
            SmileFace post = SmileFace.faceByText.get(text);

            if (post != null) {

                Drawable d = null;
                try {
                    d = context.getResources().getDrawable(post.getDrawableId());
                } catch (Exception e) {
                    SLog.error("EmoticonResolver", "resolve " + e.getMessage() + " " + post.getCode());
                }
                if (d != null) {
                    int size = (int) (context.getResources().getDimensionPixelSize(R.dimen.fw_content_font_size) * 1.3);
                    d.setBounds(0, 0, size, size);
                    ImageSpan span = new ImageSpan(d, text);
                    content.setSpan(span, textMatcher.start(), textMatcher.start() + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }
}
