/*
 * Binds the six notification row views of a NotificationHolder by id, and clears them again on
 * unbind. Each binding can be cleared only once.
 */
package com.duowan.makefriends.tribe.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class NotificationHolder_ViewBinding<T extends NotificationHolder> implements Unbinder {
  /**
   * Holder that receives the views; unbind nulls it to mark the binding as cleared.
   */
  protected T target;

  @UiThread
  public NotificationHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view has another type.
    target.actionTxt = Utils.findRequiredViewAsType(source, R.id.action_txt, "field 'actionTxt'", TextView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.actionMsgTxt = Utils.findRequiredViewAsType(source, R.id.action_msg_txt, "field 'actionMsgTxt'", TextView.class);
    target.actionReasonTxt = Utils.findRequiredViewAsType(source, R.id.action_reason_txt, "field 'actionReasonTxt'", TextView.class);
    // The layout field uses the untyped lookup, so any View class is accepted for this id.
    target.layout = Utils.findRequiredView(source, R.id.tribe_notification_item, "field 'layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionTxt = null;
    target.portrait = null;
    target.nameTxt = null;
    target.actionMsgTxt = null;
    target.actionReasonTxt = null;
    target.layout = null;

    this.target = null;
  }
}
