/*
 * Binds mEffectView and mEffectInfoView of PKGamePropEffectView to views in its inflated layout
 * and nulls them on unbind.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKGamePropEffectView_ViewBinding implements Unbinder {
  private PKGamePropEffectView target;

  @UiThread
  public PKGamePropEffectView_ViewBinding(PKGamePropEffectView target, View source) {
    this.target = target;

    // The effect layout may be any View type, but the info view must be an ImageView or binding
    // throws.
    target.mEffectView = Utils.findRequiredView(source, R.id.ww_prop_effect_layout, "field 'mEffectView'");
    target.mEffectInfoView = Utils.findRequiredViewAsType(source, R.id.ww_prop_effect_info, "field 'mEffectInfoView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGamePropEffectView target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEffectView = null;
    target.mEffectInfoView = null;
  }
}
