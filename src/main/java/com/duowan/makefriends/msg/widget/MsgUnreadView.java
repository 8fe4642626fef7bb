package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.notification.MsgCallbacks;

/**
 * The chat screen's "new messages below" badge. It counts the messages and game invites that
 * arrived while the list was not at its end; a click goes to the chat (MsgUnreadMessageCallBack),
 * which scrolls to the first valid invite or to the end.
 */
public class MsgUnreadView extends TextView {

    private int unreadCount;
    private int unreadInviteCount;
    private boolean hasValidPkMsg;
    private MsgCallbacks.MsgUnreadMessageCallBack callBack;

    public MsgUnreadView(Context context) {
        this(context, null);
    }

    public MsgUnreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onUnreadViewClik();
                }
            }
        });
    }

    public void setCallBack(MsgCallbacks.MsgUnreadMessageCallBack callBack) {
        this.callBack = callBack;
    }

    public void onNewUnreadMessage() {
        unreadCount++;
        refresh();
    }

    public void onNewUnreadInvite() {
        unreadCount++;
        unreadInviteCount++;
        hasValidPkMsg = true;
        refresh();
    }

    /** Shows the badge again; with a valid unread game invite it says so instead of the count. */
    public void showWithValidPkMsg(boolean validPkMsg) {
        hasValidPkMsg = validPkMsg;
        refresh();
    }

    public void hide() {
        unreadCount = 0;
        unreadInviteCount = 0;
        hasValidPkMsg = false;
        setVisibility(GONE);
    }

    private void refresh() {
        if (unreadCount <= 0) {
            setVisibility(GONE);
            return;
        }
        if (hasValidPkMsg && unreadInviteCount > 0) {
            setText(getContext().getString(R.string.msg_unread_invites, unreadInviteCount));
        } else {
            setText(getContext().getString(R.string.msg_unread_messages, unreadCount));
        }
        setVisibility(VISIBLE);
    }
}
