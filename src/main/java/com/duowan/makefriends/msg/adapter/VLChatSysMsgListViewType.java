package com.duowan.makefriends.msg.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLListView;

public class VLChatSysMsgListViewType implements VLListView.VLListViewType<VLChatSysMsgListViewType.Data> {

    @Override
    public View onViewCreate(VLListView parent, int viewType, final LayoutInflater inflater, final Data data, final Object obj) {
        return inflater.inflate(R.layout.item_msg_sys, null);
    }

    @Override
    public void onViewUpdate(VLListView parent, int viewType, final View convertView, final Data data, final Object obj) {
        ChatSessionViewHolder holder;
        if(convertView.getTag() instanceof ChatSessionViewHolder) {
            holder = (ChatSessionViewHolder) convertView.getTag();
        } else {
            holder = new ChatSessionViewHolder();
            holder.myFriends = convertView.findViewById(R.id.ll_msg_my_friends);
            holder.newFriendCount = (TextView) convertView.findViewById(R.id.tv_msg_sys_friend_count);
            holder.newFriend = convertView.findViewById(R.id.ll_new_friend);
            convertView.setTag(holder);
        }

        holder.newFriend.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(SdkWrapper.instance().isUserLogin()){
                    StatisticsLogic.getInstance().reportEvent("v3_NewFriends_Message"); // 行为统计-message-点击新的朋友Item
                    MsgUtil.visitMsgNewFriend(convertView.getContext());
                } else {
                    LoginActivity.navigateForm(v.getContext());
                }
            }
        });
        holder.myFriends.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(SdkWrapper.instance().isUserLogin()){
                    StatisticsLogic.getInstance().reportEvent("v3_NotifyItem_Message");// 行为统计-message-点击通知item
                    MsgUtil.visitMsgContacts(v.getContext());
                } else {
                    LoginActivity.navigateForm(v.getContext());
                }
            }
        });
        setUnreadCount(holder.newFriendCount, data.newfriendCount);
    }

    private void setUnreadCount(TextView c, int unreadNum) {
        if (unreadNum <= 0) {
            c.setVisibility(View.GONE);
        } else if (unreadNum < 100) { // 小于100
            c.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getResources().getDimensionPixelSize(R.dimen.lit_unread_count_normal_font_size));
            c.setVisibility(View.VISIBLE);
            c.setText("" + unreadNum);
        } else { // 大于99条
            c.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getResources().getDimensionPixelSize(R.dimen.lit_unread_count_lit_font_size));
            c.setVisibility(View.VISIBLE);
            c.setText(c.getContext().getString(R.string.ellipsis));
        }
    }

    public static class Data {
        private int newfriendCount;
        public Data(int newfriendCount){

            this.newfriendCount = newfriendCount;
        }

    }

    private static class ChatSessionViewHolder {
        View newFriend;
        View myFriends;
        TextView newFriendCount;
    }
}
