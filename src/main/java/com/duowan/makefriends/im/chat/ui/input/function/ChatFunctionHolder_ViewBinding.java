/*
 * Wires the holder's icon and notice views by id and clears them again; each lookup must find its
 * view or binding fails.
 */
package com.duowan.makefriends.im.chat.ui.input.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.im.R;

public class ChatFunctionHolder_ViewBinding implements Unbinder {
  private ChatFunctionHolder target;

  @UiThread
  public ChatFunctionHolder_ViewBinding(ChatFunctionHolder target, View source) {
    this.target = target;

    target.mFunctionIcon = Utils.findRequiredViewAsType(source, R.id.im_function_icon, "field 'mFunctionIcon'", ImageView.class);
    target.mFunctionNotice = Utils.findRequiredView(source, R.id.im_function_notice, "field 'mFunctionNotice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // instead of clearing twice.
    ChatFunctionHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping these references leaves the holder with no views until it is bound again.
    target.mFunctionIcon = null;
    target.mFunctionNotice = null;
  }
}
