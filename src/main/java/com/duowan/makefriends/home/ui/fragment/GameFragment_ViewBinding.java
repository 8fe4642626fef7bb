/*
 * Binds the two quick-game views in GameFragment's layout to its onClick handler through debounced
 * click listeners, and keeps the views so unbind can detach them.
 */
package com.duowan.makefriends.home.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.home.R;

public final class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  private View quickGameView;

  private View quickGameFoldView;

  @UiThread
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source. Both views pass the clicked view
    // along, so onClick can tell them apart.
    view = Utils.findRequiredView(source, R.id.quick_game, "method 'onClick'");
    quickGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_game_fold, "method 'onClick'");
    quickGameFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding may happen only once, and a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    quickGameView.setOnClickListener(null);
    quickGameView = null;
    quickGameFoldView.setOnClickListener(null);
    quickGameFoldView = null;

    target = null;
  }
}
