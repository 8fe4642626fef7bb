/*
 * Wires TribeCompetitionFailView's fields and click handlers to views under a given root, on top
 * of the base class binding that super performs. unbind undoes every step: it clears the fields
 * and removes the click listeners.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeCompetitionFailView_ViewBinding<T extends TribeCompetitionFailView> extends CommonCompetitionFailView_ViewBinding<T> {
    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View joinNextView;
    private View shareView;

    @UiThread
    public TribeCompetitionFailView_ViewBinding(final T target, View source) {
        super(target, source);

        // Every lookup is required: ButterKnife's Utils throws if the id is missing from source,
        // and the quoted text names the field or method in the message.
        target.mLabView = Utils.findRequiredView(source, R.id.comp_fail_content_lab, "field 'mLabView'");
        target.mScoreLayout = Utils.findRequiredView(source, R.id.comp_fail_content_score_layout, "field 'mScoreLayout'");
        target.mScoreView = Utils.findRequiredViewAsType(source, R.id.comp_fail_content_score, "field 'mScoreView'", TextView.class);
        target.mRankView = Utils.findRequiredViewAsType(source, R.id.comp_fail_content_rank, "field 'mRankView'", TextView.class);
        target.mBottomArea = Utils.findRequiredView(source, R.id.opt_container, "field 'mBottomArea'");
        View view;
        view = Utils.findRequiredView(source, R.id.btn_join_next, "method 'onJoinNextClick'");
        joinNextView = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJoinNextClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before the base unbind runs, so the fields below are cleared on that
        // same object.
        T target = this.target;

        super.unbind();

        target.mLabView = null;
        target.mScoreLayout = null;
        target.mScoreView = null;
        target.mRankView = null;
        target.mBottomArea = null;

        // Removing the listeners drops the anonymous classes' references to the target.
        joinNextView.setOnClickListener(null);
        joinNextView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
