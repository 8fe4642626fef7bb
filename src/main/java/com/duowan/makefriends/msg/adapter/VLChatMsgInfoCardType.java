/*
 * Chat row whose content is a MsgInfoCardView created in code rather than inflated. Each update
 * passes the message's uid to that card.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.widget.MsgInfoCardView;

public class VLChatMsgInfoCardType extends VLChatMsgListViewType {
    @Override
    protected View getSpecialView(LayoutInflater inflater) {
        MsgInfoCardView view = new MsgInfoCardView(inflater.getContext());
        return view;
    }

    @Override
    protected void viewUpdateSpecial(ImMessage imMessage, View view, ChatMsgHolder holder) {
        // The card is expected as the container's first child; if it is anything else, the update
        // does nothing.
        View contentView = holder.content.getChildAt(0);
        if(contentView instanceof MsgInfoCardView) {
            ((MsgInfoCardView)contentView).setUid(imMessage.getUid());
        }
    }

    @Override
    protected boolean isLeft() {
        return true;
    }
}
