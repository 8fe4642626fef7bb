/*
 * Wraps a text message's txt in a plain, unstyled SpannableString; a null message or a null txt
 * yields null.
 */
package com.yy.mobile.ui.moment.msgParser.spaner;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.yy.mobile.ui.moment.msgParser.MsgSpan;
import com.garvato.core.moment.msgParser.msg.TxtMsg;

public class TxtSpan extends BaseSpan implements MsgSpan<TxtMsg> {
    public TxtSpan() {
        super();
    }

    @Override
    public Spannable toSpan(TxtMsg msg, Context context) {
        return msg instanceof TxtMsg && msg.txt != null ? new SpannableString(msg.txt) : null;
    }
}
