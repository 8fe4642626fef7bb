/*
 * Wires the activity's annotated fields and click handlers to views found in the given source.
 * Each lookup by id fails if the view is absent. The close and entrance views get debouncing click
 * listeners that call onCloseClick and onEntranceClick. unbind clears the fields and both
 * listeners, then nulls target, so a second unbind throws.
 */
package com.duowan.makefriends.tribe.competition.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionScoreInfoView;

public class TribeCompetitionResultActivity_ViewBinding<T extends TribeCompetitionResultActivity> implements Unbinder {
    protected T target;

    /**
     * These keep the two clickable views so unbind can detach their listeners after the target's
     * fields have been cleared.
     */
    private View view2131496235;
    private View view2131496236;

    @UiThread
    public TribeCompetitionResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mWinStub = Utils.findRequiredViewAsType(source, R.id.stub_comp_result_win, "field 'mWinStub'", ViewStub.class);
        target.mFailStub = Utils.findRequiredViewAsType(source, R.id.stub_comp_result_fail, "field 'mFailStub'", ViewStub.class);
        target.mScoreInfoView = Utils.findRequiredViewAsType(source, R.id.comp_result_score_info, "field 'mScoreInfoView'", TribeCompetitionScoreInfoView.class);
        View view;
        // One lookup serves both the mCloseCB field and its click handler, so the view is fetched
        // once and then cast to CheckBox.
        view = Utils.findRequiredView(source, R.id.comp_result_close, "field 'mCloseCB' and method 'onCloseClick'");
        target.mCloseCB = Utils.castView(view, R.id.comp_result_close, "field 'mCloseCB'", CheckBox.class);
        view2131496235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.comp_result_score_info_entrance, "field 'mScoreInfoEntrance' and method 'onEntranceClick'");
        target.mScoreInfoEntrance = Utils.castView(view, R.id.comp_result_score_info_entrance, "field 'mScoreInfoEntrance'", ImageView.class);
        view2131496236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEntranceClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWinStub = null;
        target.mFailStub = null;
        target.mScoreInfoView = null;
        target.mCloseCB = null;
        target.mScoreInfoEntrance = null;

        view2131496235.setOnClickListener(null);
        view2131496235 = null;
        view2131496236.setOnClickListener(null);
        view2131496236 = null;

        this.target = null;
    }
}
