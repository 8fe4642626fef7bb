/*
 * One rich-text pass: implementations add spans for their markup to the given Spannable in place.
 */
package com.duowan.makefriends.framework.ui.widget.richtext;

import android.text.Spannable;
import android.util.SparseArray;
import android.widget.TextView;

public interface Resolver {
    public void resolve(TextView widget, Spannable string, SparseArray<Object> offsets, RichTexts.RichTextClickListener listener);
}
