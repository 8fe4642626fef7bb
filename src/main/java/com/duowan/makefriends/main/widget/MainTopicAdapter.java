/*
 * List adapter that renders each Topic as its name prefixed with "#", a round icon and a feed
 * count. Rows are recycled through a ViewHolder kept in the row's tag, so child views are looked
 * up only when a new row is inflated.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.main.data.Topic;
import com.yy.androidlib.util.sdk.BaseAdapter;

public class MainTopicAdapter extends BaseAdapter<Topic>{

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder vh = null;
        // The instanceof check rejects a recycled view whose tag holds something else; a fresh row
        // is inflated in its place.
        if (convertView != null && (convertView.getTag() instanceof ViewHolder)) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.main_find_topic_item, null, false);
            vh.topicName = (TextView) convertView.findViewById(R.id.main_find_topic_name);
            vh.topicImage = (ImageView) convertView.findViewById(R.id.iv_find_topic_pic);
            vh.topicCount = (TextView) convertView.findViewById(R.id.tv_find_topic_count);

            convertView.setTag(vh);
        }
        Topic topic = getItem(position);
        // A null item leaves the row showing whatever the recycled view last held.
        if (topic != null) {
            vh.topicName.setText("#" + topic.topicName);
            Image.loadCircleRoundTopic(topic.topicIcon,vh.topicImage);
            // Feed count followed by the unit 条, so a count of 12 shows as 12条.
            vh.topicCount.setText(String.format("%s条",topic.feedCount));
        }
        return convertView;
    }

    static class ViewHolder{
        TextView topicName;
        ImageView topicImage;
        TextView topicCount;
    }
}
