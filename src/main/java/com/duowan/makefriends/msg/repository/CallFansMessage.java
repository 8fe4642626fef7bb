/*
 * Turns a JSON message text into a message carrying a nickname, room name, room sid and ssid, and
 * a logo. newCallFansMessage is the factory: it sets uid and msgId, then parses the text. The
 * Message overrides return fixed values except getUid, getNick and isNeedName, which read the
 * parsed fields.
 */
package com.duowan.makefriends.msg.repository;

import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.common.util.FP;

import org.json.JSONObject;

public class CallFansMessage extends Message {
    public static final String KEY_LOGO = "logo";
    public static final String KEY_NICK_NAME = "nickName";
    public static final String KEY_ROOM_NAME = "roomName";
    public static final String KEY_ROOM_SID = "sid";
    public static final String KEY_ROOM_SSID = "ssid";
    public String logo;
    public int type;
    public String nickName;
    public String roomName;
    public long sid;
    public long ssid;
    public long uid;
    public long msgId;


    /**
     * Returns null instead of a partly filled object when the text is not JSON or a required field
     * is absent.
     */
    public static CallFansMessage newCallFansMessage(long uid, long msgId, String msgText) {
        CallFansMessage callFansMessage = new CallFansMessage();
        callFansMessage.uid = uid;
        callFansMessage.msgId = msgId;
        if (!callFansMessage.parseMsgText(msgText)) {
            callFansMessage = null;
        }
        return callFansMessage;

    }

    /**
     * "type", the "data" object, roomName, sid and ssid are required, because get* throws when
     * they are missing and any exception yields false. nickName and logo use optString and become
     * "" when absent.
     */
    private boolean parseMsgText(String msgText) {
        try {
            JSONObject jsonObject = new JSONObject(msgText);
            type = jsonObject.getInt("type");
            JSONObject data = jsonObject.getJSONObject("data");
            nickName = data.optString(KEY_NICK_NAME);
            roomName = data.getString(KEY_ROOM_NAME);
            sid = data.getLong(KEY_ROOM_SID);
            ssid = data.getLong(KEY_ROOM_SSID);
            logo = data.optString(KEY_LOGO);
            return true;
        } catch (Exception ignore) {
        }
        return false;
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

    @Override
    public boolean isNeedName() {
        // True when nickName is empty, for example when "nickName" was missing from data.
        return FP.empty(nickName);
    }

    @Override
    public boolean shouldPush() {
        return true;
    }

    @Override
    public boolean isForbidden(boolean isEnable) {
        return false;
    }

    @Override
    public String getNick() {
        return nickName;
    }
}
