/*
 * Connects RecommendGameDialog's five view fields and routes clicks on three views to its close
 * method, then undoes all of it in unbind. Each lookup fails if the id is missing from source or
 * the view has the wrong type. The three clicked views are held in fields so unbind can remove
 * their listeners. unbind clears the dialog's fields, detaches those listeners, and throws if run
 * a second time.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class RecommendGameDialog_ViewBinding<T extends RecommendGameDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View samegameCloseView;

  private View gameRootView;

  private View recommendInfoView;

  @UiThread
  public RecommendGameDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecommendGamesView = Utils.findRequiredViewAsType(source, R.id.recommendGames, "field 'mRecommendGamesView'", RecommendGamesView.class);
    // Looked up as a plain View, since only its visibility is changed.
    target.mShowGameInfo = Utils.findRequiredView(source, R.id.show_game_info, "field 'mShowGameInfo'");
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'mGameIcon'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameNameTv'", TextView.class);
    target.mRecomendQrcode = Utils.findRequiredViewAsType(source, R.id.recommend_qrcode, "field 'mRecomendQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.samegame_close, "method 'close'");
    samegameCloseView = view;
    // ButterKnife's debouncing listener ignores any further debounced tap until the main thread
    // has run its posted re-enable task, so a quick double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_root, "method 'close'");
    gameRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_info, "method 'close'");
    recommendInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close(clickedView);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecommendGamesView = null;
    target.mShowGameInfo = null;
    target.mGameIcon = null;
    target.mGameNameTv = null;
    target.mRecomendQrcode = null;

    // Clearing the listeners stops a retained view from calling into a dialog that has been
    // unbound.
    samegameCloseView.setOnClickListener(null);
    samegameCloseView = null;

    gameRootView.setOnClickListener(null);
    gameRootView = null;

    recommendInfoView.setOnClickListener(null);
    recommendInfoView = null;

    this.target = null;
  }
}
