/*
 * Binds the tip TextView of a LoadingTipBox from a source view tree and clears it on unbind;
 * unbind throws if called a second time, because the target is already null by then.
 */
package com.duowan.makefriends.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoadingTipBox_ViewBinding<T extends LoadingTipBox> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingTipBox_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the source has no view with this id, or if that view is not a TextView.
    target.loadingTipBoxTextTip = Utils.findRequiredViewAsType(source, R.id.loadingTipBoxTextTip, "field 'loadingTipBoxTextTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingTipBoxTextTip = null;

    this.target = null;
  }
}
