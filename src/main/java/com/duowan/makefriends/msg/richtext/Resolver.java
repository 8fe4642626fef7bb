/*
 * Contract for applying rich-text handling to a TextView's span, given keyed data and a click
 * listener.
 */
package com.duowan.makefriends.msg.richtext;

import android.text.Spannable;
import android.util.SparseArray;
import android.widget.TextView;

public interface Resolver {
    void resolve(TextView textView, Spannable span, SparseArray<Object> data, RichTexts.RichTextClickListener clickListener);
}
