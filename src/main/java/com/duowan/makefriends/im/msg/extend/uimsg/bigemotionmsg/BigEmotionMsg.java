/*
 * Chat item for a big emotion: picks the send or receive view from who sent it, and parses the
 * emotion out of the JSON message text.
 */
package com.duowan.makefriends.im.msg.extend.uimsg.bigemotionmsg;

import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;

import org.json.JSONObject;

public class BigEmotionMsg extends BaseUIMsg {
    public BigEmotionBean emotionBean;

    public BigEmotionMsg(ImMessage im) {
        super(im);
    }

    @Override
    public int getItemViewId() {
        return message.isSendByMe ? ChatConstant.ChatImItemViewId.bigEmotionSend : ChatConstant.ChatImItemViewId.bigEmotionReceive;
    }

    @Override
    public void parseContent() {
        try {
            JSONObject data = new JSONObject(message.msgText);
            // The outer JSON must hold "data" as a string; a missing key throws, and the exception
            // is only printed, leaving text as it was.
            emotionBean = JsonHelper.fromJson(data.getString("data"), BigEmotionBean.class);
            // For example, emotionName smile gives the text /smile/.
            text = "/" + emotionBean.emotionName + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
