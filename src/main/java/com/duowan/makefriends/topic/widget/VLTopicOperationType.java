/*
 * Builds the card in code as a horizontal row: a square icon, a name that takes the remaining
 * width, and the feed count at the end, all kept in a ViewHolder tag. onViewUpdate fills them from
 * the Topic, loads the icon and binds the tap for that topic.
 */
package com.duowan.makefriends.topic.widget;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.main.data.Topic;
import com.duowan.makefriends.topic.TopicCardListActivity;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vl.VLListView;

/**
 * An operation topic card placed among the square's feeds (at the topic's position): icon, "#name"
 * and feed count; a tap opens the topic's feed list.
 */
public class VLTopicOperationType implements VLListView.VLListViewType<Topic> {

    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView count;
    }

    @Override
    public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, Topic data, Object param) {
        LinearLayout root = new LinearLayout(listView.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        // The icon's side is 48 dp in pixels and the padding is a quarter of it, which is 12 dp.
        // At density 2.0 that gives 96 px and 24 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, listView.getResources().getDisplayMetrics());
        int pad = size / 4;
        root.setPadding(pad, pad, pad, pad);
        ViewHolder holder = new ViewHolder();
        holder.icon = new ImageView(listView.getContext());
        holder.name = new TextView(listView.getContext());
        holder.count = new TextView(listView.getContext());
        root.addView(holder.icon, new LinearLayout.LayoutParams(size, size));
        // Width 0 with weight 1 gives the name all the space left after the icon and count, which
        // pushes the count to the right edge.
        root.addView(holder.name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(holder.count);
        root.setTag(holder);
        return root;
    }

    @Override
    public void onViewUpdate(VLListView listView, int position, View view, final Topic data, Object param) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Rows without this holder, or with a null topic, are left unchanged.
        if (holder == null || data == null) {
            return;
        }
        // A topic named music with 12 feeds reads "#music" and "12".
        holder.name.setText("#" + data.topicName);
        holder.count.setText(String.valueOf(data.feedCount));
        Image.load(data.topicIcon, holder.icon);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates from the clicked view's context and passes the topic converted to a
                // TopicUserInfo.Tag.
                TopicCardListActivity.navigateFrom(v.getContext(), TopicUserInfo.Tag.fromTopic(data));
            }
        });
    }
}
