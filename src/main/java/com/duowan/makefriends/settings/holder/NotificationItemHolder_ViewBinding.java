/*
 * Butter Knife binding for a notification setting row. It finds the label and its ToggleButton by
 * id in the row's view and stores them in the holder; unbind sets both fields to null.
 */
package com.duowan.makefriends.settings.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.settings.R;

public final class NotificationItemHolder_ViewBinding implements Unbinder {
  private NotificationItemHolder target;

  @UiThread
  public NotificationItemHolder_ViewBinding(NotificationItemHolder target, View source) {
    this.target = target;

    target.labelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'labelName'", TextView.class);
    // The toggle is bound from the id checked; a view of another type under that id fails here.
    target.button = Utils.findRequiredViewAsType(source, R.id.checked, "field 'button'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    NotificationItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, this binder cannot be reused; a later unbind throws.
    this.target = null;

    target.labelName = null;
    target.button = null;
  }
}
