/*
 * Binds the views of the gang-up success dialog to its eleven annotated fields and wires the close
 * button. ButterKnife.bind(this, mRootView) in the dialog creates this binding by class name and
 * returns it as the Unbinder the dialog keeps. The constructor looks up each view by id, and a
 * view the layout lacks makes the lookup fail. unbind reverses this: it nulls the fields, removes
 * the close listener and releases the target. After that the binding cannot be used again.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class WWGangUpSuccessDialog_ViewBinding<T extends WWGangUpSuccessDialog> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can still reach the close button after the target's mWwGangUpDialogClose
   * field has been nulled.
   */
  private View viewClose;

  @UiThread
  public WWGangUpSuccessDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWwGangupBgColorView = Utils.findRequiredView(source, R.id.ww_gang_up_bg_color_view, "field 'mWwGangupBgColorView'");
    target.mWwGangupTitle = Utils.findRequiredViewAsType(source, R.id.ww_gang_up_title, "field 'mWwGangupTitle'", TextView.class);
    target.mWwGangupTime = Utils.findRequiredViewAsType(source, R.id.ww_gang_up_time, "field 'mWwGangupTime'", TextView.class);
    target.mWwGangUpLeaderIv = Utils.findRequiredViewAsType(source, R.id.ww_gang_up_leader_iv, "field 'mWwGangUpLeaderIv'", PersonCircleImageView.class);
    target.mWwGangUpLeaderIndex = Utils.findRequiredViewAsType(source, R.id.ww_gang_up_leader_index, "field 'mWwGangUpLeaderIndex'", ImageView.class);
    target.mWwGangUpLeaderContainer = Utils.findRequiredViewAsType(source, R.id.ww_gang_up_leader_container, "field 'mWwGangUpLeaderContainer'", PercentRelativeLayout.class);
    target.mWwGangUpTeammates = Utils.findRequiredViewAsType(source, R.id.ww_gang_up_teammates, "field 'mWwGangUpTeammates'", LinearLayout.class);
    target.mWwGangUpLeaderTv = Utils.findRequiredViewAsType(source, R.id.ww_gang_up_leader_tv, "field 'mWwGangUpLeaderTv'", TextView.class);
    target.mWwGangUpLeaderTip = Utils.findRequiredViewAsType(source, R.id.ww_gang_up_leader_tip, "field 'mWwGangUpLeaderTip'", LinearLayout.class);
    target.mWwGangUpTeammatesTv = Utils.findRequiredViewAsType(source, R.id.ww_gang_up_teammates_tv, "field 'mWwGangUpTeammatesTv'", TextView.class);
    // This lookup's description names both the field and the click method, so a failure message
    // points at both uses of the id.
    view = Utils.findRequiredView(source, R.id.ww_gang_up_dialog_close, "field 'mWwGangUpDialogClose' and method 'onViewClicked'");
    target.mWwGangUpDialogClose = Utils.castView(view, R.id.ww_gang_up_dialog_close, "field 'mWwGangUpDialogClose'", ImageView.class);
    viewClose = view;
    // The debouncing listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, which dismisses the dialog.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, for example if onDestroyView ran twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwGangupBgColorView = null;
    target.mWwGangupTitle = null;
    target.mWwGangupTime = null;
    target.mWwGangUpLeaderIv = null;
    target.mWwGangUpLeaderIndex = null;
    target.mWwGangUpLeaderContainer = null;
    target.mWwGangUpTeammates = null;
    target.mWwGangUpLeaderTv = null;
    target.mWwGangUpLeaderTip = null;
    target.mWwGangUpTeammatesTv = null;
    target.mWwGangUpDialogClose = null;

    // Listeners are cleared after the fields, using the kept view reference rather than the field
    // that was just nulled.
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
