/*
 * Connects the activity's view fields and its onGameClick handler to views found by id in a source
 * view. The constructor assigns each field and attaches click listeners for the left, right and
 * exit views that all call onGameClick. unbind nulls every field, removes those listeners and
 * drops the target, so calling it a second time throws.
 */
package com.duowan.makefriends.pkgame.samescreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.samescreen.costomview.SameScreenResultView;
import com.duowan.makefriends.pkgame.samescreen.costomview.SingleResultView;

/**
 * The type parameter lets subclasses of the activity reuse this binding.
 */
public class SelectSameScreenActivity_ViewBinding<T extends SelectSameScreenActivity> implements Unbinder {

  protected T target;
  /**
   * These views are kept only so unbind can remove their listeners; the exit view has no field in
   * the activity.
   */
  private View selectGameLeftView;
  private View selectGameRightView;
  private View exitSelectView;

  @UiThread
  public SelectSameScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the text names
    // the field in that error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.samegameRoot, "field 'mRootView'", FrameLayout.class);
    target.mSameGamePage = Utils.findRequiredViewAsType(source, R.id.samegame_viewpager, "field 'mSameGamePage'", ViewPager.class);
    target.mPageContainer = Utils.findRequiredView(source, R.id.viewpager_container, "field 'mPageContainer'");
    target.mFistPlayer = Utils.findRequiredViewAsType(source, R.id.first_player, "field 'mFistPlayer'", SingleResultView.class);
    target.mSecondPlayer = Utils.findRequiredViewAsType(source, R.id.second_player, "field 'mSecondPlayer'", SingleResultView.class);
    target.mTotalResultView = Utils.findRequiredViewAsType(source, R.id.total_result_view, "field 'mTotalResultView'", SameScreenResultView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_game_left, "field 'mSelectGameLeft' and method 'onGameClick'");
    target.mSelectGameLeft = view;
    selectGameLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap moves at most one card.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_game_right, "field 'mSelectGameRight' and method 'onGameClick'");
    target.mSelectGameRight = view;
    selectGameRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameClick(v);
      }
    });
    target.mTopTip = Utils.findRequiredView(source, R.id.top_tip, "field 'mTopTip'");
    target.mBottomTip = Utils.findRequiredView(source, R.id.bottom_tip, "field 'mBottomTip'");
    // The exit view is bound only for clicks, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.exit_select, "method 'onGameClick'");
    exitSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null only after a previous unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mSameGamePage = null;
    target.mPageContainer = null;
    target.mFistPlayer = null;
    target.mSecondPlayer = null;
    target.mTotalResultView = null;
    target.mSelectGameLeft = null;
    target.mSelectGameRight = null;
    target.mTopTip = null;
    target.mBottomTip = null;

    // Listeners are removed so these views no longer reference the activity once it is unbound.
    selectGameLeftView.setOnClickListener(null);
    selectGameLeftView = null;
    selectGameRightView.setOnClickListener(null);
    selectGameRightView = null;
    exitSelectView.setOnClickListener(null);
    exitSelectView = null;

    this.target = null;
  }
}
