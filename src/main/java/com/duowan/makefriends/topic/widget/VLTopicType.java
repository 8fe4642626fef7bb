/*
 * Binds TopicUserInfo feed entries to TopicItem rows in a VLListView and wires up each row's
 * comment, like and message-or-delete buttons. onViewCreate builds a bare TopicItem and stores a
 * ViewHolder in its tag. onViewUpdate reads that tag back on every bind and installs all three
 * listeners again, so they capture the current entry. The like handler changes the entry and the
 * row at once, announces the change through NotificationCenter, and only then sends the like
 * request. The third button deletes the feed when the current user posted it, and otherwise opens
 * a chat with the poster.
 */
package com.duowan.makefriends.topic.widget;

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
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;

/**
 * Holds no per-row state; everything a row needs lives in the view's tag and in the entry captured
 * by the listeners.
 */
public class VLTopicType implements VLListView.VLListViewType<TopicUserInfo> {

    /**
     * Stored as the tag of the TopicItem it wraps; onViewUpdate skips any view whose tag is not
     * set.
     */
    static class ViewHolder{
        TopicItem topicItem;
    }

    public static int FROM_TYPE_TOPIC_PAGE = 0;
    public static int FROM_TYPE_PERSON_TOPIC = -1;

    /**
     * No data is bound here, so a new view and a recycled one both get filled by onViewUpdate.
     */
    @Override
    public View onViewCreate(final VLListView listView, final int position, LayoutInflater infalter, final TopicUserInfo data, Object cookie) {

        TopicItem topicItem = new TopicItem(listView.getContext());
        ViewHolder holder = new ViewHolder();
        holder.topicItem = topicItem;
        topicItem.setTag(holder);
        return topicItem;
    }

