/*
 * Binds VoiceRoomGameResultView's annotated fields to views found in a source view and routes the
 * result button's clicks to onOkClick. The constructor fills the target's package-private fields,
 * and unbind clears them along with the click listener. unbind may run only once.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

public class VoiceRoomGameResultView_ViewBinding implements Unbinder {
  private VoiceRoomGameResultView target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View okButtonView;

  @UiThread
  public VoiceRoomGameResultView_ViewBinding(final VoiceRoomGameResultView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.awardTv = Utils.findRequiredViewAsType(source, R.id.vr_game_result_award, "field 'awardTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.vr_game_result_tip, "field 'tipTv'", TextView.class);
    target.mySoreTv = Utils.findRequiredViewAsType(source, R.id.vr_game_result_my_score, "field 'mySoreTv'", TextView.class);
    target.myRankTv = Utils.findRequiredViewAsType(source, R.id.vr_game_result_my_rank, "field 'myRankTv'", TextView.class);
    target.timeLessTv = Utils.findRequiredViewAsType(source, R.id.vr_game_result_time_less, "field 'timeLessTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vr_game_result_btn, "method 'onOkClick'");
    okButtonView = view;
    // Debounced, so a second tap arriving right after the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRoomGameResultView target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awardTv = null;
    target.tipTv = null;
    target.mySoreTv = null;
    target.myRankTv = null;
    target.timeLessTv = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
