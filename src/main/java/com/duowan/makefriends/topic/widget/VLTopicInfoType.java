package com.duowan.makefriends.topic.widget;

import android.view.View;

import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.topic.TopicInfoActivity;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vl.VLListView;

/**
 * Topic row for the detail page, as VLVoteInfoType for votes: the top divider shows, the topic
 * header and bottom divider are hidden, a picture tap opens the picture and a comment tap asks
 * TopicInfoActivity to open the comment input.
 */
public class VLTopicInfoType extends VLTopicType {
    @Override
    public void onViewUpdate(final VLListView listView, int position, View view, final TopicUserInfo data, Object cookie) {
        super.onViewUpdate(listView, position, view, data, cookie);
        Object tag = view.getTag();
        if (!(tag instanceof ViewHolder) || data == null) {
            return;
        }
        TopicItem item = ((ViewHolder) tag).topicItem;
        item.showDivider();
        item.hideTopicItemHeader();
        item.hideBottomDivider();
        item.setTopicPicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoUtil.visitPhotoView(listView.getContext(), false, data.pic);
            }
        });
        item.setCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listView.getContext() instanceof TopicInfoActivity) {
                    ((TopicInfoActivity) listView.getContext()).commentCountClick();
                }
            }
        });
    }
}
