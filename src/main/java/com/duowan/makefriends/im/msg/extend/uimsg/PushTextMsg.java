/*
 * Pushed text row built on NormalMsg. parseContent reads "content" and "pushId" from the JSON in
 * msgText, writes the content back into message.content, and always uses the received layout.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

import org.json.JSONObject;

public class PushTextMsg extends NormalMsg {
    public String pushId;

    public PushTextMsg(ImMessage ms) {
        super(ms);
    }

    @Override
    public void parseContent() {
        // An absent message or empty msgText leaves everything unchanged; a parse failure only
        // prints the stack trace.
        if(  message ==null || FP.isEmpty(message.msgText)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(message.msgText);
            message.content = json.optString("content");
            text = message.content;
            pushId = json.optString("pushId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.normalReceived;
    }

}
