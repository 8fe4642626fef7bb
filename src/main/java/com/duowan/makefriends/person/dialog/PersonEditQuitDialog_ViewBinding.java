/*
 * Connects a PersonEditQuitDialog's title, cancel and confirm fields to views found in the source
 * view, and routes clicks on the two buttons to the dialog's onClick through debouncing listeners.
 * The button views are kept so unbind can detach their listeners and then clear every field.
 */
package com.duowan.makefriends.person.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PersonEditQuitDialog_ViewBinding<T extends PersonEditQuitDialog> implements Unbinder {
  protected T target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public PersonEditQuitDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no such view, so a
    // layout missing the button breaks at bind time.
    view = Utils.findRequiredView(source, R.id.tv_negative, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.tv_negative, "field 'cancel'", TextView.class);
    cancelView = view;
    // Taps arriving before the previous one has been handled are ignored, so one tap cannot
    // deliver the answer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.tv_positive, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.confirm = null;
    target.title = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
