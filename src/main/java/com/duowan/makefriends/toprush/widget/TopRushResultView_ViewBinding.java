/*
 * Binds TopRushResultView's annotated fields. The constructor looks up each id under source and
 * assigns the view, cast to the field's type, to the target, and unbind sets all eight fields back
 * to null. findRequiredViewAsType throws if an id is absent or the view has the wrong type, so a
 * layout that drops one of these ids fails at bind time.
 */
package com.duowan.makefriends.toprush.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TopRushResultView_ViewBinding<T extends TopRushResultView> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    protected T target;

    @UiThread
    public TopRushResultView_ViewBinding(T target, View source) {
        this.target = target;

        target.mWinnerContainer = Utils.findRequiredViewAsType(source, R.id.top_rush_winner_container, "field 'mWinnerContainer'", LinearLayout.class);
        target.mWinnerAmountView = Utils.findRequiredViewAsType(source, R.id.top_rush_winner_amount, "field 'mWinnerAmountView'", TextView.class);
        target.mWinnerAmountChineseView = Utils.findRequiredViewAsType(source, R.id.top_rush_winner_amount_chinese, "field 'mWinnerAmountChineseView'", TextView.class);
        target.mWinnerMoneyAmountView = Utils.findRequiredViewAsType(source, R.id.top_rush_winner_money_amount, "field 'mWinnerMoneyAmountView'", TextView.class);
        target.mWinnerScrollView = Utils.findRequiredViewAsType(source, R.id.top_rush_winner_scrollview, "field 'mWinnerScrollView'", AutoHorizontalScrollView.class);
        target.mNoWinnersView = Utils.findRequiredViewAsType(source, R.id.top_rush_no_winners, "field 'mNoWinnersView'", ImageView.class);
        target.mEndView = Utils.findRequiredViewAsType(source, R.id.top_rush_end_txt, "field 'mEndView'", TextView.class);
        target.mWinnerTitleView = Utils.findRequiredViewAsType(source, R.id.top_rush_winner_title, "field 'mWinnerTitleView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWinnerContainer = null;
        target.mWinnerAmountView = null;
        target.mWinnerAmountChineseView = null;
        target.mWinnerMoneyAmountView = null;
        target.mWinnerScrollView = null;
        target.mNoWinnersView = null;
        target.mEndView = null;
        target.mWinnerTitleView = null;

        // Nulling the target drops the reference to the view and makes any further unbind throw.
        this.target = null;
    }
}
