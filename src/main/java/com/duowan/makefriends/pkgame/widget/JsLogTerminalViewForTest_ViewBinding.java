/*
 * Assigns the recyclerView field of a JsLogTerminalViewForTest from the view with id
 * js_log_terminal, and clears it again on unbind.
 */
package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class JsLogTerminalViewForTest_ViewBinding<T extends JsLogTerminalViewForTest> implements Unbinder {
  protected T target;

  @UiThread
  public JsLogTerminalViewForTest_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the id is missing or is not a RecyclerView, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.js_log_terminal, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
