/*
 * Connects a VrBottomBar to its layout: the constructor looks up the button row, chat input and
 * send image inside the source view, assigns them to the target's fields, and routes clicks on the
 * send view to the target's onClick through a debouncing listener. unbind() then clears those
 * fields and the listener, and may be called only once.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

public class VrBottomBar_ViewBinding implements Unbinder {
  private VrBottomBar target;

  private View sendView;

  @UiThread
  public VrBottomBar_ViewBinding(final VrBottomBar target, View source) {
    this.target = target;

    View view;
    target.roomButtons = Utils.findRequiredViewAsType(source, R.id.vr_bottombar_buttons, "field 'roomButtons'", LinearLayout.class);
    target.roomChatEdit = Utils.findRequiredViewAsType(source, R.id.vr_bottombar_chat_edit, "field 'roomChatEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vr_bottom_game_send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.vr_bottom_game_send, "field 'mSend'", ImageView.class);
    // Kept so unbind() can still detach the click listener after the target's own field is nulled.
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VrBottomBar target = this.target;
    // A second unbind() finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomButtons = null;
    target.roomChatEdit = null;
    target.mSend = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
