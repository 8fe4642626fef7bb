/*
 * Connects GameUserStatusView's status text field to the vr_game_status view inside a source view,
 * and clears it on unbind.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

public class GameUserStatusView_ViewBinding implements Unbinder {

    private GameUserStatusView target;

    @UiThread
    public GameUserStatusView_ViewBinding(GameUserStatusView target, View source) {
        this.target = target;
        // Throws if the id is absent from the source or the view is not a TextView.
        target.gameStatusTv = Utils.findRequiredViewAsType(source, R.id.vr_game_status, "field 'gameStatusTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameUserStatusView target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.gameStatusTv = null;
    }
}
