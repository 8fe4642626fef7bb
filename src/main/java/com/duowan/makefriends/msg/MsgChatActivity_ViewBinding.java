/*
 * Binds MsgChatActivity's msgEnterTypeTv to the view with that id under the source view, and
 * throws IllegalStateException if that view is missing or is not a TextView.
 */
package com.duowan.makefriends.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class MsgChatActivity_ViewBinding<T extends MsgChatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MsgChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.msgEnterTypeTv = Utils.findRequiredViewAsType(source, R.id.msg_enter_type_tv, "field 'msgEnterTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgEnterTypeTv = null;

    this.target = null;
  }
}
