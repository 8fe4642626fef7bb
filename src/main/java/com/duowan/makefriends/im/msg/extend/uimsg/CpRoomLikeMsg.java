/*
 * Builds a chat item for a CP request or cancellation notice from the message text. parseContent
 * reads the CP and room fields from a nested message object, or from the root object in the legacy
 * format. It then sets displayMessage, text, the highlight range and the action flags from the
 * action value.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

import org.json.JSONObject;

public class CpRoomLikeMsg extends BaseUIMsg {

    public String displayMessage;
    public String roomOwnerUid;
    public String roomOwnerNick;
    public String cpUid;
    public String cpNick;
    public String roomId;
    public String roomType;
    public String roomNick;

    public String type;
    //1-添加了该CP 2-取消了该CP
    public String action;
    public int highlightStart = 0;
    public int highlightEnd;
    public boolean showActions;
    //CP状态是否仍然有效
    public boolean cpActive = false;
    //以前的通知消息格式: message字段直接用字符串表征。 此字段用来标志此种情况
    public boolean legacyFormat = false;

    public CpRoomLikeMsg(ImMessage message) {
        super(message);
    }

    @Override
    public void parseContent() {
        // Null or empty text leaves every field at its default.
        if (message == null || FP.isEmpty(message.msgText)) {
            return;
        }
        try {
            JSONObject reader = new JSONObject(message.msgText);
           // The new format nests the fields under message. When that key is missing or is not an
           // object, the root object is read instead and legacyFormat is set.
           JSONObject jsonObject = reader.optJSONObject("message");
            if (jsonObject == null) {
                legacyFormat = true;
                //兼容以前服务的通知消息格式: message字段直接用字符串表征
                jsonObject = new JSONObject(message.msgText);
            }
            // optString returns an empty string for missing keys, so cpNick is never null and
            // taking its length below cannot fail.
            action = jsonObject.optString("action");
            type = jsonObject.optString("type");
            cpUid = jsonObject.optString("cpuid");
            cpNick = jsonObject.optString("cpnick");
            roomId = jsonObject.optString("roomid");
            roomType = jsonObject.optString("roomtype");
            roomNick = jsonObject.optString("roomnick");
            roomOwnerUid = jsonObject.optString("roomOwnerUid");
            roomOwnerNick = jsonObject.optString("roomOwnerNick");

            // The highlight covers the CP nickname at the start of displayMessage, so cpNick "Amy"
            // gives the range 0 to 3. Any action other than 1 or 2 leaves displayMessage, text and
            // the flags unchanged.
            if ("1".equals(action)) { // 添加CP
                displayMessage = cpNick + "在房间" + roomOwnerNick + "的房间中想和您处CP";
                text = "有人想和你组CP";
                highlightStart = 0;
                highlightEnd = highlightStart + cpNick.length();
                cpActive = true;
                showActions = true;
            } else if ("2".equals(action)) { // 取消CP
                displayMessage = cpNick + "经过再三思量，还是与您解除了CP关系。";
                text = "您的CP与您解除CP关系了！";
                highlightStart = 0;
                highlightEnd = highlightStart + cpNick.length();
                cpActive = false;
                showActions = false;
            }

        } catch (Exception e) {
            // On failure, the fields already read keep their values.
            SLog.error("CpRoomLikeMsg", "error", e);
        }
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.cpRoomLike;
    }

}
