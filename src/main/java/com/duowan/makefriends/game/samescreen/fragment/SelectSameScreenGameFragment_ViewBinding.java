/*
 * Fills SelectSameScreenGameFragment's view fields by id and routes clicks on the left arrow,
 * right arrow and exit button to its onGameClick. The constructor must run on the fragment's root
 * view before any field is used. unbind reverses all of it and may run only once.
 */
package com.duowan.makefriends.game.samescreen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.samescreen.costomview.SameScreenResultView;
import com.duowan.makefriends.game.samescreen.costomview.SingleResultView;

public class SelectSameScreenGameFragment_ViewBinding implements Unbinder {
  private SelectSameScreenGameFragment target;

  /**
   * Kept so unbind can detach each click listener; the exit view has no fragment field, so this is
   * its only reference.
   */
  private View selectGameLeftView;

  private View selectGameRightView;

  private View exitSelectView;

  @UiThread
  public SelectSameScreenGameFragment_ViewBinding(final SelectSameScreenGameFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.samegameRoot, "field 'mRootView'", FrameLayout.class);
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.select_bg_iv, "field 'mBgIv'", ImageView.class);
    target.mSameGamePage = Utils.findRequiredViewAsType(source, R.id.samegame_viewpager, "field 'mSameGamePage'", ViewPager.class);
    target.mPageContainer = Utils.findRequiredView(source, R.id.viewpager_container, "field 'mPageContainer'");
    target.mFistPlayer = Utils.findRequiredViewAsType(source, R.id.first_player, "field 'mFistPlayer'", SingleResultView.class);
    target.mSecondPlayer = Utils.findRequiredViewAsType(source, R.id.second_player, "field 'mSecondPlayer'", SingleResultView.class);
    target.mTotalResultView = Utils.findRequiredViewAsType(source, R.id.total_result_view, "field 'mTotalResultView'", SameScreenResultView.class);
    view = Utils.findRequiredView(source, R.id.select_game_left, "field 'mSelectGameLeft' and method 'onGameClick'");
    target.mSelectGameLeft = view;
    selectGameLeftView = view;
    // A debouncing listener ignores a click that follows another too closely, so rapid taps do not
    // skip several pages.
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
    // The exit button is bound only for its click, not to a field.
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
    SelectSameScreenGameFragment target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are gone.
    target.mRootView = null;
    target.mBgIv = null;
    target.mSameGamePage = null;
    target.mPageContainer = null;
    target.mFistPlayer = null;
    target.mSecondPlayer = null;
    target.mTotalResultView = null;
    target.mSelectGameLeft = null;
    target.mSelectGameRight = null;
    target.mTopTip = null;
    target.mBottomTip = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    selectGameLeftView.setOnClickListener(null);
    selectGameLeftView = null;
    selectGameRightView.setOnClickListener(null);
    selectGameRightView = null;
    exitSelectView.setOnClickListener(null);
    exitSelectView = null;
  }
}
