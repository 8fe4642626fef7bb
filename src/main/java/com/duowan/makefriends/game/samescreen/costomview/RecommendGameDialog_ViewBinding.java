/*
 * Connects RecommendGameDialog's view fields and its close handler to the inflated layout. The
 * constructor looks up five fields and three clickable views, and sends all three clicks to close,
 * which decides whether to dismiss. The clickable views are kept so unbind can remove their
 * listeners and drop every reference, leaving the dialog's fields null afterwards.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class RecommendGameDialog_ViewBinding implements Unbinder {
  private RecommendGameDialog target;

  private View samegameCloseView;

  private View gameRootView;

  private View recommendInfoView;

  @UiThread
  public RecommendGameDialog_ViewBinding(final RecommendGameDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with an error naming the field when the id is missing or the view
    // has the wrong type.
    target.mRecommendGamesView = Utils.findRequiredViewAsType(source, R.id.recommendGames, "field 'mRecommendGamesView'", RecommendGamesView.class);
    // Kept as a plain View, since only its visibility is changed.
    target.mShowGameInfo = Utils.findRequiredView(source, R.id.show_game_info, "field 'mShowGameInfo'");
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'mGameIcon'", ImageView.class);
    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameNameTv'", TextView.class);
    target.mRecomendQrcode = Utils.findRequiredViewAsType(source, R.id.recommend_qrcode, "field 'mRecomendQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.samegame_close, "method 'close'");
    samegameCloseView = view;
    // Debounced listener: a tap arriving just after an accepted one is ignored, so a quick double
    // tap cannot run close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_root, "method 'close'");
    gameRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close(clicked);
      }
    });
    // recommend_info gets a listener too, so its taps reach close and are absorbed there instead
    // of reaching game_root.
    view = Utils.findRequiredView(source, R.id.recommend_info, "method 'close'");
    recommendInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGameDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendGamesView = null;
    target.mShowGameInfo = null;
    target.mGameIcon = null;
    target.mGameNameTv = null;
    target.mRecomendQrcode = null;

    // Listeners are removed so these views no longer hold the dialog through their callbacks.
    samegameCloseView.setOnClickListener(null);
    samegameCloseView = null;
    gameRootView.setOnClickListener(null);
    gameRootView = null;
    recommendInfoView.setOnClickListener(null);
    recommendInfoView = null;
  }
}
