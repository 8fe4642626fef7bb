/*
 * Binds a vote topic on its detail screen by letting VLVoteType bind the VoteItem first and then
 * adjusting the result. It shows the header divider, hides the topic header and footer divider,
 * makes the vote picture open a photo viewer, and passes comment taps to TopicInfoActivity when
 * the list is hosted there.
 */
package com.duowan.makefriends.vote;

import android.view.View;

import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.topic.TopicInfoActivity;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vl.VLListView;

public class VLVoteInfoType extends VLVoteType {
    @Override
    public void onViewUpdate(final VLListView listView, int position, View view, final TopicUserInfo data, Object cookie) {

        super.onViewUpdate(listView, position, view, data, cookie);
        // The row view must be a VoteItem, or the cast fails.
        VoteItem item = (VoteItem) view;
        item.setHeaderDivVisibility(true);
        item.setTopicItemHeaderVisibility(false);
        item.setFooterDivVisibility(false);
        item.setVotePicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PhotoUtil.visitPhotoView(listView.getContext(),false,data.pic);
            }
        });
        item.setCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the list is hosted anywhere else, a comment tap does nothing.
                if(listView.getContext() instanceof TopicInfoActivity){
                    TopicInfoActivity activity = (TopicInfoActivity) listView.getContext();
                    activity.commentCountClick();
                }
            }
        });
    }
}
