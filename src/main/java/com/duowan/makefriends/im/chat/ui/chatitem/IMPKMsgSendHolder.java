/*
 * Holder for sent PK invitations. updateItem runs the base send-holder binding, then hands the
 * message and position to the shared delegate, which drives the result and normal PK views.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.view.View;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseSendHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
@SuppressWarnings("UnusedDeclaration")
public class IMPKMsgSendHolder extends BaseSendHolder<IMPKMsg> {

    /**
     * Created after super(...) returns, so the holder's item view exists when the delegate looks
     * up its child views.
     */
    private IMPKMsgHolderDelegate delegate = new IMPKMsgHolderDelegate(this);

    public IMPKMsgSendHolder(View itemView, BaseRecyclerAdapter aBaseAdapter) {
        super(itemView, aBaseAdapter);
    }

    @Override
    public void updateItem(IMPKMsg msg, int position) {
        super.updateItem(msg, position);
        delegate.bind(msg, position);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.pkGameSend;
    }
}
