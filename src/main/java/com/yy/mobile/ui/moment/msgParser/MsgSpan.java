/*
 * Contract for turning one message type into styled text for a given context.
 */
package com.yy.mobile.ui.moment.msgParser;

import android.content.Context;
import android.text.Spannable;

import com.garvato.core.moment.msgParser.msg.Msg;

/** 描述Msg span 创建的类必须继承该接口
 */
public interface MsgSpan<T extends Msg>{
    public Spannable toSpan(T msg,Context context);
}
