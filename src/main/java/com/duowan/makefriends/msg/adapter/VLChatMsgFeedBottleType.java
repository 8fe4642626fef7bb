package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.topic.TopicInfoActivity;

public class VLChatMsgFeedBottleType extends VLChatMsgListViewType {
    @Override
    protected View getSpecialView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_msg_feed_bottle, null);
    }

    @Override
    protected void viewUpdateSpecial(final ImMessage data, View convertView, ChatMsgHolder holder) {
        BottleHolder bottleHolder;
        if (holder.content.getTag() instanceof BottleHolder) {
            bottleHolder = (BottleHolder) holder.content.getTag();
        } else {
            bottleHolder = new BottleHolder();
            bottleHolder.feed = (TextView) convertView.findViewById(R.id.tv_msg_feed_bottle_title);
            bottleHolder.content = convertView.findViewById(R.id.view_msg_feed_bottle);
            holder.content.setTag(bottleHolder);
        }

        bottleHolder.feed.setText(data.getContent());
        if(data instanceof ChatMessages.FeedBottleMessage){
            final ChatMessages.FeedBottleMessage feedBottleMessage = (ChatMessages.FeedBottleMessage) data;
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicInfoActivity.navigateFrom(v.getContext(), feedBottleMessage.feedId);
                }
            });
        }
        initAction(holder.content, 1, data);
    }

    @Override
    protected boolean isLeft() {
        return true;
    }

    static class BottleHolder{
        View content;
        TextView feed;
    }
}
