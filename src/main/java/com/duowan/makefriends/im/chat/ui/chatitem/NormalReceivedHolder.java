/*
 * Binds a received normal chat message into a list row. Both updateItem overloads cast their
 * argument to NormalMsg and pass it to bindNormalMsg. That method runs the base binding, reports a
 * show for push-text messages, then hands the message to the delegate built in the constructor.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.view.View;

import com.duowan.makefriends.common.provider.push.IPush;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseReceivedHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.NormalMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.PushTextMsg;

public class NormalReceivedHolder extends BaseReceivedHolder {
    /**
     * Created once per holder in the constructor and reused for every message bound to this row.
     */
    private NormalMsgDelegate delegate;
    @Override
    public void updateItem(BaseAdapterData data, int position) {
        bindNormalMsg((NormalMsg) data, position);
    }

    @Override
    public void updateItem(BaseUIMsg baseUIMsg, int i) {
        bindNormalMsg((NormalMsg) baseUIMsg, i);
    }

    public NormalReceivedHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        delegate = NormalMsgDelegate.create(itemView, this);
    }

    public void bindNormalMsg(NormalMsg data, int position) {
        super.updateItem(data, position);
        // The show report fires on every bind, so a row that is rebound after scrolling reports
        // the same push again.
        if (data instanceof PushTextMsg) {
            PushTextMsg t = (PushTextMsg) data;
            Transfer.getImpl(IPush.class).reportShow(t.pushId);
        }
        delegate.bind(data);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.normalReceived;
    }
}
