/*
 * Looks up the function RecyclerView by id when FunctionView binds, failing if it is absent, and
 * clears it on unbind.
 */
package com.duowan.makefriends.im.chat.ui.input.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.im.R;

public class FunctionView_ViewBinding implements Unbinder {
  private FunctionView target;

  @UiThread
  public FunctionView_ViewBinding(FunctionView target, View source) {
    this.target = target;

    target.mFunctionRv = Utils.findRequiredViewAsType(source, R.id.im_chat_function_rv, "field 'mFunctionRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled first, so a second unbind throws rather than silently succeeding.
    FunctionView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFunctionRv = null;
  }
}
