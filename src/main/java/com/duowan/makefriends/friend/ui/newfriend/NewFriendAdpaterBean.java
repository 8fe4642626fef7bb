/*
 * Row model for the new-friend list. It copies the seven fields of a friend-request message from
 * either a FriendMsg or its database bean, and tells the generic recycler adapter its row layout
 * through getItemViewId. toFriendMsg turns the row back into a new FriendMsg. Copying is field by
 * field, so reassigning a bean field later does not change the source object.
 */
package com.duowan.makefriends.friend.ui.newfriend;

import com.duowan.makefriends.common.provider.db.im.bean.FriendMsgDBBean;
import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.friend.R;

public class NewFriendAdpaterBean implements BaseAdapterData {
    // 这期以下的字段和 FriendMsg.java 中的字段一一对应，如果修改或者添加字段，
    // 要保证和 FriendMsg.java 中对应字段的修改或者添加要保持同步
    public long uid;
    public String info;
    public long timestamp;
    public boolean isRead;
    public boolean fake;
    public int status;
    public String extra;


    /**
     * Copies field by field; a null friendMsg throws NullPointerException.
     */
    public NewFriendAdpaterBean(FriendMsg friendMsg) {
        uid = friendMsg.uid;
        info = friendMsg.info;
        timestamp = friendMsg.timestamp;
        isRead = friendMsg.isRead;
        fake = friendMsg.fake;
        status = friendMsg.status;
        extra = friendMsg.extra;
    }

    /**
     * Reads the columns that FriendMessageDao and NewFriendImpl write: info, fake and extra.
     */
    public NewFriendAdpaterBean(FriendMsgDBBean friendMsgDB) {
        uid = friendMsgDB.uid;
        info = friendMsgDB.info;
        timestamp = friendMsgDB.timestamp;
        isRead = friendMsgDB.isRead;
        fake = friendMsgDB.fake;
        status = friendMsgDB.status;
        extra = friendMsgDB.extra;
    }

    /**
     * Leaves uid and timestamp at 0, info and extra null, and both flags false, until the caller
     * sets the fields.
     */
    public NewFriendAdpaterBean() {

    }

    /**
     * This is the same layout id that NewFriendViewHodler returns and that the fragment registers
     * that holder under.
     */
    @Override
    public int getItemViewId() {
        return R.layout.friend_item_msg_new_friend;
    }

    /**
     * Builds a new FriendMsg on each call, so changes made on the bean, such as status updates
     * from the fragment, are carried into it.
     */
    public FriendMsg toFriendMsg() {
        FriendMsg friendMsg = new FriendMsg();
        friendMsg.uid = uid;
        friendMsg.info = info;
        friendMsg.timestamp = timestamp;
        friendMsg.isRead = isRead;
        friendMsg.fake = fake;
        friendMsg.status = status;
        friendMsg.extra = extra;
        return friendMsg;
    }

    /**
     * The text is labelled FriendMsg rather than with this class's name; info and extra print
     * inside single quotes, and null values print as null.
     */
    @Override
    public String toString() {
        return "FriendMsg{" +
                "uid=" + uid +
                ", info='" + info + '\'' +
                ", timestamp=" + timestamp +
                ", isRead=" + isRead +
                ", fake=" + fake +
                ", status=" + status +
                ", extra='" + extra + '\'' +
                '}';
    }
}
