/*
 * Wires PKMatchBeforePersonalCardView to its layout. Each required child is found by id, cast and
 * assigned to the target's field, and the grade container also gets a click listener that calls
 * onViewClicked. unbind clears all of these and succeeds only once.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKMatchBeforePersonalCardView_ViewBinding<T extends PKMatchBeforePersonalCardView> implements Unbinder {
    /**
     * Set to null by unbind, which uses that to reject a second call.
     */
    protected T target;

    /**
     * Kept so unbind can remove the listener it installed.
     */
    private View personalGradeContainerView;

    @UiThread
    public PKMatchBeforePersonalCardView_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message when the id is missing or the view
        // has another type.
        target.personalTypeFlagTv = Utils.findRequiredViewAsType(source, R.id.personal_type_flag_tv, "field 'personalTypeFlagTv'", TextView.class);
        target.personalCupIv = Utils.findRequiredViewAsType(source, R.id.personal_cup_iv, "field 'personalCupIv'", ImageView.class);
        target.personalGradeTv = Utils.findRequiredViewAsType(source, R.id.personal_grade_tv, "field 'personalGradeTv'", TextView.class);
        target.personalScoreTv = Utils.findRequiredViewAsType(source, R.id.personal_score_tv, "field 'personalScoreTv'", TextView.class);
        target.personalUnitTv = Utils.findRequiredViewAsType(source, R.id.personal_unit_tv, "field 'personalUnitTv'", TextView.class);
        target.personalRecentRankTv = Utils.findRequiredViewAsType(source, R.id.personal_recent_rank_tv, "field 'personalRecentRankTv'", TextView.class);
        target.personalRecnetUnitTv = Utils.findRequiredViewAsType(source, R.id.personal_recnet_unit_tv, "field 'personalRecnetUnitTv'", TextView.class);
        target.personalPositonTv = Utils.findRequiredViewAsType(source, R.id.personal_positon_tv, "field 'personalPositonTv'", TextView.class);
        View view;
        // One lookup serves as both the personalGradeContainerLl field and the click source, so
        // the same view instance is cast and listened to.
        view = Utils.findRequiredView(source, R.id.personal_grade_container_ll, "field 'personalGradeContainerLl' and method 'onViewClicked'");
        target.personalGradeContainerLl = Utils.castView(view, R.id.personal_grade_container_ll, "field 'personalGradeContainerLl'", LinearLayout.class);
        personalGradeContainerView = view;
        // Repeat clicks in quick succession are suppressed before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Set after the listener but still inside the constructor, so it is bound by the time
        // ButterKnife.bind returns to initView, where bestScoreLabel reads its text.
        target.personalScoreBestText = Utils.findRequiredViewAsType(source, R.id.personal_score_best_text, "field 'personalScoreBestText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Same guard as above: a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.personalTypeFlagTv = null;
        target.personalCupIv = null;
        target.personalGradeTv = null;
        target.personalScoreTv = null;
        target.personalUnitTv = null;
        target.personalRecentRankTv = null;
        target.personalRecnetUnitTv = null;
        target.personalPositonTv = null;
        target.personalGradeContainerLl = null;
        target.personalScoreBestText = null;

        // The listener is removed before the reference is dropped, so the container no longer
        // calls into the target.
        personalGradeContainerView.setOnClickListener(null);
        personalGradeContainerView = null;

        this.target = null;
    }
}
