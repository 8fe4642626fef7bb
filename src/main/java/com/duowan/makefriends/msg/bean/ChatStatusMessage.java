/*
 * Builds and reads the chat-status payload, a JSON object whose joinConversation flag says whether
 * the user entered or left the conversation. createSendMsg makes the outgoing text. createNew
 * turns a received ImMessage into a typed copy. It returns null and resets the source to NORMAL
 * when the flag cannot be read.
 */
package com.duowan.makefriends.msg.bean;

import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

public class ChatStatusMessage extends ImMessage {

    private static final String KEY_JOIN = "joinConversation";
    public static String TAG = "ChatStatusMessage";

    // false 表示离开会话， true，表示进入会话
    public boolean joinConversation;

    public static String createSendMsg(boolean joinConversation) {
        JSONObject jsonObject = new JSONObject();
        String msgText = null;
        try {
            jsonObject.put(KEY_JOIN, joinConversation);
            jsonObject.put(KEY_TYPE, MsgType.IM_CHAT_STATUS);
            msgText = jsonObject.toString();

        } catch (Exception e) {
            LogFacade.exception(TAG, "[createSendMsg]", e);
        }
        return msgText;
    }

    public static ImMessage createNew(ImMessage msg) {
        LogFacade.debug(TAG, "createNew");
        if (msg == null || msg.getMsgText() == null) {
            return null;
        }
        ChatStatusMessage message = new ChatStatusMessage();
        try {
            // clone runs first, so the typed copy keeps the source's row id, uid, time and status;
            // parsing only adds the flag.
            message.clone(msg);
            JSONObject jsonObject = new JSONObject(msg.getMsgText());
            message.joinConversation = jsonObject.getBoolean(KEY_JOIN);

        } catch (Exception e) {
            msg.setMsgType(MsgType.NORMAL);
            return null;
        }
        return message;
    }
}
