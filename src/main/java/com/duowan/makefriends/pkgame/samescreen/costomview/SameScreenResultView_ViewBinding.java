/*
 * Connects a SameScreenResultView to its inflated layout. The constructor looks up required views
 * by id and assigns sixteen of the target's fields. It also attaches debounced click listeners to
 * four buttons: both exit buttons call onExit, publish calls toPublish and replay calls toReplay.
 * unbind reverses this once, nulling the fields, detaching the four listeners and dropping the
 * target.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.opensource.svgaplayer.SVGAImageView;

public class SameScreenResultView_ViewBinding<T extends SameScreenResultView> implements Unbinder {
  protected T target;

  /**
   * These four views are stored only so unbind can detach their listeners. Publish and replay have
   * no field on the target at all.
   */
  private View exitTopView;

  private View exitBottomView;

  private View publishView;

  private View replayView;

  @UiThread
  public SameScreenResultView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing. The typed lookups also throw if the view is of
    // another class, so a layout mismatch fails at construction rather than on later use.
    target.mRecommendGameTop = Utils.findRequiredViewAsType(source, R.id.more_game_list_top, "field 'mRecommendGameTop'", RecommendGamesView.class);
    target.mRecommendTextTop = Utils.findRequiredViewAsType(source, R.id.more_game_text_top, "field 'mRecommendTextTop'", TextView.class);
    target.mRecommendGameBottom = Utils.findRequiredViewAsType(source, R.id.more_game_list_bottom, "field 'mRecommendGameBottom'", RecommendGamesView.class);
    target.mRecommendTextBottom = Utils.findRequiredViewAsType(source, R.id.more_game_text_bottom, "field 'mRecommendTextBottom'", TextView.class);
    target.mFailRoot = Utils.findRequiredViewAsType(source, R.id.result_fail_root, "field 'mFailRoot'", RelativeLayout.class);
    target.mFailIcon = Utils.findRequiredViewAsType(source, R.id.result_fail_icon, "field 'mFailIcon'", ImageView.class);
    target.mFailFlag = Utils.findRequiredViewAsType(source, R.id.result_fail_flag, "field 'mFailFlag'", ImageView.class);
    target.mFailSkull = Utils.findRequiredViewAsType(source, R.id.result_fail_skull, "field 'mFailSkull'", ImageView.class);
    target.mWinSVGA = Utils.findRequiredViewAsType(source, R.id.result_win_svga, "field 'mWinSVGA'", SVGAImageView.class);
    target.mBottomWhiteBg = Utils.findRequiredView(source, R.id.background_bottom, "field 'mBottomWhiteBg'");
    target.mOperationRoot = Utils.findRequiredView(source, R.id.result_operation_root, "field 'mOperationRoot'");
    target.mSameGameStars = Utils.findRequiredView(source, R.id.samegame_result_stars, "field 'mSameGameStars'");
    target.mFirstPlayeer = Utils.findRequiredViewAsType(source, R.id.first_player, "field 'mFirstPlayeer'", SingleResultView.class);
    target.mSecondPlayeer = Utils.findRequiredViewAsType(source, R.id.second_player, "field 'mSecondPlayeer'", SingleResultView.class);
    View view = Utils.findRequiredView(source, R.id.exit_top, "field 'mExitTop' and method 'onExit'");
    target.mExitTop = view;
    exitTopView = view;
    // The top and bottom exit buttons both lead to the same onExit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_bottom, "field 'mExitBottom' and method 'onExit'");
    target.mExitBottom = view;
    exitBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "method 'toPublish'");
    publishView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run toPublish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPublish();
      }
    });
    view = Utils.findRequiredView(source, R.id.replay, "method 'toReplay'");
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReplay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecommendGameTop = null;
    target.mRecommendTextTop = null;
    target.mRecommendGameBottom = null;
    target.mRecommendTextBottom = null;
    target.mFailRoot = null;
    target.mFailIcon = null;
    target.mFailFlag = null;
    target.mFailSkull = null;
    target.mWinSVGA = null;
    target.mBottomWhiteBg = null;
    target.mOperationRoot = null;
    target.mSameGameStars = null;
    target.mFirstPlayeer = null;
    target.mSecondPlayeer = null;
    target.mExitTop = null;
    target.mExitBottom = null;

    // Listeners are cleared before the references are dropped, so the buttons stop calling into
    // the target after unbind.
    exitTopView.setOnClickListener(null);
    exitTopView = null;
    exitBottomView.setOnClickListener(null);
    exitBottomView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    replayView.setOnClickListener(null);
    replayView = null;

    // Once target is null, any further unbind hits the check above.
    this.target = null;
  }
}
