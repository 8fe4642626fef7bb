/*
 * ButterKnife view binding for PKMatchingSuccessView. The constructor looks up each bound id in
 * the source view and stores it in the target's fields; unbind clears them.
 */
package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKMatchingSuccessView_ViewBinding<T extends PKMatchingSuccessView> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredView call throws if its id is missing from the source view, and the AsType
     * variants also throw if the view is not of the expected class. The quoted field name goes
     * into the error message.
     */
    @UiThread
    public PKMatchingSuccessView_ViewBinding(T target, View source) {
        this.target = target;

        target.mSwordView = Utils.findRequiredViewAsType(source, R.id.stub_pk_game_matching_success_icon, "field 'mSwordView'", ImageView.class);
        target.mPortraitRootView = Utils.findRequiredView(source, R.id.pk_matching_success_top_two, "field 'mPortraitRootView'");
        target.mMyPortrait = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_person_1, "field 'mMyPortrait'", PKDecorateHead.class);
        target.mMyName = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_name_1, "field 'mMyName'", TextView.class);
        target.mOtherPortrait = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_person_2, "field 'mOtherPortrait'", PKDecorateHead.class);
        target.mOhterName = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_name_2, "field 'mOhterName'", TextView.class);
        target.mSuccessTips = Utils.findRequiredViewAsType(source, R.id.pk_matching_success_tip, "field 'mSuccessTips'", TextView.class);
        target.mMatchingSuccessBg = Utils.findRequiredViewAsType(source, R.id.pk_matching_success_bg, "field 'mMatchingSuccessBg'", ImageView.class);
        target.mMyGrade = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_honor_1, "field 'mMyGrade'", TextView.class);
        target.mOtherGrade = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_honor_2, "field 'mOtherGrade'", TextView.class);
        target.mMyAnimPortrait = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_my_anim_protrait, "field 'mMyAnimPortrait'", PKDecorateHead.class);
        target.mPkMatchingSuccess2V2Icon = Utils.findRequiredView(source, R.id.pk_matching_success_2v2_icon, "field 'mPkMatchingSuccess2V2Icon'");
        target.mPkMatchingSuccess2V2Competitors = Utils.findRequiredView(source, R.id.pk_matching_success_competitor, "field 'mPkMatchingSuccess2V2Competitors'");
        target.mCompetitor1Portrait = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_person_3, "field 'mCompetitor1Portrait'", PKDecorateHead.class);
        target.mCompetitor2Portrait = Utils.findRequiredViewAsType(source, R.id.pk_matching_result_person_4, "field 'mCompetitor2Portrait'", PKDecorateHead.class);
    }

    /**
     * Subclasses must call this. A second call throws, because the target reference is cleared at
     * the end of the first.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the target's view fields are null, so any later use of them in
        // PKMatchingSuccessView would throw a NullPointerException.
        target.mSwordView = null;
        target.mPortraitRootView = null;
        target.mMyPortrait = null;
        target.mMyName = null;
        target.mOtherPortrait = null;
        target.mOhterName = null;
        target.mSuccessTips = null;
        target.mMatchingSuccessBg = null;
        target.mMyGrade = null;
        target.mOtherGrade = null;
        target.mMyAnimPortrait = null;
        target.mPkMatchingSuccess2V2Icon = null;
        target.mPkMatchingSuccess2V2Competitors = null;
        target.mCompetitor1Portrait = null;
        target.mCompetitor2Portrait = null;

        this.target = null;
    }
}
