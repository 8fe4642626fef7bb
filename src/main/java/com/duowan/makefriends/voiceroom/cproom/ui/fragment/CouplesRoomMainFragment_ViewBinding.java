/*
 * Binds CouplesRoomMainFragment's two view fields: the constructor finds each id in the given root
 * view and assigns it to the target, and unbind sets both to null again.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.voiceroom.gift.ui.VrGiftPanelView;
import com.yy.duowan.voiceroom.R;

public class CouplesRoomMainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as released.
     */
    private CouplesRoomMainFragment target;

    @UiThread
    public CouplesRoomMainFragment_ViewBinding(CouplesRoomMainFragment target, View source) {
        this.target = target;

        // Butterknife throws when the id is missing or the view has another type; the quoted field
        // name goes into that error.
        target.mChatBoard = Utils.findRequiredViewAsType(source, R.id.vr_chat_board, "field 'mChatBoard'", FrameLayout.class);
        target.mVrGiftPanelView = Utils.findRequiredViewAsType(source, R.id.vr_cp_gift_view, "field 'mVrGiftPanelView'", VrGiftPanelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouplesRoomMainFragment target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChatBoard = null;
        target.mVrGiftPanelView = null;
    }
}
