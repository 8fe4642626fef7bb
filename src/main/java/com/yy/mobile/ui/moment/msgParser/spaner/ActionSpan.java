/*
 * Turns an action message into one colored, clickable run of text made of its txt with a leading
 * space, where a tap navigates to the message's action through NavigationUtils. A null message or
 * a null txt yields null.
 */
package com.yy.mobile.ui.moment.msgParser.spaner;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.moment.msgParser.MsgSpan;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.garvato.core.moment.msgParser.msg.ActionMsg;

public class ActionSpan extends BaseSpan implements MsgSpan<ActionMsg> {
    public ActionSpan() {
        super();
    }

    @Override
    public Spannable toSpan(final ActionMsg msg, final Context context) {
        Spannable spannable;
        if (msg instanceof ActionMsg && msg.txt != null) {
            // The leading space falls inside both spans, so "more" becomes " more" and both spans
            // cover 0 to 5.
            spannable = new SpannableString(" " + msg.txt);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_2)),
                    0, spannable.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start join the clickable span,
            // unlike the exclusive color span above.
            spannable.setSpan(new ColorClickableSpan(context.getResources().getColor(R.color.common_color_22), 0) {
                @Override
                public void onClick(View widget) {
                    // The context must be an Activity, otherwise the cast throws when the text is
                    // tapped.
                    NavigationUtils.navTo((Activity) context, msg.action);
                }
            }, 0, spannable.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannable = null;
        }
        return spannable;
    }
}
