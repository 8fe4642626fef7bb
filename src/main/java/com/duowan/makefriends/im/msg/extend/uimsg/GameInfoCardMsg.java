/*
 * Chat item whose text is the message's content field and whose view is the info card.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

public class GameInfoCardMsg extends BaseUIMsg {

    public GameInfoCardMsg(ImMessage message) {
        super(message);
    }

    @Override
    public void parseContent() {
        text = message.content;
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.msgInfoCard;
    }

}
