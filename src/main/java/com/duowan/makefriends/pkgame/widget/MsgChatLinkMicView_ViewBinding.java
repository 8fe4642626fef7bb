/*
 * Wires MsgChatLinkMicView to its layout: the constructor looks up the required iv_mic_anim view
 * as an ImageView and stores it in the target, and unbind clears that field and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class MsgChatLinkMicView_ViewBinding<T extends MsgChatLinkMicView> implements Unbinder {
  protected T target;

  @UiThread
  public MsgChatLinkMicView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivMicAnim = Utils.findRequiredViewAsType(source, R.id.iv_mic_anim, "field 'ivMicAnim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMicAnim = null;

    this.target = null;
  }
}
