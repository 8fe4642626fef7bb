/*
 * Plain text chat row. parseContent shows the message content, or a picture placeholder when the
 * content holds an image URL. The layout is chosen by direction, and canExpand reports true.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgTypeHelper;

public class NormalMsg extends BaseUIMsg {

    public NormalMsg(ImMessage ms) {
        super(ms);
    }

    @Override
    public void parseContent() {
        // Whenever MsgTypeHelper finds an image URL, the fixed placeholder replaces the raw
        // content, so the URL never shows as text.
        if (MsgTypeHelper.extractImgUrl(message.content) != null) {
            text = "[图片]";
        } else {
            text = message.content;
        }
    }

    @Override
    public int getItemViewId() {
        return message.isSendByMe ? ChatConstant.ChatImItemViewId.normalSend : ChatConstant.ChatImItemViewId.normalReceived;
    }

    @Override
    public boolean canExpand() {
        return true;
    }
}
