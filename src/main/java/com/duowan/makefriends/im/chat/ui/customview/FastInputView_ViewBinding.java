/*
 * Assigns FastInputView's container field from the inflated layout and nulls it on unbind. The
 * lookup fails when the id is missing or is not a LinearLayout, and unbind throws on a second call
 * because target is cleared on the first.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.im.R;

public class FastInputView_ViewBinding implements Unbinder {
  private FastInputView target;

  @UiThread
  public FastInputView_ViewBinding(FastInputView target, View source) {
    this.target = target;

    target.fastInputContainer = Utils.findRequiredViewAsType(source, R.id.fast_input_container, "field 'fastInputContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fastInputContainer = null;
  }
}
