/*
 * Contract for building the view of one message type from that message and its message list.
 */
package com.yy.mobile.ui.moment.msgParser;

import android.content.Context;
import android.view.View;

import com.garvato.core.moment.msgParser.msg.Msg;

import java.util.List;

/** 描述Msg View布局创建的类必须继承该接口
 */
public interface MsgLayout<T extends Msg>{

    public View toMsgLayout(T msg,Context context, List<Msg> xml_content_msgList);
}
