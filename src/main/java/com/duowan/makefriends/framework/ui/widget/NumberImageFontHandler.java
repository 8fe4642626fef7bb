/*
 * Puts a FontsSpan, built from a per-digit drawable and the given width and height, over each
 * digit character in a Spannable. applyImageFonts scans the text once per digit key, marks every
 * match, and returns whether any span was set. The map is filled once in a static block and only
 * read afterwards.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import com.duowan.makefriends.framework.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberImageFontHandler {

    private static final Map<String, Integer> drawableIds = new HashMap<String, Integer>(10);

    static {
        drawableIds.put("0", R.drawable.num_00);
        drawableIds.put("1", R.drawable.num_1);
        drawableIds.put("2", R.drawable.num_2);
        drawableIds.put("3", R.drawable.num_3);
        drawableIds.put("4", R.drawable.num_4);
        drawableIds.put("5", R.drawable.num_5);
        drawableIds.put("6", R.drawable.num_6);
        drawableIds.put("7", R.drawable.num_7);
        drawableIds.put("8", R.drawable.num_8);
        drawableIds.put("9", R.drawable.num_9);
    }

    public static boolean applyImageFonts(Context context, Spannable text, int width, int height) {
        boolean anyReplaces = false;
        for (Map.Entry<String, Integer> entry : drawableIds.entrySet()) {
            String key = entry.getKey();
            // Each key is one character, so matches for different digits never overlap, and the
            // map's unordered iteration does not change the result.
            Pattern pattern = Pattern.compile(Pattern.quote(key));
            Matcher matcher = pattern.matcher(text);
            // Check if the string can be found in the CharSequence
            while (matcher.find()) {
                // Check span is not already applied
                FontsSpan[] spans = text.getSpans(matcher.start(), matcher.end(), FontsSpan.class);
                // A FontsSpan lying wholly inside the match is removed and replaced, so calling
                // again with a new size updates it. A span reaching past the match leaves that
                // digit alone: in "x5y", a span on [1,2) is replaced, but one on [0,3) blocks the
                // span for 5.
                boolean spanFound = true;
                for (FontsSpan span : spans) {
                    if (text.getSpanStart(span) >= matcher.start() && text.getSpanEnd(span) <= matcher.end()) {
                        text.removeSpan(span);
                    } else {
                        // Set to false, if a (different) span already is applied.
                        spanFound = false;
                        break;
                    }
                }

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the digit outside
                // the new span.
                if (spanFound) {
                    text.setSpan(new FontsSpan(context, entry.getValue(), width, height), matcher.start(),
                            matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    anyReplaces = true;
                }
            }
        }
        return anyReplaces;
    }
}
