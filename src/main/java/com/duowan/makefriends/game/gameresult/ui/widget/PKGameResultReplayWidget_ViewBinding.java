/*
 * ButterKnife binder for PKGameResultReplayWidget: the constructor finds the button and tip by id,
 * writes them into the widget's fields and routes button clicks to onRepeatClick, and unbind
 * clears those fields and the listener.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gameresult.ui.PKGameResultOperationButton;

public class PKGameResultReplayWidget_ViewBinding implements Unbinder {

    private PKGameResultReplayWidget target;

    private View repeatView;

    @UiThread
    public PKGameResultReplayWidget_ViewBinding(final PKGameResultReplayWidget target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id, and the quoted text names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.pk_result_btn_a_repeat, "field 'repeatBtn' and method 'onRepeatClick'");
        target.repeatBtn = Utils.castView(view, R.id.pk_result_btn_a_repeat, "field 'repeatBtn'", PKGameResultOperationButton.class);
        // Kept so unbind can detach the click listener.
        repeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRepeatClick(clickedView);
            }
        });
        target.inviteTipIV = Utils.findRequiredViewAsType(source, R.id.pk_result_invite_tip, "field 'inviteTipIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PKGameResultReplayWidget target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.repeatBtn = null;
        target.inviteTipIV = null;

        repeatView.setOnClickListener(null);
        repeatView = null;
    }
}
