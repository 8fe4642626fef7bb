/*
 * ButterKnife binding that fills HappyBeanTip.happyBeanText with the TextView found by id in the
 * source view, and clears it again on unbind.
 */
package com.duowan.makefriends.home.happybean.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.home.R;

public final class HappyBeanTip_ViewBinding implements Unbinder {
  private HappyBeanTip target;

  @UiThread
  public HappyBeanTip_ViewBinding(HappyBeanTip target, View source) {
    this.target = target;

    target.happyBeanText = Utils.findRequiredViewAsType(source, R.id.happybean_tip_text, "field 'happyBeanText'", TextView.class);
  }

  @Override
  public void unbind() {
    HappyBeanTip target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.happyBeanText = null;
  }
}
