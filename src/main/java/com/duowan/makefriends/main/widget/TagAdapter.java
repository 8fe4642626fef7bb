/*
 * Renders Tag items as TextViews inflated from a layout. On each bind it builds a GradientDrawable
 * background from the tag's fill color, corner radius, border width and border color, and sets the
 * tag's text color.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.yy.androidlib.util.sdk.BaseAdapter;

import me.kaede.tagview.Tag;

public class TagAdapter extends BaseAdapter<Tag> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        Tag tag = getItem(position);

        View retView = convertView;

        // Recycled views are reused as they come, whatever their type.
        if (retView == null) {
            retView = LayoutInflater.from(context).inflate(R.layout.ww_main_room_tag, parent, false);

        }
        // If the view is not a TextView or the item is null, the view is returned without text or
        // styling.
        if (retView instanceof TextView && tag != null) {
            TextView tvTag = (TextView) retView;
            tvTag.setText(tag.text);
            // A new drawable is made on every bind, so tags never share background state. Any
            // fractional part of the border size is dropped by the int cast.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(tag.layoutColor);
            gradientDrawable.setCornerRadius(tag.radius);
            gradientDrawable.setStroke((int) tag.layoutBorderSize, tag.layoutBorderColor);
            tvTag.setBackgroundDrawable(gradientDrawable);
            tvTag.setTextColor(tag.tagTextColor);
        }
        return retView;
    }
}
