/*
 * Renders list rows for topics that carry a vote, and wires up what tapping them does.
 * onViewCreate builds a VoteItem only for complete vote data, and onViewUpdate binds that item and
 * attaches three click handlers. The title opens the topic detail screen. The like button flips
 * the like state on the shared TopicUserInfo, redraws it, broadcasts the change and then sends it
 * to TopicModel. The message/delete button deletes the user's own feed after confirmation, or
 * opens a chat with another author; it and the like button first check the network and the login
 * type.
 */
package com.duowan.makefriends.vote;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.topic.Callbacks;
import com.duowan.makefriends.topic.TopicInfoActivity;
import com.duowan.makefriends.topic.TopicModel;
import com.duowan.makefriends.topic.data.LikeData;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.util.TopicLikeUtils;
import com.duowan.makefriends.topic.widget.VLTopicType;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;

/**
 * List-row type for vote topics, filling in the create and update hooks of VLTopicType.
 */
public class VLVoteType extends VLTopicType
{
    @Override
    public View onViewCreate(VLListView rcListView, int index, LayoutInflater layoutInflater, final TopicUserInfo data, Object type)
    {
        // A topic missing its vote or vote result gets no view, and onViewUpdate then returns
        // early on the null view.
        if(data == null || data.vote() == null || data.voteResult() == null)
        {
            return null;
        }

        return new VoteItem(rcListView.getContext());
    }