    @Override
    public void onViewUpdate(final VLListView listView, final int position, View view, final TopicUserInfo data, Object cookie) {

        final ViewHolder holder = (ViewHolder) view.getTag();
        // A null tag or null entry returns early, and the row keeps whatever it showed before.
        if(holder == null || data == null)return;
        // Only the first row shows its divider. Recycled views need the divider reset both ways,
        // so it is hidden explicitly on every other row.
        if (position==0){
            holder.topicItem.showDivider();
        }else {
            holder.topicItem.hideDivider();
        }
        holder.topicItem.setTopicItem(data);
        // Listeners are replaced on each bind so that a recycled row never acts on the entry it
        // showed earlier.
        holder.topicItem.setCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StatisticsLogic.getInstance().reportEvent("v3_Comment_Dongtai");
                // Opens the topic detail, passing the entry itself as well as its feed id.
                TopicInfoActivity.navigateFrom(listView.getContext(),data.feedId,data,true);
            }
        });
        holder.topicItem.setPraiseOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsLogic.getInstance().reportEvent("v3_Praise_Dongtai");
                // With no network the tap does nothing visible, but the statistics event above has
                // already been reported.
                if (!NetworkUtils.isNetworkAvailable(listView.getContext())){
                    return;
                }
                // A login type of 1 sends the user to the login screen instead of liking.
                if(VLApplication.instance().getModel(PreLoginModel.class).getLoginType()==1){
                    LoginActivity.navigateForm(listView.getContext());
                }else{
                    // operator is read before the toggle: it is 1 when the entry was not yet liked
                    // (a like) and 0 when it was (an unlike).
                    int operator = data.ifLike()?0:1;
                    data.setIfLike(!data.ifLike());
                    // The count follows the new state. For example, an unliked entry with 4 likes
                    // becomes liked with 5, and unliking an entry with 1 like leaves 0.
                    data.likeCount+= (data.ifLike()?1:-1);
                    // A count of zero or less shows the main_topic string instead of a number.
                    if (data.likeCount<=0){
                        holder.topicItem.praiseTextView.setText(listView.getContext().getString(R.string.main_topic));
                    }else {
                        holder.topicItem.praiseTextView.setText(String.valueOf(data.likeCount));
                    }
                    // The animation plays only for a fresh like with a positive count.
                    if (data.ifLike()&&data.likeCount>0){

                        holder.topicItem.praiseTextView.setTextColor(listView.getResources().getColor(R.color.red));
                        holder.topicItem.likeImage.setImageResource(R.drawable.topic_like_press);
                        // A zero-sized ImageView is attached to the activity's content so the like
                        // animation can draw outside the row. This requires the list's context to
                        // be a VLActivity, or the cast fails.
                        ImageView imageView = new ImageView(listView.getContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0,0);
                        ((VLActivity)listView.getContext()).addContentView(imageView,params);
                        TopicLikeUtils.startLikeAnim(listView.getContext(),holder.topicItem.likeAnim,imageView,holder.topicItem.likeImage);
                    }else {
                        holder.topicItem.praiseTextView.setTextColor(listView.getResources().getColor(R.color.sub_text_color));
                        holder.topicItem.likeImage.setImageResource(R.drawable.topic_like_normal);
                    }
                    // Observers are told before the server replies. If the request fails, the
                    // toggled state and count stay as they are, and the failure shows only as a
                    // toast.
                    NotificationCenter.INSTANCE.getObserver(Callbacks.OnTopicUpdate.class).onTopicUpdate(data);

                    ((VLActivity)listView.getContext()).getModel(TopicModel.class).prizeTopic2(data.feedId, operator, new Callbacks.OnLike() {
                        @Override
                        public void onLike(LikeData likeData) {

                        }

                        @Override
                        public void onLikeFail(String s) {
                            ToastUtil.show(listView.getContext(), s);
                        }
                    });
                }
            }
        });
        // The same network and login checks as the like button run before anything else happens.
        holder.topicItem.setMsgOrDelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!NetworkUtils.isNetworkAvailable(listView.getContext())){
                    return;
                }
                if(VLApplication.instance().getModel(PreLoginModel.class).getLoginType()==1){
                    LoginActivity.navigateForm(listView.getContext());
                }else {
                    // Comparing the poster's uid with the current user's uid decides between
                    // deleting and messaging.
                    if (data.uid == NativeMapModel.myUid()) {
                        MessageBox.showOkCancelMessageBox(listView.getContext(), listView.getContext().getString(R.string.topic_delete_feed_title), new VLResHandler(){
                            @Override
                            protected void handler(boolean b) {
                                // b is the user's answer. The network is checked again because the
                                // connection may drop while the dialog is open.
                                if (b && NetworkUtils.isNetworkAvailable(listView.getContext())){
                                    final LoadingTipBox dialog = new LoadingTipBox(listView.getContext());
                                    dialog.setText(R.string.topic_delete_ing);
                                    // If the loading box times out, a failure toast is shown.
                                    dialog.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                                        @Override
                                        public void onTimeout() {
                                            MFToast.makeText(listView.getContext(), 2, listView.getContext().getString(R.string.topic_delete_fail), 2000);
                                        }
                                    });
                                    // The loading box is hidden on success or on failure, but not
                                    // when the feed no longer exists.
                                    dialog.showDialog(0);
                                    ((VLActivity)listView.getContext()).getModel(TopicModel.class).delFeed2(data.feedId, new Callbacks.OnDelFeed() {
                                        @Override
                                        public void onDelFeed() {

                                            dialog.hideDialog();
                                        }

                                        @Override
                                        public void onDelFeedNotExist() {

                                        }

                                        @Override
                                        public void onDelFeedFail() {
                                            dialog.hideDialog();
                                            ToastUtil.show(listView.getContext(), R.string.topic_delete_fail);
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        StatisticsLogic.getInstance().reportEvent("v3_Sendmessage_Dongtai");
                        // Opens a chat with the poster, carrying the feed's id, text, picture and
                        // anonymity flag.
                        MsgUtil.visitMsgChatFromFeed(listView.getContext(), data.uid, data.feedId, data.content, data.pic, data.anonymous());
                    }
                }
            }
        });


    }

}
