/*
 * ButterKnife binding for the landscape screen: the superclass binding fills the shared fields
 * first, then this sets hBackBtn to the same pk_back view. unbind clears hBackBtn before the
 * superclass clears the rest and removes the click listener.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKGameFragmentH_ViewBinding extends PKGameFragment_ViewBinding {
  private PKGameFragmentH target;

  @UiThread
  public PKGameFragmentH_ViewBinding(PKGameFragmentH target, View view) {
    super(target, view);

    this.target = target;

    target.hBackBtn = Utils.findRequiredView(view, R.id.pk_back, "field 'hBackBtn'");
  }

  @Override
  public void unbind() {
    PKGameFragmentH target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hBackBtn = null;

    super.unbind();
  }
}
