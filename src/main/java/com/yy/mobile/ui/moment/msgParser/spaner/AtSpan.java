/*
 * Renders a mention as colored, clickable text. A tap asks ShenquPersonInfoHandler for the
 * mentioned user's info by uid and, once the listener receives it, opens that user's profile. A
 * null message, a null or empty txt, or a null context gives null. ReplySpan uses this class for
 * the addressee of a reply.
 */
package com.yy.mobile.ui.moment.msgParser.spaner;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity2;
import com.yy.mobile.ui.moment.msgParser.MsgSpan;
import com.yy.mobile.ui.shenqu.videoplayer.ShenquPersonInfoHandler;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ylink.bridge.coreapi.ShenquPersonInfoHandlerApi;
import com.garvato.core.moment.msgParser.msg.AtMsg;
import com.garvato.core.profile.EntUserInfo;

public class AtSpan extends BaseSpan implements MsgSpan<AtMsg> {
    public AtSpan() {
        super();
    }

    @Override
    public Spannable toSpan(final AtMsg msg, final Context context) {
        Spannable spannable;
        if (msg instanceof AtMsg && msg.txt != null && !msg.txt.equals("") && context != null) {
            spannable = new SpannableString(msg.txt);
            if (spannable != null) {
                // Both spans cover exactly msg.txt with nothing added, so 0 to txt.length() is the
                // whole mention.
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_21)),
                        0, msg.txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ColorClickableSpan(context.getResources().getColor(R.color.common_color_22), 0) {
                    @Override
                    public void onClick(View widget) {
                        // The click needs the context to be a BaseActivity2; any other context
                        // throws ClassCastException on tap.
                        BaseActivity2 activity2 = (BaseActivity2) context;

                        // The profile opens only once this listener is called back, using the uid
                        // from the returned info rather than msg.uid.
                        ShenquPersonInfoHandler.newInstance().requestEntUserInfo(activity2, false, msg.uid, new ShenquPersonInfoHandlerApi.EntInfoListener() {
                            @Override
                            public void onRetrieve(EntUserInfo userInfo) {
                                // A null result leaves the tap with no effect.
                                if (userInfo != null) {
                                    NavigationUtils.toProfile(context, userInfo.uid);
                                }
                            }
                        });
                    }
                }, 0, msg.txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            spannable = null;
        }
        return spannable;
    }
}
