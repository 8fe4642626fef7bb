/*
 * Connects GameRoomMainFragment to its layout by looking up the chat board container and the gift
 * panel into the fragment's fields. unbind clears both fields and rejects a second call.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.voiceroom.gift.ui.VrGiftPanelView;
import com.yy.duowan.voiceroom.R;

public class GameRoomMainFragment_ViewBinding implements Unbinder {
  private GameRoomMainFragment target;

  @UiThread
  public GameRoomMainFragment_ViewBinding(GameRoomMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type, and names the
    // field in its message.
    target.mChatBoard = Utils.findRequiredViewAsType(source, R.id.vr_chat_board, "field 'mChatBoard'", FrameLayout.class);
    target.mVrGiftPanelView = Utils.findRequiredViewAsType(source, R.id.vr_game_gift_view, "field 'mVrGiftPanelView'", VrGiftPanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRoomMainFragment target = this.target;
    // The cleared target marks the bindings as released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatBoard = null;
    target.mVrGiftPanelView = null;
  }
}
