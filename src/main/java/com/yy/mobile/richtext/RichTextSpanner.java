/*
 * Base for objects that add spans to a Spannable from a given offset, with a click listener shared
 * by subclasses. setSpan and setSpans first call isSpanOverlapping, which may remove an existing
 * span, and then clamp the end to the text length before attaching.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.view.View;

import java.util.List;

public abstract class RichTextSpanner {

    protected SpanClickListener listener;

    public abstract void apply(Context c, Spannable span, int start);

    public abstract void applyWithData(Context c, Spannable span, int start, Object data);

    public void onPrepare(Context c, Spannable span, int start, int end) {
    }

    public void setListener(SpanClickListener listener) {
        this.listener = listener;
    }

    // Prevent spans overlaping
    protected void setSpans(List<Object> spans, final Spannable span, int start, int end, int flag) {
        if (span != null && !isSpanOverlapping(span, start, end)) {

            for (Object thespan : spans) {
                // A span is skipped when the range is inverted or starts past the text; an end
                // past the text is cut to its length.
                if (start > end || start > span.length())
                    continue;

                if (end > span.length())
                    end = span.length();

                span.setSpan(thespan, start, end, flag);
            }
        }
    }

    protected void setSpan(Object spans, final Spannable span, int start, int end, int flag) {
        if (span != null && !isSpanOverlapping(span, start, end) && start <= end && start <= span.length()) {

            if (end > span.length())
                end = span.length();

            span.setSpan(spans, start, end, flag);
        }
    }

    protected boolean isSpanOverlapping(Spannable span, int start, int end) {
        for (CharacterStyle s : span.getSpans(0, span.length(),
                CharacterStyle.class)) {
            int spanStart = span.getSpanStart(s);
            int spanEnd = span.getSpanEnd(s);

            // A CharacterStyle starting inside [start, end) is removed and the check stops as not
            // overlapping; a range whose start or end lies strictly inside a span overlaps. E.g.
            // beside a span at 5..10, a new 3..8 removes it, while 6..12 is refused.
            if (start <= spanStart && end > spanStart) {
                span.removeSpan(s);
                return false;
            }

            if ((start > spanStart && start < spanEnd)
                    || (end > spanStart && end < spanEnd)) {
                return true;
            }
        }

        return false;
    }

    public interface SpanClickListener {

        void onClick(View v, Object data);

    }

}
