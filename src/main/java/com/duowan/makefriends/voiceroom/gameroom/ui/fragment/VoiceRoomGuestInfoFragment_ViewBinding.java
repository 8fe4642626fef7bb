/*
 * Connects VoiceRoomGuestInfoFragment's root field to the guest_info_root view inside a source
 * view, and clears it again on unbind.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

public class VoiceRoomGuestInfoFragment_ViewBinding implements Unbinder {

    private VoiceRoomGuestInfoFragment target;

    @UiThread
    public VoiceRoomGuestInfoFragment_ViewBinding(VoiceRoomGuestInfoFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the source or the view is not a
        // RelativeLayout.
        target.root = Utils.findRequiredViewAsType(source, R.id.guest_info_root, "field 'root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceRoomGuestInfoFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.root = null;
    }
}
