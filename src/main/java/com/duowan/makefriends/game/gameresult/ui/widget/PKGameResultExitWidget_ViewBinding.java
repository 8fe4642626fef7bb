/*
 * Connects a PKGameResultExitWidget to its views. The constructor finds the close, rematch and
 * repeat views in the source view and stores them in the widget's fields. Clicks on close and
 * rematch go to the widget's handlers through debouncing listeners. unbind undoes this once,
 * clearing the widget's fields and detaching both listeners, and a second call throws. The two
 * View fields keep the clickable views so their listeners can still be removed after the target
 * reference is dropped.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKGameResultExitWidget_ViewBinding implements Unbinder {
  private PKGameResultExitWidget target;

  /**
   * Kept only so unbind can remove the close listener.
   */
  private View closeBtnView;

  private View rematchBtnView;

  @UiThread
  public PKGameResultExitWidget_ViewBinding(final PKGameResultExitWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.pk_result_btn_close, "field 'closeBtn' and method 'onCloseClick'");
    target.closeBtn = Utils.castView(view, R.id.pk_result_btn_close, "field 'closeBtn'", Button.class);
    closeBtnView = view;
    // The debouncing listener ignores further clicks until the reset it posts to the main thread
    // has run, so a quick double tap calls onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_result_btn_rematch, "field 'rematchView' and method 'onRematchClick'");
    target.rematchView = view;
    rematchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRematchClick();
      }
    });
    // repeatBtn gets no listener, so unbind only nulls its field.
    target.repeatBtn = Utils.findRequiredView(source, R.id.pk_result_btn_a_repeat, "field 'repeatBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameResultExitWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    target.closeBtn = null;
    target.rematchView = null;
    target.repeatBtn = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    rematchBtnView.setOnClickListener(null);
    rematchBtnView = null;
  }
}
