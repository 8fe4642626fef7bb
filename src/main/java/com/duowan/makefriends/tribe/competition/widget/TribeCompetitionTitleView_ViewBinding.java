/*
 * Binds the title helper's three fields to views found under the given root. unbind clears them so
 * the helper no longer holds those views.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.widget.TimerTitle;

public class TribeCompetitionTitleView_ViewBinding<T extends TribeCompetitionTitleView> implements Unbinder {

    protected T target;

    @UiThread
    public TribeCompetitionTitleView_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is of another
        // type.
        target.mTitleView = Utils.findRequiredViewAsType(view, R.id.competition_title, "field 'mTitleView'", TimerTitle.class);
        target.mSubTitleView = Utils.findRequiredViewAsType(view, R.id.competition_sub_title, "field 'mSubTitleView'", TextView.class);
        target.mRemainView = Utils.findRequiredViewAsType(view, R.id.competition_remain_tribe, "field 'mRemainView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is nulled at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;
        target.mSubTitleView = null;
        target.mRemainView = null;
        this.target = null;
    }
}
