/*
 * Binds RecommendGamesView's four game slots into its image array and routes a tap on each slot to
 * its onClick method. Each slot is looked up twice: once as a plain View for the click listener
 * and once as an ImageView for the array. Every lookup fails if the id is missing or the type is
 * wrong. The clicked views are held in fields so unbind can remove their listeners; unbind clears
 * the array, detaches all four listeners, and throws if the bindings were already cleared.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class RecommendGamesView_ViewBinding<T extends RecommendGamesView> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this slot's listener; the other three fields do the same for
   * their slots.
   */
  private View gameOneView;

  private View gameTwoView;

  private View gameThreeView;

  private View gameFourView;

  @UiThread
  public RecommendGamesView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.game_one, "method 'onClick'");
    gameOneView = view;
    // Debounced, so a quick repeat tap arriving before the main thread re-enables clicks is
    // ignored, and one tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_two, "method 'onClick'");
    gameTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_three, "method 'onClick'");
    gameThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_four, "method 'onClick'");
    gameFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The array order matches the ids game_one to game_four, which is the order in which
    // RecommendGamesView fills its slots.
    target.mRecommendGames = Utils.arrayOf(new ImageView[] {
        Utils.findRequiredViewAsType(source, R.id.game_one, "field 'mRecommendGames'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.game_two, "field 'mRecommendGames'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.game_three, "field 'mRecommendGames'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.game_four, "field 'mRecommendGames'", ImageView.class)
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecommendGames = null;

    gameOneView.setOnClickListener(null);
    gameOneView = null;

    gameTwoView.setOnClickListener(null);
    gameTwoView = null;

    gameThreeView.setOnClickListener(null);
    gameThreeView = null;

    gameFourView.setOnClickListener(null);
    gameFourView = null;

    this.target = null;
  }
}
