/*
 * Replaces the URL spans in a TextView's text with UrlClickableSpan instances over the same ranges
 * and writes the result back into the view; processLinks just calls it.
 */
package com.yy.mobile.ui.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.yy.mobile.ui.utils.dialog.UrlClickableSpan;

public class LinkSpanUtil {
    private LinkSpanUtil(){

    }

    public static void replaceUrlSpans(TextView textView) {
        if (textView == null || textView.getContext() == null) return;
        CharSequence currentText = textView.getText();
        // Plain text has no spans to replace, so the view is left untouched.
        if (!(currentText instanceof Spannable)) {
            return;
        }
        int end = currentText.length();
        Spannable spannable = (Spannable) textView.getText();
        URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder ssb = new SpannableStringBuilder(currentText);
            // The copy starts with no spans, so after the loop it holds only the new clickable
            // spans; their ranges are read from the original spannable.
            ssb.clearSpans();
            for (URLSpan urlSpan : urlSpans) {

                UrlClickableSpan clickableSpan = new UrlClickableSpan(textView.getContext(),urlSpan.getURL());

                ssb.setSpan(clickableSpan, spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

        textView.setText(ssb);
    }

    /** Same as {@link #replaceUrlSpans(TextView)}. */
    public static void processLinks(TextView textView) {
        replaceUrlSpans(textView);
    }
}
