package com.duowan.makefriends.msg.bean;

import com.j256.ormlite.field.DatabaseField;

/** Base of the chat sessions in the message list: what they share is the unread count. */
public class Session {

    @DatabaseField
    protected int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
