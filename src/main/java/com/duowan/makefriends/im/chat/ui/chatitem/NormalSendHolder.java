/*
 * Binds an outgoing normal chat message: the base send holder binds the shared parts of the row,
 * then the delegate created in the constructor fills in the message content.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.view.View;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseSendHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.NormalMsg;

@DontProguard(extend = Extend.INNERCLASS, attribute = Attribute.ALL)
public class NormalSendHolder extends BaseSendHolder<NormalMsg> {

    /**
     * One delegate per holder, reused each time a recycled row is bound to a new message.
     */
    private NormalMsgDelegate mNormalMsgDelegate;

    public NormalSendHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        mNormalMsgDelegate = NormalMsgDelegate.create(itemView, this);
    }

    @Override
    public void updateItem(NormalMsg data, int position) {
        super.updateItem(data, position);
        // Runs after the base binding, so the delegate works on a row whose shared state already
        // reflects this message.
        mNormalMsgDelegate.bind(data);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.normalSend;
    }
}
