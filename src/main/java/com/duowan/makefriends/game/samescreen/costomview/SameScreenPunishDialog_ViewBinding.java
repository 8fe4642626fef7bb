/*
 * Binds SameScreenPunishDialog to its layout. The constructor fills the dialog's five view fields
 * from the source view and routes clicks on both stop buttons to the dialog's onClick. It keeps
 * its own references to those two buttons so unbind can remove their listeners. unbind nulls the
 * dialog fields and the listeners, and may run only once.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class SameScreenPunishDialog_ViewBinding implements Unbinder {
  private SameScreenPunishDialog target;

  private View stopView;

  private View topStopView;

  @UiThread
  public SameScreenPunishDialog_ViewBinding(final SameScreenPunishDialog target, View source) {
    this.target = target;

    target.mTopPunishView = Utils.findRequiredViewAsType(source, R.id.ww_same_screen_top_punish, "field 'mTopPunishView'", TextView.class);
    target.mBottomPunishView = Utils.findRequiredViewAsType(source, R.id.ww_same_screen_bottom_punish, "field 'mBottomPunishView'", TextView.class);
    View view;
    // The same view is stored both in the dialog field and in this binding, because unbind uses
    // the binding's copy after it has cleared the dialog's field.
    view = Utils.findRequiredView(source, R.id.ww_same_screen_stop_punish, "field 'mStopView' and method 'onClick'");
    target.mStopView = view;
    stopView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_same_screen_stop_punish_top, "field 'mTopStopView' and method 'onClick'");
    target.mTopStopView = view;
    topStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSameScreenPunishView = Utils.findRequiredViewAsType(source, R.id.ww_same_screen_punish_content, "field 'mSameScreenPunishView'", SameScreenPunishView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameScreenPunishDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopPunishView = null;
    target.mBottomPunishView = null;
    target.mStopView = null;
    target.mTopStopView = null;
    target.mSameScreenPunishView = null;

    stopView.setOnClickListener(null);
    stopView = null;
    topStopView.setOnClickListener(null);
    topStopView = null;
  }
}
