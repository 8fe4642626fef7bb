package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.msg.bean.ImMessage;

/**
 * Shows a received big-emotion message on the left side of the chat. View creation and updating
 * are borrowed from VLBigEmotionSendType.
 */
public class VLBigEmotionReceiveType extends VLChatMsgListViewType {

    /**
     * A single callback is shared by every row this type object binds.
     */
    private VLBigEmotionSendType.MyEmotionPlayCallback emotionPlayCallback = new VLBigEmotionSendType.MyEmotionPlayCallback();

    @Override
    protected View getSpecialView(LayoutInflater inflater) {
        return VLBigEmotionSendType.getView(inflater);
    }

    @Override
    protected void viewUpdateSpecial(ImMessage msg, View view, ChatMsgHolder holder) {
        // Each bind overwrites the callback's message, so the callback refers to the most recently
        // bound message.
        emotionPlayCallback.emotionMessage = msg;
        VLBigEmotionSendType.updateView(msg, holder.content, emotionPlayCallback);
    }

    @Override
    protected boolean isLeft()  {
        return true;
    }
}
