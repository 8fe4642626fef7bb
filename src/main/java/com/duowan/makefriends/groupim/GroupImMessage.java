/*
 * Group chat message stored with ORMLite, with groupId indexed; it extends ImMessage with group
 * id, local id, unread marker and pending-load count. createFrom builds one from a received
 * SWerewolfGroupMsg, and createSendMsg builds an outgoing one in SENDING state. Both read the text
 * as JSON {"type","msg"}, falling back to type 0 and the raw text, then pass the result through
 * ChatMessages.expandMessage. A positive groupId makes isGroup true, which also changes how
 * getSendTime scales the stored time.
 */
package com.duowan.makefriends.groupim;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

import org.json.JSONObject;

@DatabaseTable
public class GroupImMessage extends ImMessage implements INoProGuard {
    private static final String TAG = "GroupImMessage";
    @DatabaseField
    public long unreadMsgId;
    @DatabaseField(index = true)
    public long groupId;
    @DatabaseField
    public int msgToBeload;
    @DatabaseField
    public long localId;



    @Override
    public boolean isGroup() {
        // Any groupId of 0 or below counts as not a group, including messages cloned from
        // non-group sources.
        return groupId>0;
    }

    @Override
    public void clone(ImMessage message) {
        super.clone(message);
        if (message instanceof GroupImMessage) {
            GroupImMessage groupImMessage = (GroupImMessage)message;
            groupId = groupImMessage.groupId;
            localId = groupImMessage.localId;
            unreadMsgId = groupImMessage.unreadMsgId;
            msgToBeload = groupImMessage.msgToBeload;
        } else {
            // Copying from a plain ImMessage resets only groupId, so isGroup turns false while
            // localId and the other group fields keep their old values.
            groupId = 0;
        }
    }

    @Override
    public long getSendTime() {
        if (isGroup()) {
            // For group messages the stored time is divided by 1000 with integer division, so 1500
            // becomes 1.
            return super.getSendTime()/1000;
        }
        return super.getSendTime();
    }

    public static GroupImMessage createFrom(Types.SWerewolfGroupMsg message, boolean isRead, long myUid) {
        GroupImMessage roomMessage = new GroupImMessage();
        // The server msgId serves as both the record id and the message id.
        roomMessage.setId(message.msgId);
        roomMessage.setUid(message.senderUid);
        roomMessage.setMsgId(message.msgId);
        roomMessage.setSendTime(message.timestamp);
        roomMessage.setIsRead(isRead);
        roomMessage.setStatus(Message.MsgStatus.SEND_SUCCESS);
        roomMessage.setTextType(message.format);
        roomMessage.setIsSendByMe(message.senderUid == myUid);

        roomMessage.groupId = message.groupId;
        roomMessage.localId = message.localMsgId;
        // The count is narrowed from the server value to int for storage.
        roomMessage.msgToBeload = (int) message.count;
        roomMessage.unreadMsgId = message.max;
        roomMessage.setMsgText(message.msg);
        String content = message.msg;
        try {
            // For example {"type":3,"msg":"hi"} gives type 3 and content "hi", while plain text
            // throws and keeps type 0 with the raw text. JSON without "type" also falls back,
            // leaving content as the whole JSON string.
            JSONObject jsonObject = new JSONObject(message.msg);
            int type = jsonObject.getInt("type");
            roomMessage.setMsgType(type);
            content = jsonObject.optString("msg");
        } catch (Exception e) {
            roomMessage.setMsgType(0);
        }
        roomMessage.setContent(content);
        // The cast requires expandMessage to hand back a GroupImMessage.
        return (GroupImMessage) ChatMessages.expandMessage(roomMessage);
    }

    public static GroupImMessage createSendMsg(long groupId, Types.TGroupMsgType msgType, String text) {
        GroupImMessage tribeMessage = new GroupImMessage();

        String content = text;
        try {
            JSONObject jsonObject = new JSONObject(text);
            int type = jsonObject.getInt("type");
            // optInt makes a missing "fake" field default to 0.
            int fake = jsonObject.optInt("fake");
            tribeMessage.setMsgType(type);
            tribeMessage.setFakeType(fake);
            content = jsonObject.optString("msg");
        } catch (Exception e) {
            tribeMessage.setMsgType(0);
        }

        tribeMessage.setContent(content);
        tribeMessage.groupId = groupId;
        // The current millisecond time becomes both the local id and the send time; for a group
        // message getSendTime then reports it in seconds.
        tribeMessage.localId = System.currentTimeMillis();
        tribeMessage.setSendTime(tribeMessage.localId);
        tribeMessage.setUid(SdkWrapper.instance().getMyUid());
        tribeMessage.setTextType(msgType.getValue());
        tribeMessage.setIsSendByMe(true);
        tribeMessage.setMsgText(text);
        tribeMessage.setStatus(Message.MsgStatus.SENDING);
        return (GroupImMessage) ChatMessages.expandMessage(tribeMessage);
    }

    public static GroupImMessage createSendMsgWithPushTitle(long groupId, String text,String pushTitle) {
        GroupImMessage tribeMessage = createSendMsg(groupId , Types.TGroupMsgType.EGroupMsgTypeJson , text);

        // The sender's nickname is attached only when the message type needs a name and this
        // user's base info is already available.
        if (tribeMessage.isNeedName()) {
            Types.SPersonBaseInfo myBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).
                    getPersonBaseInfo(NativeMapModel.myUid());
            if (myBaseInfo != null) {
                tribeMessage.setNick(myBaseInfo.nickname);
            }
        }
        tribeMessage.setPushTitle(pushTitle);
        return tribeMessage;
    }

    @Override
    public String getPushAlert() {
        // The group name comes from this user's own tribe group, not from a lookup by this
        // message's groupId.
        Types.STribeGroupMeta tribeGroup = TribeGroupModel.instance.getMyTribeGroup();
        String prefix = "";

        if (null != tribeGroup) {
            Types.SPersonBaseInfo myBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).
                    getPersonBaseInfo(NativeMapModel.myUid());
            if (myBaseInfo != null) {
                // The prefix is set only when both the group and this user's base info exist; nick
                // "A", group "B" and content "hi" give "A(B)：hi", otherwise just "hi".
                prefix = String.format("%s(%s)：", myBaseInfo.nickname, tribeGroup.name);
            }
        }
        return prefix + getContent();
    }
}
