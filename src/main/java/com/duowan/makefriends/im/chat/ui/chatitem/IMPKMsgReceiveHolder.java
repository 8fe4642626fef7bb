/*
 * Holder for received PK invitations. Both updateItem overloads cast to IMPKMsg and go through
 * bindIMPKMsg, which runs the base received-holder binding and then the shared delegate.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.view.View;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseReceivedHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;

@SuppressWarnings("UnusedDeclaration")
public class IMPKMsgReceiveHolder extends BaseReceivedHolder {

    /**
     * Field initializers run after the super constructor returns, so itemView is already set when
     * the delegate binds its views.
     */
    private IMPKMsgHolderDelegate delegate = new IMPKMsgHolderDelegate(this);

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        IMPKMsg msg = (IMPKMsg) data;
        bindIMPKMsg(msg, position);
    }

    @Override
    public void updateItem(BaseUIMsg msg, int position) {
        bindIMPKMsg((IMPKMsg) msg, position);
    }

    public IMPKMsgReceiveHolder(View itemView, BaseRecyclerAdapter aBaseAdapter) {
        super(itemView, aBaseAdapter);
    }

    public void bindIMPKMsg(IMPKMsg msg, int position) {
        super.updateItem(msg, position);
        delegate.bind(msg, position);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.pkGameReceive;
    }
}
