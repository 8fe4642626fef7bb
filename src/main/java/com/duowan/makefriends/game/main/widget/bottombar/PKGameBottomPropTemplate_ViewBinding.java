/*
 * Binds the two prop icon fields of PKGameBottomPropTemplate to views in its inflated layout, and
 * nulls them again on unbind.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.pkgame.widget.PKGamePropIcon;

public class PKGameBottomPropTemplate_ViewBinding implements Unbinder {
  private PKGameBottomPropTemplate target;

  @UiThread
  public PKGameBottomPropTemplate_ViewBinding(PKGameBottomPropTemplate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or the view is not a PKGamePropIcon,
    // so the layout must contain both icons.
    target.moPropIcon = Utils.findRequiredViewAsType(source, R.id.ww_pk_prop1, "field 'moPropIcon'", PKGamePropIcon.class);
    target.douPropIcon = Utils.findRequiredViewAsType(source, R.id.ww_pk_prop2, "field 'douPropIcon'", PKGamePropIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameBottomPropTemplate target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moPropIcon = null;
    target.douPropIcon = null;
  }
}
