/*
 * Looks up the js_terminal_item text view for JSTerminalLogHolder's logItem on construction,
 * failing if it is absent or not a TextView, and clears that field on unbind.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class JSTerminalLogHolder_ViewBinding<T extends JSTerminalLogHolder> implements Unbinder {
  protected T target;

  @UiThread
  public JSTerminalLogHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.logItem = Utils.findRequiredViewAsType(source, R.id.js_terminal_item, "field 'logItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: after the first call target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logItem = null;

    this.target = null;
  }
}
