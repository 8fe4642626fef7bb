/*
 * Web-link chat row using the chatWeb layout. parseContent reads logo, title, URL, label, push id
 * and the row text from the JSON in msgText.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

import org.json.JSONObject;

public class UrlMessage extends BaseUIMsg {
    public String pushTitle;
    public String url;
    public String logo;
    public String label;
    public String pushId;

    public UrlMessage(ImMessage ms) {
        super(ms);
    }

    @Override
    public void parseContent() {
        // With no message or an empty msgText, every field stays null.
        if(  message ==null || FP.isEmpty(message.msgText)) {
            return;
        }

        try {
            JSONObject objCommon = new JSONObject(message.msgText);
            // optString returns "" for missing keys, so after a successful parse no field is null.
            logo = objCommon.optString("logo");
            pushTitle = objCommon.optString("pushTitle");
            url = objCommon.optString("url");
            text = objCommon.optString("content");
            label = objCommon.optString("label");
            pushId = objCommon.optString("pushId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.chatWeb;
    }

}
