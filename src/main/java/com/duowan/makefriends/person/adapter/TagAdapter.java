/*
 * Renders each Tag as a TextView whose text, text color and background come from the tag. The
 * background is a new rounded, bordered shape built from the tag's fill color, corner radius,
 * border size and border color. Tags are read through the library base adapter's getItem.
 */
package com.duowan.makefriends.person.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.yy.androidlib.util.sdk.BaseAdapter;

import me.kaede.tagview.Tag;

public class TagAdapter extends BaseAdapter<Tag>{

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context c = parent.getContext();
        Tag t = getItem(position);


        if (null == convertView) {
            // Inflated against the parent without attaching, so the parent's layout params apply
            // to the row.
            convertView = LayoutInflater.from(c).inflate(R.layout.main_room_tag, parent, false);
        }

        // Styling runs only when the row root is a TextView and the tag is non-null. Otherwise the
        // view is returned as it was, including any recycled text.
        if (convertView instanceof TextView && null != t) {
            TextView textView = (TextView) convertView;
            textView.setText(t.text);
            // A new drawable is built on every bind. The border width is truncated to int, so a
            // size of 1.5 gives a 1-pixel stroke.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(t.layoutColor);
            gradientDrawable.setCornerRadius((t.radius));
            gradientDrawable.setStroke((int) t.layoutBorderSize, t.layoutBorderColor);
            textView.setBackgroundDrawable(gradientDrawable);
            textView.setTextColor(t.tagTextColor);
        }

        return convertView;
    }
}
