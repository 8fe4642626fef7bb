/*
 * Binds signIcon and ivSignRedDot on a SignHomeEntrance and sends taps on the icon to its onClick
 * through a debouncing listener. unbind clears both fields and the listener, and throws if called
 * a second time.
 */
package com.duowan.makefriends.act.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class SignHomeEntrance_ViewBinding<T extends SignHomeEntrance> implements Unbinder {
  protected T target;

  /**
   * The clicked view is held separately so unbind can still remove its listener after
   * target.signIcon is nulled.
   */
  private View signIconClickView;

  @UiThread
  public SignHomeEntrance_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both the field and the click target. castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.sign_icon, "field 'signIcon' and method 'onClick'");
    target.signIcon = Utils.castView(view, R.id.sign_icon, "field 'signIcon'", ImageView.class);
    signIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // A required lookup: a layout without this id throws when the binding is constructed.
    target.ivSignRedDot = Utils.findRequiredViewAsType(source, R.id.iv_sign_red_dot, "field 'ivSignRedDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind. This target reference is cleared last, after the fields
    // and listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.signIcon = null;
    target.ivSignRedDot = null;

    signIconClickView.setOnClickListener(null);
    signIconClickView = null;
    this.target = null;
  }
}
