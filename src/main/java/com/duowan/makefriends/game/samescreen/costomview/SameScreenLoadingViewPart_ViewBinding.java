/*
 * Assigns the panel's two arrow ImageViews and two TextViews from the inflated layout by id,
 * checking each type. unbind nulls all four and can run only once: it throws IllegalStateException
 * on a repeat call because target is cleared first. After unbinding, setRound and onSameScreenTips
 * find null views and skip their updates.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class SameScreenLoadingViewPart_ViewBinding implements Unbinder {
  private SameScreenLoadingViewPart target;

  @UiThread
  public SameScreenLoadingViewPart_ViewBinding(SameScreenLoadingViewPart target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The string names the
    // field in that message.
    target.mArrowAnimationLeft = Utils.findRequiredViewAsType(source, R.id.arrow_loading_animation_left, "field 'mArrowAnimationLeft'", ImageView.class);
    target.mArrowAnimationRight = Utils.findRequiredViewAsType(source, R.id.arrow_loading_animation_right, "field 'mArrowAnimationRight'", ImageView.class);
    target.mRound = Utils.findRequiredViewAsType(source, R.id.game_loading_round, "field 'mRound'", TextView.class);
    target.mGameTips = Utils.findRequiredViewAsType(source, R.id.game_tips, "field 'mGameTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameScreenLoadingViewPart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArrowAnimationLeft = null;
    target.mArrowAnimationRight = null;
    target.mRound = null;
    target.mGameTips = null;
  }
}
