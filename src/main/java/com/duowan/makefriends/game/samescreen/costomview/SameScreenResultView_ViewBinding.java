/*
 * Binds a SameScreenResultView to the views in its layout and wires their clicks. The constructor
 * looks up each required view by id, stores it in a field of the target and attaches debouncing
 * click listeners to five views. Clicks on those views are forwarded to the target's onExit,
 * toPublish, toReplay and doNothing methods. unbind must be called once, after binding: it clears
 * the target's fields and detaches the stored listeners. A second call throws.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.opensource.svgaplayer.SVGAImageView;

public class SameScreenResultView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses a null value here to detect a
   * repeated unbind.
   */
  private SameScreenResultView target;

  /**
   * These views are kept only so unbind can detach their click listeners. Publish, replay and the
   * root have no field on the target, so these fields are their only reference.
   */
  private View exitTopView;
  private View exitBottomView;
  private View publishView;
  private View replayView;
  private View rootView;

  @UiThread
  public SameScreenResultView_ViewBinding(final SameScreenResultView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted description names the field in that error message.
    target.mRecommendGameTop =
        Utils.findRequiredViewAsType(source, R.id.more_game_list_top, "field 'mRecommendGameTop'", RecommendGamesView.class);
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
    // Each view is stored twice: once on the target for its own use, and once here so its listener
    // can be removed on unbind.
    View view = Utils.findRequiredView(source, R.id.exit_top, "field 'mExitTop' and method 'onExit'");
    target.mExitTop = view;
    exitTopView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another accepted
    // click, so a double tap calls onExit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExit();
      }
    });
    // Both exit views route to the same onExit method.
    view = Utils.findRequiredView(source, R.id.exit_bottom, "field 'mExitBottom' and method 'onExit'");
    target.mExitBottom = view;
    exitBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "method 'toPublish'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPublish();
      }
    });
    view = Utils.findRequiredView(source, R.id.replay, "method 'toReplay'");
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toReplay();
      }
    });
    // Attaching a listener makes the root clickable, so taps on it are consumed here and passed to
    // doNothing.
    view = Utils.findRequiredView(source, R.id.samescreen_result_root, "method 'doNothing'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNothing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any cleanup, so a second unbind hits the
    // exception instead of clearing fields again.
    SameScreenResultView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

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

    // These fields cannot be null here, because the constructor throws before finishing if any
    // lookup fails.
    exitTopView.setOnClickListener(null);
    exitTopView = null;
    exitBottomView.setOnClickListener(null);
    exitBottomView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
