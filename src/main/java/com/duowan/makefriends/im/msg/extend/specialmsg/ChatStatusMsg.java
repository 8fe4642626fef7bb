/*
 * Reports a peer's in-chat status from a status message: the constructor parses the text into
 * MsgText, and doAction forwards joinConversation for the message's uid.
 */
package com.duowan.makefriends.im.msg.extend.specialmsg;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.im.msg.ImMessage;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ChatStatusMsg extends BaseSpecialMsg {

    public ChatStatusMsg(ImMessage imMessage) {
        super(imMessage);
        msgText = JsonHelper.fromJson(imMessage.msgText, MsgText.class);
    }

    public static class MsgText {
        /**
         * 841 is only the initial value of the field; the parse in the constructor may replace it.
         */
        public int type = 841;
        public boolean joinConversation;
    }

    /**
     * Filled once in the constructor and read by doAction.
     */
    private MsgText msgText;

    @Override
    public void doAction() {
        //非主动发送方，才能处理状态更改
        if (!imMessage.isSendByMe) {

                Transfer.getImpl(IUserOnlineStatus.class).onInChatStatusChanged(imMessage.uid, msgText.joinConversation);
        }
    }
}
