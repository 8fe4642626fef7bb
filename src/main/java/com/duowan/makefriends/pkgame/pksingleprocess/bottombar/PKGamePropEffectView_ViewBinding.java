package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.duowan.makefriends.R;

/**
 * Binds the effect layout and its image view, and bi clears both.
 */
public class PKGamePropEffectView_ViewBinding<T extends PKGamePropEffectView> implements Unbinder {
  protected T target;

  @UiThread
  public PKGamePropEffectView_ViewBinding(T target, View source) {
    this.target = target;

    target.mEffectView = c.ca(source, R.id.ww_prop_effect_layout, "field 'mEffectView'");
    target.mEffectInfoView = c.cb(source, R.id.ww_prop_effect_info, "field 'mEffectInfoView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void bi() {
    T target = this.target;
    // A second call throws, so bi runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEffectView = null;
    target.mEffectInfoView = null;

    this.target = null;
  }
}
