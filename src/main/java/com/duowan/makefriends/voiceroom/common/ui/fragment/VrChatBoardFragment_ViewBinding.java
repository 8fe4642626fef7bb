/*
 * Binds VrChatBoardFragment's four views by id in ButterKnife style and routes clicks on the
 * dismiss view to its onClick. unbind nulls those fields and removes the click listener.
 */
package com.duowan.makefriends.voiceroom.common.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.voiceroom.gameroom.ui.widget.VrBottomBar;
import com.yy.duowan.voiceroom.R;

public class VrChatBoardFragment_ViewBinding implements Unbinder {
  private VrChatBoardFragment target;

  private View dismissView;

  @UiThread
  public VrChatBoardFragment_ViewBinding(final VrChatBoardFragment target, View source) {
    this.target = target;

    // The findRequiredView helpers throw if a view is missing or of the wrong type, naming the
    // field in the message.
    target.mChatRv = Utils.findRequiredViewAsType(source, R.id.vr_chat_rv, "field 'mChatRv'", RecyclerView.class);
    target.mVrBottomBar = Utils.findRequiredViewAsType(source, R.id.vr_bottom_bar, "field 'mVrBottomBar'", VrBottomBar.class);
    View view = Utils.findRequiredView(source, R.id.vr_edit_input_dismiss, "field 'mDisMissView' and method 'onClick'");
    target.mDisMissView = view;
    // Kept so that unbind can remove the listener after the target's fields are nulled.
    dismissView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mChatBg = Utils.findRequiredView(source, R.id.vr_edit_input_bg, "field 'mChatBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VrChatBoardFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mChatRv = null;
    target.mVrBottomBar = null;
    target.mDisMissView = null;
    target.mChatBg = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
