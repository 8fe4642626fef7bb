/*
 * Binds CrownStar's four image fields to the views with matching ids in its inflated layout, and
 * clears them again on unbind.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class CrownStar_ViewBinding implements Unbinder {
  private CrownStar target;

  @UiThread
  public CrownStar_ViewBinding(CrownStar target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails here, not later as a null
    // field.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", ImageView.class);
    target.mCrown = Utils.findRequiredViewAsType(source, R.id.crown, "field 'mCrown'", ImageView.class);
    target.mStarFirst = Utils.findRequiredViewAsType(source, R.id.star_first, "field 'mStarFirst'", ImageView.class);
    target.mStarSecond = Utils.findRequiredViewAsType(source, R.id.star_second, "field 'mStarSecond'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrownStar target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;
    target.mCrown = null;
    target.mStarFirst = null;
    target.mStarSecond = null;
  }
}
