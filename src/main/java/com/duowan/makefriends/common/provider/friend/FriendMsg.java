/*
 * Client-side model of one friend request message, filled from the relation protocol's
 * FriendMessage by fromProto and printed field by field by toString. status holds a
 * TFriendMessageStatus code, and three of those codes are kept as int constants for comparison.
 */
package com.duowan.makefriends.common.provider.friend;

import com.duowan.makefriends.common.protocol.nano.JFtsRelation;

public class FriendMsg {

    /** 好友的uid*/
    public long uid;
    public String info;
    public long timestamp;
    public boolean isRead;
    /**
     * fromProto leaves this false, so only other code can set it.
     */
    public boolean fake;
    public String extra;
    public int status;

    /**
     * Evaluated once at class load from the enum, giving 2 here, 3 for IGNORE_STATUS and 0 for
     * VERIFY_OK_STATUS.
     */
    public static final int PENDING_STATUS = Constants.TFriendMessageStatus.EMessagePending.getValue();
    public static final int IGNORE_STATUS = Constants.TFriendMessageStatus.EMessageIgnore.getValue();
    public static final int VERIFY_OK_STATUS = Constants.TFriendMessageStatus.EMessageVerifyOk.getValue();

    public static FriendMsg fromProto(JFtsRelation.FriendMessage friendMessage) {
        FriendMsg message = new FriendMsg();
        // uid is filled from the message id, not from a separate user field.
        message.uid = friendMessage.getMessageId();
        message.info = friendMessage.getContent();
        message.timestamp = friendMessage.getTimestamp();
        message.isRead = friendMessage.isRead();
        message.status = friendMessage.getStatus();
        message.extra = friendMessage.getExtra();
        return message;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FriendMsg{");
        sb.append("uid=").append(uid).append(", ");
        sb.append("info='").append(info).append('\'').append(", ");
        sb.append("timestamp=").append(timestamp).append(", ");
        sb.append("isRead=").append(isRead).append(", ");
        sb.append("fake=").append(fake).append(", ");
        sb.append("status=").append(status).append(", ");
        sb.append("extra='").append(extra).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
