/*
 * Wires a SameScreenPunishDialog to its inflated views. The constructor looks up five required
 * views by id, stores them in the dialog's fields, and hooks both stop buttons to the dialog's
 * onClick. unbind later reverses all of it. The two stop views are also kept here so their
 * listeners can be removed.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class SameScreenPunishDialog_ViewBinding<T extends SameScreenPunishDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the click listener on the mStopView button.
   */
  private View stopPunishView;

  private View stopTopPunishView;

  @UiThread
  public SameScreenPunishDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopPunishView = Utils.findRequiredViewAsType(source, R.id.ww_same_screen_top_punish, "field 'mTopPunishView'", TextView.class);
    target.mBottomPunishView = Utils.findRequiredViewAsType(source, R.id.ww_same_screen_bottom_punish, "field 'mBottomPunishView'", TextView.class);
    // findRequiredView throws when the id is missing from source, so a layout without this button
    // cannot be bound at all.
    View view = Utils.findRequiredView(source, R.id.ww_same_screen_stop_punish, "field 'mStopView' and method 'onClick'");
    target.mStopView = view;
    stopPunishView = view;
    // Debounced so a rapid second tap does not reach onClick twice. Both stop buttons pass the
    // tapped view into the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_same_screen_stop_punish_top, "field 'mTopStopView' and method 'onClick'");
    target.mTopStopView = view;
    stopTopPunishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSameScreenPunishView = Utils.findRequiredViewAsType(source, R.id.ww_same_screen_punish_content, "field 'mSameScreenPunishView'", SameScreenPunishView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopPunishView = null;
    target.mBottomPunishView = null;
    target.mStopView = null;
    target.mTopStopView = null;
    target.mSameScreenPunishView = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the dialog after unbind.
    stopPunishView.setOnClickListener(null);
    stopPunishView = null;
    stopTopPunishView.setOnClickListener(null);
    stopTopPunishView = null;

    this.target = null;
  }
}
