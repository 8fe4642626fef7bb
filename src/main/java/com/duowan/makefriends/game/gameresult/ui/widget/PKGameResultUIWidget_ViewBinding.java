/*
 * ButterKnife binder for PKGameResultUIWidget. Its constructor finds fifteen views by id in source
 * and writes them into the widget's package-visible fields. ButterKnife.bind in the widget's
 * constructor creates it, so every bound field is set before that constructor reads them. unbind
 * sets the same fields back to null and can run only once.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKGameResultUIWidget_ViewBinding implements Unbinder {

    private PKGameResultUIWidget target;

    @UiThread
    public PKGameResultUIWidget_ViewBinding(PKGameResultUIWidget target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted field name when the id is missing, so a layout
        // lacking any of these views cannot build the widget.
        target.cooperaScoreContainer = Utils.findRequiredView(source, R.id.pk_result_cooperation_score_container, "field 'cooperaScoreContainer'");
        // The AsType variant also casts, and fails when the view at that id is not of the given
        // class.
        target.cooperaScoreTV = Utils.findRequiredViewAsType(source, R.id.pk_result_cooperation_score, "field 'cooperaScoreTV'", TextView.class);
        target.titleRibbonIV = Utils.findRequiredViewAsType(source, R.id.pk_result_title_ribbon, "field 'titleRibbonIV'", ImageView.class);
        target.pkScoreLL = Utils.findRequiredViewAsType(source, R.id.pk_result_pk_score, "field 'pkScoreLL'", LinearLayout.class);
        target.pkScoreWinTV = Utils.findRequiredViewAsType(source, R.id.pk_result_pk_score_win, "field 'pkScoreWinTV'", TextView.class);
        target.pkScoreFailTV = Utils.findRequiredViewAsType(source, R.id.pk_result_pk_score_fail, "field 'pkScoreFailTV'", TextView.class);
        target.pkScoreDivTV = Utils.findRequiredViewAsType(source, R.id.pk_result_pk_score_div, "field 'pkScoreDivTV'", TextView.class);
        target.myPortraitV = Utils.findRequiredView(source, R.id.pk_result_my_portrait, "field 'myPortraitV'");
        target.otherPortraitV = Utils.findRequiredView(source, R.id.pk_result_other_portrait, "field 'otherPortraitV'");
        target.portraitIndicator = Utils.findRequiredView(source, R.id.pk_result_portrait_indicator, "field 'portraitIndicator'");
        target.pkResultTopContainer = Utils.findRequiredView(source, R.id.pk_result_top_container, "field 'pkResultTopContainer'");
        target.pkResultInfoPanelView = Utils.findRequiredView(source, R.id.pk_result_info_panel, "field 'pkResultInfoPanelView'");
        target.pkResultHappyBeanArea = Utils.findRequiredView(source, R.id.happybean_award_area, "field 'pkResultHappyBeanArea'");
        target.pkResultHappyBeanLeft = Utils.findRequiredViewAsType(source, R.id.pk_result_bean_left, "field 'pkResultHappyBeanLeft'", TextView.class);
        target.pkResultHappyBeanRight = Utils.findRequiredViewAsType(source, R.id.pk_result_bean_right, "field 'pkResultHappyBeanRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is read and then nulled, so a second unbind finds null and throws.
        PKGameResultUIWidget target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, widget methods that touch views would hit null fields, so they must
        // not run after unbind.
        target.cooperaScoreContainer = null;
        target.cooperaScoreTV = null;
        target.titleRibbonIV = null;
        target.pkScoreLL = null;
        target.pkScoreWinTV = null;
        target.pkScoreFailTV = null;
        target.pkScoreDivTV = null;
        target.myPortraitV = null;
        target.otherPortraitV = null;
        target.portraitIndicator = null;
        target.pkResultTopContainer = null;
        target.pkResultInfoPanelView = null;
        target.pkResultHappyBeanArea = null;
        target.pkResultHappyBeanLeft = null;
        target.pkResultHappyBeanRight = null;
    }
}
