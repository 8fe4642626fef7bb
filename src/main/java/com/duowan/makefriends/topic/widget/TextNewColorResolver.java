/*
 * Colors the name in a reply line: text that starts with "回复" gets a foreground color from index 2
 * up to the first space.
 */
package com.duowan.makefriends.topic.widget;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.richtext.Resolver;
import com.duowan.makefriends.msg.richtext.RichTexts;

public class TextNewColorResolver implements Resolver{
    @Override
    public void resolve(TextView textView, Spannable sp, SparseArray<Object> mExtra, RichTexts.RichTextClickListener mListener) {

        String fullTag = sp.toString();
        if (fullTag == null || fullTag.indexOf("回复") != 0){
            return;
        }
        int index = sp.toString().indexOf(" ");
        // Requires a space after at least one name character; in "回复Tom hi" the space is at 5, so
        // "Tom" (2 to 5) is colored.
        if(index>2)
        sp.setSpan(new ForegroundColorSpan(
                        textView.getResources().getColor(
                                R.color.topic_create_guest_name)), 2, index,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
