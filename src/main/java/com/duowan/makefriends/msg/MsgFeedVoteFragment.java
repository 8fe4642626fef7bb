package com.duowan.makefriends.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.EmptyView;
import com.duowan.makefriends.msg.adapter.VLMsgNoticeListViewType;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.repository.FeedMessage;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.vl.VLListView;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;

public class MsgFeedVoteFragment extends MakeFriendsFragment implements MsgCallbacks.FeedMessageUpdateCallback, RoomCallbacks.UserNameNotice{
    private VLListView listView;
    private MsgModel msgModel;
    private EmptyView emptyView;
    public static MsgFeedVoteFragment newInstance() {
        MsgFeedVoteFragment fragment = new MsgFeedVoteFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_feed, null);
        listView = (VLListView) view.findViewById(R.id.lv_msg_sys);
        listView.registerType(VLMsgNoticeListViewType.class);
        listView.listView().setDivider(null);
        msgModel = MakeFriendsApplication.instance().getModel(MsgModel.class);
        NotificationCenter.INSTANCE.addObserver(this);
        emptyView = (EmptyView) view.findViewById(R.id.view_empty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        fillMsgNoticeInfo();
    }

    @Override public void onUserNameNotice(long uid, Types.SPersonBaseInfo info) {
        fillMsgNoticeInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onFeedMessageUpdate() {
        fillMsgNoticeInfo();
    }

    private void fillMsgNoticeInfo() {
        List<FeedMessage> feedMessages =  msgModel.getVoteFeedMessageList();
        listView.dataClear();
        if (feedMessages == null || feedMessages.isEmpty()) {
            emptyView.changeEmptyTheme(3);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.datasAddTail(VLMsgNoticeListViewType.class, feedMessages);
        }
        listView.dataCommit(2);
    }

}
