package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.PKGamePropIcon;

/**
 * Binds only the two prop icons and sets no listeners, so unbind just clears the fields.
 */
public class PKGameBottomPropTemplate_ViewBinding<T extends PKGameBottomPropTemplate> implements Unbinder {
  protected T target;

  @UiThread
  public PKGameBottomPropTemplate_ViewBinding(T target, View source) {
    this.target = target;

    target.moPropIcon = Utils.findRequiredViewAsType(source, R.id.ww_pk_prop1, "field 'moPropIcon'", PKGamePropIcon.class);
    target.douPropIcon = Utils.findRequiredViewAsType(source, R.id.ww_pk_prop2, "field 'douPropIcon'", PKGamePropIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moPropIcon = null;
    target.douPropIcon = null;

    this.target = null;
  }
}
