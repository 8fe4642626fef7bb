package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

/**
 * A filter that finds pieces of a text and marks them with spans. Subclasses fill in either
 * filterSpannable(WithExtra) or applySpannable(WithExtra); the filter* calls end in
 * applySpannableWithExtra, which does nothing unless overridden. Clicks on a BaseClickSpan go
 * to the listener, when one is set.
 */
public abstract class SpanFilter {

    protected SpanClickListener listener;

    public void setSpanClickListener(SpanClickListener listener) {
        this.listener = listener;
    }

    public void filterSpannable(Context context, Spannable spanText, int flags) {
        filterSpannableWithExtra(context, spanText, flags, null);
    }

    public void filterSpannableWithExtra(Context context, Spannable spanText, int flags, Object extra) {
        applySpannableWithExtra(context, spanText, flags, extra);
    }

    public void applySpannable(Context context, Spannable spannable, int color) {
        applySpannableWithExtra(context, spannable, color, null);
    }

    public void applySpannableWithExtra(Context context, Spannable spannable, int color, Object extra) {
    }

    /** Sets each span over [start, end), the end cut to the text length; a bad range sets none. */
    protected void setSpans(List<Object> spans, Spannable span, int start, int end, int flag) {
        setSpan(spans.toArray(), span, start, end, flag);
    }

    protected void setSpan(Object[] spans, Spannable span, int start, int end, int flag) {
        if (span == null || start < 0 || start > end || start > span.length()) {
            return;
        }
        if (end > span.length()) {
            end = span.length();
        }
        for (Object s : spans) {
            span.setSpan(s, start, end, flag);
        }
    }

    public interface SpanClickListener {
        void onSpanClick(View view, Object span);
    }

    /** A click span that hands itself to the filter's listener. */
    public class BaseClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onSpanClick(widget, this);
            }
        }
    }
}
