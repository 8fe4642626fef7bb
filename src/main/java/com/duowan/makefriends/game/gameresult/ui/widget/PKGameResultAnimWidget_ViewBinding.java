/*
 * Connects the result-animation widget's package-private view fields to views under a root view.
 * The constructor looks up each view by its id and assigns it to the matching field. unbind nulls
 * every field again and detaches from the widget, so a second unbind throws.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.OutlineTextView;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gameresult.ui.GradeStarsBar;

public class PKGameResultAnimWidget_ViewBinding implements Unbinder {
    private PKGameResultAnimWidget target;

    @UiThread
    public PKGameResultAnimWidget_ViewBinding(PKGameResultAnimWidget target, View source) {
        this.target = target;

        target.startsBar = Utils.findRequiredViewAsType(source, R.id.pk_result_start_container, "field 'startsBar'", GradeStarsBar.class);
        target.scorePB = Utils.findRequiredViewAsType(source, R.id.pk_result_score_progress, "field 'scorePB'", ProgressBar.class);
        target.scoreCSTV = Utils.findRequiredViewAsType(source, R.id.pk_result_score_value, "field 'scoreCSTV'", OutlineTextView.class);
        target.animStartView = Utils.findRequiredViewAsType(source, R.id.pk_result_anim_start, "field 'animStartView'", ImageView.class);
        target.winPointValueTV = Utils.findRequiredViewAsType(source, R.id.pk_result_win_point_value, "field 'winPointValueTV'", TextView.class);
        target.winPointDiffTV = Utils.findRequiredViewAsType(source, R.id.pk_result_win_point_change, "field 'winPointDiffTV'", TextView.class);
        target.pbAnimLightIV = Utils.findRequiredViewAsType(source, R.id.pk_result_progress_bar_anim_light, "field 'pbAnimLightIV'", ImageView.class);
        target.winPointRankTV = Utils.findRequiredViewAsType(source, R.id.pk_result_win_point_rank, "field 'winPointRankTV'", TextView.class);
        target.kingStarNum = Utils.findRequiredViewAsType(source, R.id.pk_result_king_star_number, "field 'kingStarNum'", TextView.class);
        target.flowerContainer = Utils.findRequiredViewAsType(source, R.id.pk_result_flower_container, "field 'flowerContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PKGameResultAnimWidget target = this.target;
        // The target is cleared before the fields, so only the first unbind succeeds and any later
        // one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startsBar = null;
        target.scorePB = null;
        target.scoreCSTV = null;
        target.animStartView = null;
        target.winPointValueTV = null;
        target.winPointDiffTV = null;
        target.pbAnimLightIV = null;
        target.winPointRankTV = null;
        target.kingStarNum = null;
        target.flowerContainer = null;
    }
}
