/*
 * Connects PKGamePropIcon's fields to the views of its inflated layout. The constructor looks up
 * each id in source and stores the view, checked against the field's type where a class is given,
 * and unbind clears the fields again. findRequiredView* names the field in the error it raises
 * when a view is missing.
 */
package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKGamePropIcon_ViewBinding implements Unbinder {
  private PKGamePropIcon target;

  @UiThread
  public PKGamePropIcon_ViewBinding(PKGamePropIcon target, View source) {
    this.target = target;

    target.propIcon = Utils.findRequiredViewAsType(source, R.id.ww_prop_icon, "field 'propIcon'", ImageView.class);
    target.limitTimeTxt = Utils.findRequiredViewAsType(source, R.id.ww_prop_limit_time, "field 'limitTimeTxt'", TextView.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.ww_prop_tip_layout, "field 'tipLayout'");
    target.diamond = Utils.findRequiredView(source, R.id.ww_prop_diamond, "field 'diamond'");
    target.tip = Utils.findRequiredViewAsType(source, R.id.ww_prop_tip, "field 'tip'", TextView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.ww_prop_count, "field 'mCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGamePropIcon target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propIcon = null;
    target.limitTimeTxt = null;
    target.tipLayout = null;
    target.diamond = null;
    target.tip = null;
    target.mCountView = null;
  }
}
