/*
 * Reuses VLVoteType's binding for vote topics, then hides the topic header on each VoteItem row.
 */
package com.duowan.makefriends.vote;

import android.view.View;

import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vl.VLListView;

public class VLVotePersonType extends VLVoteType {
    @Override
    public void onViewUpdate(VLListView listView, int position, View view, TopicUserInfo data, Object cookie) {
        super.onViewUpdate(listView, position, view, data, cookie);
        VoteItem item = (VoteItem) view;
        item.setTopicItemHeaderVisibility(false);
    }
}
