/*
 * Connects SingleGameMiddleView to its inflated layout. The constructor resolves each required
 * child by id, casts it and stores it in the view's package-private fields, and attaches
 * debouncing click listeners that call toSingleGameRank, challengeFriends, close and
 * startSingeGame. The four clicked views are kept here so unbind can detach their listeners;
 * unbind also nulls every bound field and the target, and can succeed only once.
 */
package com.duowan.makefriends.game.singlegame.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class SingleGameMiddleView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the check in unbind uses it as the bound or
   * unbound flag.
   */
  private SingleGameMiddleView target;

  private View rankView;

  private View challengeView;

  private View closeView;

  private View startGameView;

  @UiThread
  public SingleGameMiddleView_ViewBinding(final SingleGameMiddleView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.middle_view_content, "field 'contentLl'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.middle_view_game_name, "field 'nameTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.middle_view_score, "field 'scoreTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.middle_view_unit, "field 'unitTv'", TextView.class);
    target.descriptTv = Utils.findRequiredViewAsType(source, R.id.middle_view_despript, "field 'descriptTv'", TextView.class);
    target.labelIv = Utils.findRequiredViewAsType(source, R.id.middle_view_icon, "field 'labelIv'", ImageView.class);
    target.weekScoreTv = Utils.findRequiredViewAsType(source, R.id.middle_view_week_score, "field 'weekScoreTv'", TextView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.middle_view_divide_line, "field 'divideLine'");
    // One lookup serves both the rankTv field and its click handler, so the listener is set on the
    // same instance that is stored in the field.
    view = Utils.findRequiredView(source, R.id.middle_view_rank, "field 'rankTv' and method 'toSingleGameRank'");
    target.rankTv = Utils.castView(view, R.id.middle_view_rank, "field 'rankTv'", TextView.class);
    rankView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls toSingleGameRank once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSingleGameRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_view_challenge, "field 'challengeIv' and method 'challengeFriends'");
    target.challengeIv = Utils.castView(view, R.id.middle_view_challenge, "field 'challengeIv'", ImageView.class);
    challengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.challengeFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.before_single_game_back_iv, "field 'closeView' and method 'close'");
    target.closeView = Utils.castView(view, R.id.before_single_game_back_iv, "field 'closeView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The start-game view has no field in the target, only a click method, so it is kept only in
    // this object.
    view = Utils.findRequiredView(source, R.id.middle_view_start_game, "method 'startSingeGame'");
    startGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSingeGame();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleGameMiddleView target = this.target;
    // A second unbind throws instead of dereferencing view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above catches any later call.
    this.target = null;

    target.contentLl = null;
    target.nameTv = null;
    target.scoreTv = null;
    target.unitTv = null;
    target.descriptTv = null;
    target.labelIv = null;
    target.weekScoreTv = null;
    target.divideLine = null;
    target.rankTv = null;
    target.challengeIv = null;
    target.closeView = null;

    // Removing the listeners stops the anonymous classes from keeping the target reachable through
    // the views.
    rankView.setOnClickListener(null);
    rankView = null;
    challengeView.setOnClickListener(null);
    challengeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    startGameView.setOnClickListener(null);
    startGameView = null;
  }
}
