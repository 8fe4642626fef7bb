package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

/**
 * Binds the effect layout and its image view, and unbind clears both.
 */
public class PKGamePropEffectView_ViewBinding<T extends PKGamePropEffectView> implements Unbinder {
  protected T target;

  @UiThread
  public PKGamePropEffectView_ViewBinding(T target, View source) {
    this.target = target;

    target.mEffectView = Utils.findRequiredView(source, R.id.ww_prop_effect_layout, "field 'mEffectView'");
    target.mEffectInfoView = Utils.findRequiredViewAsType(source, R.id.ww_prop_effect_info, "field 'mEffectInfoView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEffectView = null;
    target.mEffectInfoView = null;

    this.target = null;
  }
}
