/*
 * Decodes two group-chat events: the result of sending a group message (event type 200) and a
 * batch of received group messages (201). Each unmarshall() lets the base class read its part of
 * the data first, then pops this event's own fields in wire order.
 */
package com.im.protocol.channel;

import com.im.protocol.base.ImGroupProtocol;

import java.util.ArrayList;

public class IMGroupChatEvent extends IMChannelEvent {
    public static class IMEvtSendGroupChatMsgRes extends IMEvtChannelBase {
        public long mToGID;
        public long mSDKMsgID;
        public int  mMsgType;
        public int  mResCode;
        public IMEvtSendGroupChatMsgRes() {
            mEvtType = 200;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mToGID = popInt64();
            mSDKMsgID = popInt64();
            mMsgType = popInt();
            mResCode = popInt();
        }
    }

    public static class IMEvtRecvGroupChatMsg extends IMEvtChannelBase {
        public ArrayList<ImGroupProtocol.GroupMsgItem> mGroupMsgList;
        public IMEvtRecvGroupChatMsg() {
            mEvtType = 201;
        }
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Raw ArrayList cast: the compiler cannot check that the elements really are
            // ImGroupProtocol.GroupMsgItem.
            mGroupMsgList = (ArrayList) popCollection(ArrayList.class, ImGroupProtocol.GroupMsgItem.class);
        }
    }
}
