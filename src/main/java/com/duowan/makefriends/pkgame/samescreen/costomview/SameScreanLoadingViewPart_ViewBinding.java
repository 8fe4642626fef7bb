/*
 * ButterKnife binder for SameScreanLoadingViewPart. Its constructor looks up the four views in the
 * source view by id and assigns them to the target's package-visible fields. unbind sets those
 * fields back to null.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class SameScreanLoadingViewPart_ViewBinding<T extends SameScreanLoadingViewPart> implements Unbinder {
  protected T target;

  @UiThread
  public SameScreanLoadingViewPart_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing or the view has the
    // wrong type, so layout errors surface at bind time.
    target.mArrowAnimationLeft = Utils.findRequiredViewAsType(source, R.id.arrow_loading_animation_left, "field 'mArrowAnimationLeft'", ImageView.class);
    target.mArrowAnimationRight = Utils.findRequiredViewAsType(source, R.id.arrow_loading_animation_right, "field 'mArrowAnimationRight'", ImageView.class);
    target.mRound = Utils.findRequiredViewAsType(source, R.id.game_loading_round, "field 'mRound'", TextView.class);
    target.mGameTips = Utils.findRequiredViewAsType(source, R.id.game_tips, "field 'mGameTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArrowAnimationLeft = null;
    target.mArrowAnimationRight = null;
    target.mRound = null;
    target.mGameTips = null;

    this.target = null;
  }
}
