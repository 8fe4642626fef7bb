/*
 * Binds the dialog's annotated view fields to the views found by id under source, and clears them
 * again on unbind.
 */
package com.duowan.makefriends.im.chat.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.im.R;

public class PKMsgMicLinkDialog_ViewBinding implements Unbinder {
    private PKMsgMicLinkDialog target;

    @UiThread
    public PKMsgMicLinkDialog_ViewBinding(PKMsgMicLinkDialog target, View source) {
        this.target = target;

        // The required lookups throw if an id is missing or has the wrong type, so binding fails
        // at once instead of leaving a null field.
        target.linkMicPortrait = Utils.findRequiredViewAsType(source, R.id.link_mic_portrait, "field 'linkMicPortrait'", PersonCircleImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvLinkTime = Utils.findRequiredViewAsType(source, R.id.tv_link_time, "field 'tvLinkTime'", TextView.class);
        target.btnCancelLinkMic = Utils.findRequiredViewAsType(source, R.id.btn_cancel_link_mic, "field 'btnCancelLinkMic'", TextView.class);
        target.mSmall = Utils.findRequiredView(source, R.id.to_small_btn, "field 'mSmall'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PKMsgMicLinkDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the dialog no longer holds references to its views.
        target.linkMicPortrait = null;
        target.tvNick = null;
        target.tvLinkTime = null;
        target.btnCancelLinkMic = null;
        target.mSmall = null;
    }
}
