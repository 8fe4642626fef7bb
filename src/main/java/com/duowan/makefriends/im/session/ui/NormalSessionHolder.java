/*
 * Binds a Session into the row and, on tap, sends it to a page chosen from its type and uid. The
 * page is started through the attached fragment when that fragment is an IFragmentSupport.
 * Otherwise the tap is handed back to the adapter's click handling. The fixed uids below pick out
 * the built-in rows; any other uid opens a chat.
 */
package com.duowan.makefriends.im.session.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.friend.INewFriend;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.ImTimeStamp;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.session.Session;
import com.duowan.makefriends.im.session.SessionConstant;
import com.duowan.makefriends.im.session.SessionFactory;
import com.duowan.makefriends.im.session.SessionType;
import com.duowan.makefriends.im.session.greet.GreetFragment;

/**
 * One row of the session list: avatar, title, last message, time and unread count. A tap opens
 * the chat with that uid, the greet list for the greet row, or what a built-in row opens.
 */
public class NormalSessionHolder extends BaseViewHolder<Session> {

    /** SessionFactory's built-in sessions: new friends, game encounters, game news, room news. */
    private static final long NEW_FRIEND_SESSION_UID = 100L;
    private static final long GAME_MEET_SESSION_UID = 101L;
    private static final long GAME_NEWS_SESSION_UID = 103L;
    private static final long ROOM_NEWS_SESSION_UID = 104L;

    private final ImageView avatar;
    private final TextView title;
    private final TextView content;
    private final TextView time;
    private final TextView unread;

    public NormalSessionHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        avatar = itemView.findViewById(R.id.im_session_avatar);
        title = itemView.findViewById(R.id.im_session_title);
        content = itemView.findViewById(R.id.im_session_content);
        time = itemView.findViewById(R.id.im_session_time);
        unread = itemView.findViewById(R.id.im_session_unread);
    }

    @Override
    public void updateItem(final Session data, int position) {
        title.setText(data.title);
        content.setText(data.content);
        // msgTimeSecond is in seconds and is scaled to milliseconds, so 60 becomes 60000. Zero or
        // a negative value shows no time.
        time.setText(data.msgTimeSecond > 0 ? ImTimeStamp.formatTime(data.msgTimeSecond * 1000) : "");
        int count = data.getUnreadCount();
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 show as "99+". A count of zero hides the badge.
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        // An empty or null avatar falls back to the default image, which also resets a recycled
        // row.
        if (data.avatar != null && !data.avatar.isEmpty()) {
            Glide.with(itemView).load(data.avatar).into(avatar);
        } else {
            avatar.setImageResource(R.drawable.im_session_default_avatar);
        }
        // The listener is set again on each bind, so it always opens the session bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSession(data);
            }
        });
    }

    private void openSession(Session data) {
        Fragment fragment = getAttachedFragment();
        // With no fragment that can start pages, the click goes to the adapter through
        // onHolderClicked, with the view id and the session.
        if (!(fragment instanceof IFragmentSupport)) {
            onHolderClicked(itemView.getId(), data);
            return;
        }
        IFragmentSupport support = (IFragmentSupport) fragment;
        // The outer greetings entry (SessionFactory.createGreetSession) opens the greetings folder.
        if (data.type == SessionType.GREET || data.uid == SessionFactory.createGreetSession(null).uid) {
            GreetFragment.Companion.launch(support);
        } else if (data.uid == NEW_FRIEND_SESSION_UID) {
            // The new-friends row opens the new-friend page with the flag passed as false.
            Transfer.getImpl(INewFriend.class).toNewFriendFragment(support, false);
        } else if (data.uid == GAME_NEWS_SESSION_UID) {
            Transfer.getImpl(IImProvider.class).toGameNewsFeed(support);
        } else if (data.uid == GAME_MEET_SESSION_UID || data.uid == ROOM_NEWS_SESSION_UID) {
            // encounters and room news: the first commit opens no page for these entries
        } else {
            // Every other uid is taken as a peer, and its chat is opened with ChatFrom.Session as
            // the entry point.
            ChatArguments arguments = new ChatArguments.ArgumentBuilder(data.uid).chatFrom(ChatFrom.Session).build();
            Transfer.getImpl(IImProvider.class).toChat(support, arguments);
        }
    }

    @Override
    public int getItemViewId() {
        // All rows of this holder share the one layout id from SessionConstant.
        return SessionConstant.SessionViewId.layoutId;
    }
}
