/*
 * Connects RecommendGamesView to its inflated layout by finding the four icon views by id. A click
 * on any of them is routed to the view's onClick through a DebouncingOnClickListener, which
 * suppresses repeated clicks that come in quick succession. The same four views fill
 * mRecommendGames. unbind reverses all of this and can run only once.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class RecommendGamesView_ViewBinding implements Unbinder {
  private RecommendGamesView target;

  /**
   * Kept so that unbind can detach the listeners installed here.
   */
  private View gameOneView;
  private View gameTwoView;
  private View gameThreeView;
  private View gameFourView;

  @UiThread
  public RecommendGamesView_ViewBinding(final RecommendGamesView target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent. The string names this binding in that error
    // message.
    gameOneView = Utils.findRequiredView(source, R.id.game_one, "method 'onClick'");
    gameOneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    gameTwoView = Utils.findRequiredView(source, R.id.game_two, "method 'onClick'");
    gameTwoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    gameThreeView = Utils.findRequiredView(source, R.id.game_three, "method 'onClick'");
    gameThreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    gameFourView = Utils.findRequiredView(source, R.id.game_four, "method 'onClick'");
    gameFourView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The array order sets the slot order used by loadRecommendGames: index 0 is game_one through
    // index 3, which is game_four. Each view is checked as an ImageView here.
    target.mRecommendGames = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.game_one, "field 'mRecommendGames'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.game_two, "field 'mRecommendGames'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.game_three, "field 'mRecommendGames'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.game_four, "field 'mRecommendGames'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGamesView target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendGames = null;

    // Removing the listeners stops clicks from reaching the former target after unbinding.
    gameOneView.setOnClickListener(null);
    gameOneView = null;
    gameTwoView.setOnClickListener(null);
    gameTwoView = null;
    gameThreeView.setOnClickListener(null);
    gameThreeView = null;
    gameFourView.setOnClickListener(null);
    gameFourView = null;
  }
}
