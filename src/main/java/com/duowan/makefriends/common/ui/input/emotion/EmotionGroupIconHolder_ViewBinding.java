/*
 * Looks up the ImageView with id emotion_group_icon in the inflated item view and stores it in the
 * holder's groupIcon field. unbind clears both that field and the stored holder, so the binding
 * can be released only once.
 */
package com.duowan.makefriends.common.ui.input.emotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class EmotionGroupIconHolder_ViewBinding<T extends EmotionGroupIconHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EmotionGroupIconHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view is not an
    // ImageView.
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.emotion_group_icon, "field 'groupIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupIcon = null;

    this.target = null;
  }
}
