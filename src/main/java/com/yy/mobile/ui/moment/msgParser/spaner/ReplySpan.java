/*
 * Formats a reply line: the first two characters of txt stay plain, the rest becomes a clickable
 * mention of toUid through AtSpan, and ": " follows, so "RE@bob" becomes "RE@bob: ". A null
 * message, or a txt that CollectionUtils.isEmpty rejects, gives an empty builder.
 */
package com.yy.mobile.ui.moment.msgParser.spaner;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.ui.moment.msgParser.MsgSpan;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.moment.msgParser.msg.AtMsg;
import com.garvato.core.moment.msgParser.msg.ReplyMsg;

public class ReplySpan extends BaseSpan implements MsgSpan<ReplyMsg> {


    public ReplySpan() {
        super();
    }

    @Override
    public Spannable toSpan(ReplyMsg msg, Context context) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (msg != null && !CollectionUtils.isEmpty(msg.txt)) {
            try {
                ssb.append(msg.txt.substring(0, 2));
                AtMsg atMsg = new AtMsg();
                atMsg.txt = msg.txt.substring(2, msg.txt.length());
                atMsg.uid = msg.toUid;

                CharSequence atSpan = new AtSpan().toSpan(atMsg, context);
                if (atSpan != null) {
                    ssb.append(atSpan);
                }
                ssb.append(": ");
            } catch (StringIndexOutOfBoundsException e) {
                Logger.error(this, e.toString());
            }

            // True only after that failure: txt "x" leaves ssb empty, 0 < 1, so the raw "x" is
            // appended; on success ssb is two longer than txt.
            if (ssb.length() < msg.txt.length()) {
                ssb.append(msg.txt);
            }
        }

        return ssb;
    }
}
