/*
 * Tip row for a liked photo. The constructor picks the sender-side or receiver-side sentence from
 * isSendByMe, so ms must not be null, and parseContent only copies that sentence into text.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

/**
 * 点赞照片的提示
 */
public class LikeMsg extends TipMsg {

    public LikeMsg(ImMessage ms) {
        super(ms, null);
        if(ms.isSendByMe) {
            this.text2 = "你赞了对方的照片";
        } else {
            this.text2 = "Ta赞了你的照片";
        }
        this.selected = true;
    }

    @Override
    public void parseContent() {
        text = text2;
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.chatTip;
    }
}
