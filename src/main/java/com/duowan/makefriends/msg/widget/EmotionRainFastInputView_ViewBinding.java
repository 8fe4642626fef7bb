/*
 * ButterKnife binder: the constructor finds the required container view in the source and assigns
 * it to the target's field. unbind clears that field and the target reference, and may run only
 * once.
 */
package com.duowan.makefriends.msg.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class EmotionRainFastInputView_ViewBinding<T extends EmotionRainFastInputView> implements Unbinder {
  protected T target;

  @UiThread
  public EmotionRainFastInputView_ViewBinding(T target, View source) {
    this.target = target;

    target.fastInputContainer = Utils.findRequiredViewAsType(source, R.id.fast_input_container, "field 'fastInputContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fastInputContainer = null;

    this.target = null;
  }
}
