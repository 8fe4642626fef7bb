/*
 * Connects ChallengeGameBoardFragment to its layout. The constructor looks up the two required
 * views into the fragment's fields and wires a debounced click on the question view to onClick.
 * unbind reverses all of it.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

public class ChallengeGameBoardFragment_ViewBinding implements Unbinder {
  private ChallengeGameBoardFragment target;

  private View clickView;

  @UiThread
  public ChallengeGameBoardFragment_ViewBinding(final ChallengeGameBoardFragment target,
      View source) {
    this.target = target;

    target.mGamePanelContainer = Utils.findRequiredViewAsType(source, R.id.vr_game_panel_container, "field 'mGamePanelContainer'", FrameLayout.class);
    target.mCallBoardTitle = Utils.findRequiredViewAsType(source, R.id.vr_callBoard_title, "field 'mCallBoardTitle'", TextView.class);
    View view;
    // clickView is kept so that unbind can detach this listener later.
    clickView = view = Utils.findRequiredView(source, R.id.vr_panel_question, "method 'onClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps open the
    // rules dialog only once.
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
    ChallengeGameBoardFragment target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGamePanelContainer = null;
    target.mCallBoardTitle = null;

    // Detaching the listener drops its reference to the fragment, which it holds through target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
