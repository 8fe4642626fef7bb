package com.duowan.makefriends.im.session;

import android.support.annotation.NonNull;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;

public class Session implements BaseAdapterData, Comparable {

    public String avatar = "";
    public String title = "";
    public String content = "";
    public long msgTimeSecond;
    public int priority;
    public boolean visible = true;
    public int unreadCount;
    public long uid;
    public SessionType type = SessionType.Outer_Session;

    public Session mergeFrom(Session another) {
        avatar = another.avatar;
        title = another.title;
        content = another.content;
        unreadCount += another.unreadCount;
        msgTimeSecond = another.msgTimeSecond;
        priority = another.priority;
        type= another.type;
        return this;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void incrementUnread() {
        ++unreadCount;
    }

    public void clearUnread() {
        unreadCount = 0;
    }

    @Override
    public int getItemViewId() {
        return SessionConstant.SessionViewId.layoutId;
    }

    public long getUid() {
        return uid;
    }

    public int compareWith(@NonNull Session other) {
        if (priority != other.priority){
            return other.priority - priority;
        }
        // 时间
        return (int) (other.msgTimeSecond - msgTimeSecond);

    }

    @Override
    public int compareTo(@NonNull Object o) {
        Session other = (Session) o;
        return compareWith(other);
    }
}
