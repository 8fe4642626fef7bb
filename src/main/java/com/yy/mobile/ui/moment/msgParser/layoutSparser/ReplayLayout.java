/*
 * Maps a reply message to a layout view. It returns null in every case, so MsgSpanManager adds no
 * view for reply messages and they appear only as text spans.
 */
package com.yy.mobile.ui.moment.msgParser.layoutSparser;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.moment.msgParser.MsgLayout;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.moment.msgParser.msg.ReplyMsg;

import java.util.List;

public class ReplayLayout implements MsgLayout<ReplyMsg> {
    @Override
    public View toMsgLayout(ReplyMsg msg, Context context, List<Msg> msgs) {
        View msgView = null;
        if(msg instanceof ReplyMsg){}
        return msgView;
    }
}
