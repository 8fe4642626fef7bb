/*
 * ButterKnife binding for FastInputView. The constructor finds fast_input_container in the source
 * view and stores it in the target's field, and unbind clears that field and drops the target.
 */
package com.duowan.makefriends.common.ui.input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class FastInputView_ViewBinding<T extends FastInputView> implements Unbinder {
  protected T target;

  @UiThread
  public FastInputView_ViewBinding(T target, View source) {
    this.target = target;

    target.fastInputContainer = Utils.findRequiredViewAsType(source, R.id.fast_input_container, "field 'fastInputContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fastInputContainer = null;

    this.target = null;
  }
}
