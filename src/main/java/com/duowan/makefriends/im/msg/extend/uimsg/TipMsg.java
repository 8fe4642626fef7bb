/*
 * Shows a fixed string given at construction as the row text, using the tip layout.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

public class TipMsg extends BaseUIMsg {
    public static final class Tip {
    }

    public String text2;

    public TipMsg(ImMessage ms, String text2) {
        super(ms);
        this.text2 = text2;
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
