/*
 * Binds the retry dialog's portrait and name views and sends taps on the refuse and agree buttons
 * to onOptClick. Only the two button views are kept in private fields, because unbind has to clear
 * their click listeners. The portrait and name are cleared through the target. unbind works once
 * and then throws.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class PKGameRetryDialog_ViewBinding<T extends PKGameRetryDialog> implements Unbinder {
  protected T target;

  private View refuseView;

  private View agreeView;

  @UiThread
  public PKGameRetryDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.pk_retry_portrait, "field 'mPortrait'", PersonCircleImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.pk_retry_name, "field 'mNameView'", TextView.class);
    View view;
    // The buttons have no field on the target, only a click handler, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.pk_retry_refuse, "method 'onOptClick'");
    refuseView = view;
    // Both listeners pass the tapped view so onOptClick can switch on its id. Debouncing drops
    // taps that come before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_retry_agree, "method 'onOptClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings are gone, so a repeated call fails here instead of hitting
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPortrait = null;
    target.mNameView = null;

    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;

    this.target = null;
  }
}
