/*
 * Shows a tip line whose text is parsed as HTML. Each bind sets the text and replaces the click
 * listener with one that captures the message just bound, so a recycled row acts on the tip it
 * currently shows.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseMsgHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.TipMsg;

public class TipHolder extends BaseMsgHolder {

    /**
     * Looked up once by id in the constructor and reused on every bind.
     */
    private TextView tipText;

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        bindMessage((TipMsg) data, position);
    }

    @Override
    public void updateItem(BaseUIMsg baseUIMsg, int i) {
        bindMessage((TipMsg) baseUIMsg, i);
    }

    public TipHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        tipText = (TextView) itemView.findViewById(R.id.im_chat_tip_tv);
    }

    public void bindMessage(TipMsg data, int position) {
        super.updateItem(data, position);
        final TipMsg msg = data;
        // Html.fromHtml turns the markup in text2 into styled text, so tags in it are rendered
        // rather than shown literally.
        tipText.setText(Html.fromHtml(msg.text2));
        // Setting a new listener on each bind drops the one left over from the row's previous
        // message.
        tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only tips of message type 871 open the recharge page
                if(msg.message.msgType == 871) {
                    Transfer.getImpl(IGiftProvider.class).showRechargeActivity(getContext());
                }
            }
        });
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.chatTip;
    }

}
