/*
 * Wires WereWolfMainPageView's view fields to children of a source view under ButterKnife's
 * Unbinder contract. The constructor fills every field by id, and unbind sets each one back to
 * null. Every lookup is required, so a missing id or a view of the wrong type fails during
 * construction instead of leaving a field null.
 */
package com.duowan.makefriends.werewolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.MakeFriendsScrollView;
import com.duowan.makefriends.werewolf.mainpage.MainMeInfoView;

public class WereWolfMainPageView_ViewBinding<T extends WereWolfMainPageView> implements Unbinder {
  protected T target;

  @UiThread
  public WereWolfMainPageView_ViewBinding(T target, View source) {
    this.target = target;

    target.mainMeInfoView = Utils.findRequiredViewAsType(source, R.id.main_me_info_view, "field 'mainMeInfoView'", MainMeInfoView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MakeFriendsScrollView.class);
    target.mGameTotal = Utils.findRequiredViewAsType(source, R.id.werewolf_game_total, "field 'mGameTotal'", TextView.class);
    target.mGameWinRate = Utils.findRequiredViewAsType(source, R.id.werewolf_game_win_rate, "field 'mGameWinRate'", TextView.class);
    // This entry is bound as a plain View, unlike the typed entries collected below.
    target.mGameEnter1 = Utils.findRequiredView(source, R.id.game_enter_1, "field 'mGameEnter1'");
    target.mBalloonArea = Utils.findRequiredViewAsType(source, R.id.balloon_area, "field 'mBalloonArea'", ViewGroup.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.rl_home_page_content_root, "field 'mContentRoot'", RelativeLayout.class);
    // The three entry views are gathered in id order, game_enter_2 to game_enter_4, so array
    // positions 0–2 follow that order.
    target.mGameEnters = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.game_enter_2, "field 'mGameEnters'", WerewolfGameEnterView.class)
        , Utils.findRequiredViewAsType(source, R.id.game_enter_3, "field 'mGameEnters'", WerewolfGameEnterView.class)
        , Utils.findRequiredViewAsType(source, R.id.game_enter_4, "field 'mGameEnters'", WerewolfGameEnterView.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainMeInfoView = null;
    target.mScrollView = null;
    target.mGameTotal = null;
    target.mGameWinRate = null;
    target.mGameEnter1 = null;
    target.mBalloonArea = null;
    target.mContentRoot = null;
    target.mGameEnters = null;

    // Clearing the target drops this binding's reference to the view and marks the bindings as
    // cleared.
    this.target = null;
  }
}
