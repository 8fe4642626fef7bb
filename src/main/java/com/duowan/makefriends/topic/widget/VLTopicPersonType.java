package com.duowan.makefriends.topic.widget;

import android.view.View;

import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vl.VLListView;

/**
 * Topic row for the person page (a user's own moods): same as VLTopicType but with the topic
 * header hidden, as VLVotePersonType does for votes.
 */
public class VLTopicPersonType extends VLTopicType {
    @Override
    public void onViewUpdate(VLListView listView, int position, View view, TopicUserInfo data, Object cookie) {
        super.onViewUpdate(listView, position, view, data, cookie);
        Object tag = view.getTag();
        if (tag instanceof ViewHolder) {
            ((ViewHolder) tag).topicItem.hideTopicItemHeader();
        }
    }
}
