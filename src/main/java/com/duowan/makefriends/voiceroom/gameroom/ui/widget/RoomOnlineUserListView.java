/*
 * Shows online users in a horizontal RecyclerView whose adapter is built on first use. A fragment
 * must be set with setFragment before setUserList, because the adapter is constructed from it;
 * until then, user lists are silently dropped. The click listener is handed to the adapter only
 * when the adapter is created, so it must be set before the first list that gets through.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.onlineuser.OnlineUserAdapter;
import com.yy.duowan.voiceroom.R;

import java.util.List;

public class RoomOnlineUserListView extends FrameLayout{
    private TextView onlineNum;
    private RecyclerView userList;
    private BaseSupportFragment fragment;
    private OnlineUserAdapter adapter;
    private OnUserClickListener userClickListener;

    public RoomOnlineUserListView(@NonNull Context context) {
        this(context, null);
    }

    public RoomOnlineUserListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomOnlineUserListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.vr_online_user_list_view_layout, this, true);
        onlineNum = (TextView) findViewById(R.id.online_num);
        userList = (RecyclerView) findViewById(R.id.user_list);
        // Horizontal and not reversed, so items follow the order of the uid list.
        userList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setUserList(List<Long> uids){
        if (fragment == null){
            return;
        }
        // The adapter is created once, and later calls only replace the ids. A listener set after
        // this point does not reach the adapter.
        if (adapter == null){
            adapter = new OnlineUserAdapter(fragment);
            userList.setAdapter(adapter);
            adapter.setUserClickListener(userClickListener);
        }
        adapter.setUserIds(uids);
    }

    public void setFragment(BaseSupportFragment fragment) {
        this.fragment = fragment;
    }

    public void setUserClickListener(OnUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    /**
     * Callback carrying the uid of a tapped user; it reaches the adapter through
     * setUserClickListener.
     */
    public interface OnUserClickListener{
        void onUserClick(long uid);
    }
}
