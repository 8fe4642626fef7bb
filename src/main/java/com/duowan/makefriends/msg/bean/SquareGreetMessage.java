/*
 * Builds a square-greet chat message from a generic ImMessage. It reads the JSON field "distance"
 * from the message text into dis, then picks one of two fixed display texts depending on whether
 * the message was sent by me. The message renders with VLChatSquareGreetViewType.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.msg.VLChatSquareGreetViewType;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

public class SquareGreetMessage extends ImMessage {
    public static final String MSG     = "msg";
    public static final String MSGFORME = "msgForMe";

    // 距离
    public double dis;

    /**
     * Returns null for a null input or null text. Any parse failure, such as text that is not JSON
     * or a missing or non-numeric "distance", sets the input's message type to 0 and returns null,
     * so the caller's message is changed as a side effect.
     */
    public static ImMessage createNew(ImMessage inputMsg) {
        LogFacade.debug("SquareGreetMessage", "SquareGreetMessage  createNew");
        if (inputMsg == null || inputMsg.getMsgText() == null) {
            return null;
        }
        SquareGreetMessage message = new SquareGreetMessage();
        try {
            message.clone(inputMsg);
            JSONObject output = new JSONObject(inputMsg.getMsgText());
            message.dis  = output.getDouble("distance");
            if(message.isSendByMe()){
                message.setContent("你赞了对方的照片");
            }else{
                message.setContent("Ta赞了你的照片");
            }
        } catch (Exception e) {
            inputMsg.setMsgType(0);
            return null;
        }
        return message;
    }


    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return VLChatSquareGreetViewType.class;
    }


}
