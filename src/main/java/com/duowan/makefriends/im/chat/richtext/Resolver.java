package com.duowan.makefriends.im.chat.richtext;

import android.text.Spannable;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Adds spans to the given spannable in place. The listener may be null.
 */
public interface Resolver {
    /**
     * You should implement this method to add resolved Spannable to TextView
     */
    void resolve(TextView textView, Spannable spannable, SparseArray<Object> tags,
                 RichTexts.RichTextClickListener listener);
}
