package com.duowan.makefriends.im.chat.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "New messages" badge of a chat list. It counts the messages that arrived while the list was not
 * at the bottom and hides itself when the count drops to zero; the list scrolls down on a tap.
 */
public class MsgUnreadView extends TextView {

    /** Messages below the last visible row. */
    public int unreadCount;

    public MsgUnreadView(Context context) {
        this(context, null);
    }

    public MsgUnreadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgUnreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUnReadCount(0);
    }

    public void setUnReadCount(int count) {
        unreadCount = Math.max(count, 0);
        if (unreadCount == 0) {
            setVisibility(GONE);
        } else {
            setText(unreadCount > 99 ? "99+条新消息" : unreadCount + "条新消息");
            setVisibility(VISIBLE);
        }
    }

    /**
     * A message that arrived below the visible rows.
     */
    public void onNewMessage(int msgType) {
        setUnReadCount(unreadCount + 1);
    }
}
