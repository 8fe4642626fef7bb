/*
 * Chat item for a web card message. Each bind reports a show event for the message's push id to
 * the push service, then lets the delegate fill in the icon and text and set up the tap.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.view.View;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.push.IPush;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseMsgHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.UrlMessage;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
@SuppressWarnings("UnusedDeclaration")
public class MsgChatWebHolder extends BaseMsgHolder<UrlMessage> {

    private MsgChatWebHolderDelegate mDelegate;

    public MsgChatWebHolder(View itemView, BaseRecyclerAdapter aBaseAdapter) {
        super(itemView, aBaseAdapter);
        // One delegate is made per holder, given the holder's attached fragment for image loading.
        mDelegate = new MsgChatWebHolderDelegate(itemView, getAttachedFragment());
    }

    @Override
    public void updateItem(UrlMessage message, int position) {
        super.updateItem(message, position);
        // Runs on every bind, so a card that is scrolled away and back is reported again.
        Transfer.getImpl(IPush.class).reportShow(message.pushId);
        mDelegate.bindMessage(message);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.chatWeb;
    }
}
