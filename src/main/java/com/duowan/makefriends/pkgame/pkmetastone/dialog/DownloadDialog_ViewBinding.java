/*
 * Connects DownloadDialog's two buttons and its text field to the dialog's fields and sends both
 * button clicks to the dialog's single onClick method. The button views are kept so that unbind
 * can remove their listeners. The constructor runs on the UI thread. unbind clears the fields,
 * listeners and target, so a second call throws IllegalStateException.
 */
package com.duowan.makefriends.pkgame.pkmetastone.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class DownloadDialog_ViewBinding<T extends DownloadDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel button so unbind can remove its click listener.
   */
  private View view2131494468;

  /**
   * Holds the confirm button for the same reason.
   */
  private View view2131494470;

  @UiThread
  public DownloadDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_negative, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.tv_negative, "field 'cancel'", TextView.class);
    view2131494468 = view;
    // The debouncing listener drops rapid repeated taps, so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.tv_positive, "field 'confirm'", TextView.class);
    view2131494470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.label = Utils.findRequiredViewAsType(source, R.id.edit_label, "field 'label'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.confirm = null;
    target.label = null;

    view2131494468.setOnClickListener(null);
    view2131494468 = null;
    view2131494470.setOnClickListener(null);
    view2131494470 = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}
