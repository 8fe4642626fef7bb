/*
 * Fills ChatLinkMicView's single bound field from the layout and clears it on unbind. A missing or
 * mistyped view makes the constructor fail, and a second unbind throws because target was already
 * set to null.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.im.R;

public class ChatLinkMicView_ViewBinding implements Unbinder {
  private ChatLinkMicView target;

  @UiThread
  public ChatLinkMicView_ViewBinding(ChatLinkMicView target, View source) {
    this.target = target;

    target.ivMicAnim = Utils.findRequiredViewAsType(source, R.id.iv_mic_anim, "field 'ivMicAnim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLinkMicView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMicAnim = null;
  }
}
