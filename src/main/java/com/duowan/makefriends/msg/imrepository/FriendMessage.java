package com.duowan.makefriends.msg.imrepository;

import com.duowan.makefriends.msg.bean.Message;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A friend request (or its answer) as kept in the message database. The status holds the
 * server's TFriendMessageStatus value; the id is made from the sender and the time, so the same
 * request is stored once.
 */
@DatabaseTable
public class FriendMessage extends Message {

    /** TFriendMessageStatus.EMessageVerifyOk */
    public static final int STATE_AGREE = 0;
    /** TFriendMessageStatus.EMessagePending */
    public static final int STATE_NORMAL = 2;
    /** TFriendMessageStatus.EMessageIgnore */
    public static final int STATE_IGNORE = 3;

    @DatabaseField(id = true)
    private String id;

    @DatabaseField(index = true)
    private long uid;

    @DatabaseField
    private long timestamp;

    @DatabaseField
    private String info;

    @DatabaseField
    private int status = STATE_NORMAL;

    @DatabaseField(index = true)
    private boolean isRead;

    @DatabaseField
    private String extra;

    private String nick;

    private void updateId() {
        id = uid + "_" + timestamp;
    }

    public String getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
        updateId();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        updateId();
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /** A friend request is a new-friend message. */
    @Override
    public int getChatType() {
        return ChatType.CHAT_NEW_FRIEND;
    }

    @Override
    public boolean isForbidden(boolean isS) {
        return false;
    }

    /** An unread request is announced. */
    @Override
    public boolean shouldPush() {
        return !isRead;
    }

    @Override
    public boolean isNeedName() {
        return true;
    }

    @Override
    public boolean isPeerFake() {
        return false;
    }
}
