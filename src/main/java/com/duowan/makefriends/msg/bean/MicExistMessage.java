/*
 * Converts a mic-session end notice into the chat line "本次通话结束 通话时长" followed by the JSON
 * "micTime" string as-is. A missing key or bad JSON returns null and resets the source to NORMAL.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.msg.adapter.VLChatMicExistViewType;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

public class MicExistMessage extends ImMessage {
    public static ImMessage createNew(ImMessage src) {
        LogFacade.debug("SquareGreetMessage", "SquareGreetMessage  createNew");
        if (src == null || src.getMsgText() == null) {
            return null;
        }
        MicExistMessage message = new MicExistMessage();
        try {
            message.clone(src);
            // Parses the copy's msgText, which matches the source's text after clone.
            JSONObject jsonObject = new JSONObject(message.getMsgText());
            String micTime = jsonObject.getString("micTime");
            message.setContent("本次通话结束 通话时长" + micTime);
        } catch (Exception e) {
            src.setMsgType(MsgType.NORMAL);
            return null;
        }
        return message;
    }

    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        // Forces the mic-notice row whatever the direction.
        return VLChatMicExistViewType.class;
    }
}
