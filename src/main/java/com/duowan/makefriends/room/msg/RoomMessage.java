/*
 * Models one line in a room's chat list, built from a native ImMessage. The static format method
 * is the entry point: it hands gift-type messages to RoomGiftMessage.format and otherwise creates
 * a plain RoomMessage filled by init. init copies only the scalar fields, so guard vote, mission
 * result, werewolf vote and star-gift payloads stay null unless their setters are called
 * afterwards. getListViewType ties every instance to RoomChatListType for VLListView.
 */
package com.duowan.makefriends.room.msg;

import com.duowan.makefriends.activity.data.RoomStarGiftInfo;
import com.duowan.makefriends.vl.VLListView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import nativemap.java.Types;

/**
 * Description:文本消息
 */
public class RoomMessage {

    /**
     * Read from the native message-type enum when the class loads; format compares incoming types
     * against it to decide whether to build a gift message.
     */
    public static final int GIFT_TYPE = Types.TMsgType.EMsgTypeXunhuanAssist.getValue();//礼物消息
    public static final int SYSTEM_MSG_TYPE = -1; // 系统消息
    public static final int SPECIAL_MSG_TYPE = 20;//特殊消息
    public static final int SPEAK_NOTICE_PRIVILEGE_MSG_TYPE = 21;//开通发言后不会被禁言公告
    public static final int NIGHT_MSG_NOTICE_MSG_TYPE = 22;//夜晚发言公告
    public static final int DEFEND_BUILD_TEAM_RESULT_MSG = 23;//攻防组队结果
    public static final int DEFEND_TASK_RESULT_MSG = 24;//攻防任务结果

    public static final int MULTI_ACHIEVE_MSG = 25;//多成就连续消息

    public static final int WEREWOLF_VOTE_TYPE = 26;//狼人投票结果公告

    public static final int ROOM_STAR_GIFT_MSG_TYPE = 27;

    public RoomMessage() {
    }

    /**
     * With SOURCE retention the compiler discards this member-less annotation, so on getType it
     * only marks the int as a room message type and is not checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomMessageType {
    }

    private long peerUid;
    private long msgId;
    private String msgText;
    private long sendTime;
    private boolean isSendByMe;
    /**
     * Defaults to true, so a message built by hand without init is treated by the chat adapter as
     * HTML text; init overwrites it with the native useHtmlParse flag.
     */
    private boolean useHtml = true;
    private String senderNickName;
    /**
     * Holds either the raw value of the native msgType or one of the int constants above; the
     * adapter compares it with native enum values.
     */
    private int type;
    private Types.SGuardVoteInfo guardVoteInfo;
    private Types.SGuardMissionResult guardMissionResult;
    private Types.SWerewolfVoteResult werewolfVoteResult;
    private RoomStarGiftInfo roomStarGift;

    public long getPeerUid() {
        return peerUid;
    }

    public void setPeerUid(long peerUid) {
        this.peerUid = peerUid;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public boolean isSendByMe() {
        return isSendByMe;
    }

    public void setSendByMe(boolean sendByMe) {
        isSendByMe = sendByMe;
    }

    public void setUseHtml(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public boolean isUseHtml() {
        return useHtml;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    @RoomMessageType
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Types.SGuardVoteInfo getGuardVoteInfo() {
        return guardVoteInfo;
    }

    public void setGuardVoteInfo(Types.SGuardVoteInfo guardVoteInfo) {
        this.guardVoteInfo = guardVoteInfo;
    }

    public Types.SGuardMissionResult getGuardMissionResult() {
        return guardMissionResult;
    }

    public void setGuardMissionResult(Types.SGuardMissionResult guardMissionResult) {
        this.guardMissionResult = guardMissionResult;
    }

    public void setWerewolfVoteResult(Types.SWerewolfVoteResult werewolfVoteResult) {
        this.werewolfVoteResult = werewolfVoteResult;
    }

    public Types.SWerewolfVoteResult getWerewolfVoteResult() {
        return werewolfVoteResult;
    }

    public RoomStarGiftInfo getRoomStarGift() {
        return roomStarGift;
    }

    public void setRoomStarGift(RoomStarGiftInfo roomStarGift) {
        this.roomStarGift = roomStarGift;
    }

    /**
     * Copies eight fields one to one from the native message; a null imMessage or a null msgType
     * throws NullPointerException.
     */
    public void init(Types.ImMessage imMessage) {
        this.sendTime = imMessage.sendTime;
        this.senderNickName = imMessage.senderNickName;
        this.peerUid = imMessage.peerUid;
        this.type = imMessage.msgType.getValue();
        this.isSendByMe = imMessage.isSendByMe;
        this.msgText = imMessage.msgText;
        this.msgId = imMessage.msgId;
        this.useHtml = imMessage.useHtmlParse;
    }

    /**
     * Gift messages, where msgType equals GIFT_TYPE, come back as whatever RoomGiftMessage.format
     * returns; every other type gets a new RoomMessage filled through init.
     */
    public static RoomMessage format(Types.ImMessage imMessage) {
        RoomMessage roomMessage = null;
        if (imMessage.msgType.getValue() == RoomMessage.GIFT_TYPE) {
            roomMessage = RoomGiftMessage.format(imMessage);
        } else {
            roomMessage = new RoomMessage();
            roomMessage.init(imMessage);
        }
        return roomMessage;
    }

    /**
     * Every instance reports the same list-view type class, whatever its message type.
     */
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return RoomChatListType.class;
    }
}
