/*
 * ButterKnife binding for PersonSegmentShareDialog: the constructor fills mSegShareView and hooks
 * the close and save-local views to their click methods, and unbind undoes all of it once.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PersonSegmentShareDialog_ViewBinding<T extends PersonSegmentShareDialog> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can clear the click listener it set.
   */
  private View closeView;

  private View saveLocalView;

  @UiThread
  public PersonSegmentShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the view is
    // missing or of another type.
    target.mSegShareView = Utils.findRequiredViewAsType(source, R.id.segment_share_view, "field 'mSegShareView'", GradeShareView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.segment_share_close, "method 'onCloseClick'");
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on close calls
    // onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.segment_share_local, "method 'onSaveLocalClick'");
    saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveLocalClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSegShareView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    saveLocalView.setOnClickListener(null);
    saveLocalView = null;

    this.target = null;
  }
}
