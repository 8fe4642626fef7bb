/*
 * Binds CrownStar's four ImageView fields to their views by id and clears them again on unbind.
 * The constructor looks each view up in source and fails if one is missing or of another type.
 * unbind may run only once, since it throws when the target has already been cleared.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class CrownStar_ViewBinding<T extends CrownStar> implements Unbinder {
  protected T target;

  @UiThread
  public CrownStar_ViewBinding(T target, View source) {
    this.target = target;

    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", ImageView.class);
    target.mCrown = Utils.findRequiredViewAsType(source, R.id.crown, "field 'mCrown'", ImageView.class);
    target.mStarFirst = Utils.findRequiredViewAsType(source, R.id.star_first, "field 'mStarFirst'", ImageView.class);
    target.mStarSecond = Utils.findRequiredViewAsType(source, R.id.star_second, "field 'mStarSecond'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNumber = null;
    target.mCrown = null;
    target.mStarFirst = null;
    target.mStarSecond = null;

    this.target = null;
  }
}
