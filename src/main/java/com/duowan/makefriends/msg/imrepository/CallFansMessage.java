/*
 * Builds an incoming message from JSON text that holds a type and a data object with room details.
 * newCallFansMessage is the entry point and yields null when the text does not parse.
 */
package com.duowan.makefriends.msg.imrepository;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.msg.bean.Message;

import org.json.JSONObject;

public class CallFansMessage extends Message {

    public static final String KEY_NICK_NAME = "nickName";
    public static final String KEY_LOGO = "logo";
    public static final String KEY_ROOM_NAME = "roomName";
    public static final String KEY_ROOM_SID = "sid";
    public static final String KEY_ROOM_SSID = "ssid";

    public int type;
    public String nickName;
    public String roomName;
    public long sid;
    public long ssid;
    public String logo;
    public long uid;
    public long msgId;

    /**
     * 解析返回消息
     *
     * @param uid
     * @param msgId
     * @param text
     */
    public static CallFansMessage newCallFansMessage(long uid, long msgId, String text) {
        CallFansMessage message = new CallFansMessage();
        message.uid = uid;
        message.msgId = msgId;
        if (!message.parseMsgText(text)) {
            message = null;
        }
        return message;
    }

    /**
     * type, data, roomName, sid and ssid are required, and a missing one throws, so the method
     * returns false; nickName and logo use optString and become "" when absent. Example:
     * {"type":1,"data":{"roomName":"r","sid":5,"ssid":6}} parses with nickName "".
     */
    private boolean parseMsgText(String msgText) {
        try {
            JSONObject json = new JSONObject(msgText);
            this.type = json.getInt("type");
            JSONObject data = json.getJSONObject("data");

            this.nickName = data.optString(KEY_NICK_NAME);

            this.roomName = data.getString(KEY_ROOM_NAME);
            this.sid = data.getLong(KEY_ROOM_SID);
            this.ssid = data.getLong(KEY_ROOM_SSID);
            this.logo = data.optString(KEY_LOGO);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isPeerFake() {
        return false;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public int getChatType() {
        return 0;
    }

    /**
     * True when the nickname is empty, as after parsing text that has no nickName.
     */
    @Override
    public boolean isNeedName() {
        return FP.empty(nickName);
    }

    @Override
    public boolean shouldPush() {
        return true;
    }

    @Override
    public boolean isForbidden(boolean isLimitSendMsgCountOfEveryoneToday) {
        return false;
    }

    @Override
    public String getNick() {
        return nickName;
    }
}