    @Override
    public void onViewUpdate(final VLListView rcListView, int index, View view, final TopicUserInfo data, Object type)
    {
        if(view == null)
        {
            return;
        }
        // The cast relies on the view having come from onViewCreate, which only ever builds
        // VoteItem.
        final VoteItem item = (VoteItem)view;
        if(item == null || data == null)
        {
            return;
        }
        item.setVoteItem(data);
        // Only the first row (index 0) shows the header divider.
        item.setHeaderDivVisibility(index == 0);
        item.setVoteTitleTVClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                TopicInfoActivity.navigateFrom(rcListView.getContext(), data.feedId, data, true);
            }
        });
        item.setPraiseOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With no network the tap is silently ignored, so the like state is not touched.
                if(!NetworkUtils.isNetworkAvailable(rcListView.getContext()))
                {
                    return;
                }
                // login type 1 requires a real login first
                boolean needLogin = VLApplication.instance().getModel(PreLoginModel.class).getLoginType() == 1;
                if (needLogin)
                {
                    LoginActivity.navigateForm(rcListView.getContext());
                    return;
                }
                
                // The request tag is taken before the flip: an already liked topic sends 0 to
                // unlike, otherwise 1 to like.
                final int likeTag = data.ifLike() ? 0 : 1;
                
                // The like state and count change at once, before the server answers. Example: a
                // topic with 3 likes that is not liked becomes liked with 4 and sends tag 1.
                data.setIfLike(!data.ifLike());
                
                data.likeCount += data.ifLike() ? 1 : -1;
                // A count of zero or below shows the main_topic string instead of a number.
                if (data.likeCount <= 0)
                {
                    item.praiseTextView.setText(rcListView.getContext().getString(R.string.main_topic));
                } 
                else
                {
                    item.praiseTextView.setText(String.valueOf(data.likeCount));
                }
                
                // The highlight and animation need both a liked state and a positive count; any
                // other case resets the icon and text to their normal look.
                if (data.ifLike() && data.likeCount > 0)
                {
                    item.praiseTextView.setTextColor(rcListView.getResources().getColor(R.color.red));
                    item.likeImage.setImageResource(R.drawable.topic_like_press);
                    // A zero-sized ImageView is added to the activity's content view and handed to
                    // the like animation helper along with the row's views.
                    ImageView imgTemp = new ImageView(rcListView.getContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
                    ((VLActivity)rcListView.getContext()).addContentView(imgTemp, layoutParams);
                    TopicLikeUtils.startLikeAnim(rcListView.getContext(), item.likeAnim, imgTemp, item.likeImage);
                } 
                else
                {
                    item.praiseTextView.setTextColor(rcListView.getResources().getColor(R.color.sub_text_color));
                    item.likeImage.setImageResource(R.drawable.topic_like_normal);
                }
                // Observers of OnTopicUpdate get the already changed object before the request is
                // sent, so other screens show the new state straight away.
                NotificationCenter.INSTANCE.getObserver(Callbacks.OnTopicUpdate.class).onTopicUpdate(data);
                ((VLActivity)rcListView.getContext()).getModel(TopicModel.class).prizeTopic2(data.feedId, likeTag, new Callbacks.OnLike()
                {
                    @Override
                    public void onLike(LikeData data)
                    {
                    }
                    
                    // On failure only the error text is shown; the local like state and count stay
                    // as they were set above.
                    @Override
                    public void onLikeFail(String error)
                    {
                        ToastUtil.show(rcListView.getContext(), error);
                    }
                });
            }
        });
        item.setMsgOrDelOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!NetworkUtils.isNetworkAvailable(rcListView.getContext()))
                {
                    return;
                }
                // login type 1 requires a real login first
                boolean needLogin = VLApplication.instance().getModel(PreLoginModel.class).getLoginType() == 1;
                if (needLogin)
                {
                    LoginActivity.navigateForm(rcListView.getContext());
                    return;
                }
                
                // The button acts on who wrote the topic: the current user's own feed is offered
                // for deletion, anyone else's opens a message.
                if (data.uid == NativeMapModel.myUid())
                {
                    MessageBox.showOkCancelMessageBox(rcListView.getContext(), rcListView.getContext().getString(R.string.topic_delete_feed_title), new VLResHandler() {
                        @Override
                        protected void handler(boolean isLeft) 
                        {
                            // Only the left button of the OK/cancel box goes on to delete; the
                            // other one just closes the box.
                            if (!isLeft)
                            {
                                return;
                            }
                            // The network is checked again because the box may have stayed open
                            // while connectivity changed.
                            if(!NetworkUtils.isNetworkAvailable(rcListView.getContext()))
                            {
                                return;
                            }
                            final LoadingTipBox loadingTipBox = new LoadingTipBox(rcListView.getContext());
                            loadingTipBox.setText(R.string.topic_delete_ing);
                            // If the delete call gives no answer before the loading box times out,
                            // a failure toast is shown.
                            loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                                
                                @Override
                                public void onTimeout() {
                                    MFToast.makeText(rcListView.getContext(), 2, rcListView.getContext()
                                            .getString(R.string.topic_delete_fail), 2000);
                                }
                            });
                            loadingTipBox.showDialog(0);
                            ((VLActivity)rcListView.getContext()).getModel(TopicModel.class).delFeed2(data.feedId, new Callbacks.OnDelFeed() {
                                
                                // On success the loading box is closed, with no further change
                                // made here.
                                @Override
                                public void onDelFeed() {
                                    loadingTipBox.hideDialog();
                                }
                                
                                @Override
                                public void onDelFeedNotExist() {
                                    
                                }
                                
                                // On failure the loading box is closed and the delete-failed
                                // message is shown.
                                @Override
                                public void onDelFeedFail() {
                                    loadingTipBox.hideDialog();
                                    ToastUtil.show(rcListView.getContext(), R.string.topic_delete_fail);
                                }
                            });
                        }
                    });
                }
                else
                {       // 发送站内信
                    StatisticsLogic.getInstance().reportEvent("v3_Sendmessage_Dongtai");
                    
                    // A topic without a picture passes a fixed vote icon address instead, so the
                    // chat always has an image to show.
                    String topicPic = TextUtils.isEmpty(data.pic) ? "http://assets.example/icon_vote.png" : data.pic;
                    // The chat gets the vote's title and the topic's anonymous flag along with the
                    // author and feed ids.
                    MsgUtil.visitMsgChatFromFeed(rcListView.getContext(), data.uid, data.feedId, data.vote().title, topicPic, data.anonymous());
                }
            }
        });
    }
}
