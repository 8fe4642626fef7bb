/*
 * Binds Topic items to list rows showing a '#'-prefixed name, an icon loaded through Image and a
 * feed count, reusing rows through a ViewHolder stored in the view tag. setImageSize can force a
 * square icon size for every row.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.main.data.Topic;
import com.yy.androidlib.util.sdk.BaseAdapter;

public class TopicAdapter extends BaseAdapter<Topic> {
    private int imageSize;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        Context mContext = parent.getContext();

        // A recycled row whose tag is not a ViewHolder is inflated again instead of being cast.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_topic_item, null, false);
            holder.topicName = (TextView) convertView.findViewById(R.id.main_topic_name);
            holder.topicImage = (ImageView) convertView.findViewById(R.id.iv_topic_pic);
            holder.topicCount = (TextView) convertView.findViewById(R.id.tv_topic_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Zero or less keeps the layout's icon size; a positive value sets both sides, for example
        // 120 gives a 120 by 120 icon. The cast requires the icon's parent to be a LinearLayout.
        if (imageSize > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.topicImage.getLayoutParams();
            params.height = imageSize;
            params.width = imageSize;
        }
        Topic topic = getItem(position);
        // A null item leaves whatever the reused row showed before.
        if (topic != null) {
            holder.topicName.setText("#" + topic.topicName);
            Image.load(topic.topicIcon, holder.topicImage);
            holder.topicCount.setText(String.format("%s条", topic.feedCount));
        }
        return convertView;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    static class ViewHolder {
        TextView topicName;
        ImageView topicImage;
        TextView topicCount;
    }
}
