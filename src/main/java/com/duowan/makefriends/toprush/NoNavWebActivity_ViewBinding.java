/*
 * Wires the back image of NoNavWebActivity: the constructor looks up the required view, casts it
 * into the activity's toprushBackView field and routes debounced clicks to onBackClick. unbind
 * clears that field, removes the click listener and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.duowan.makefriends.toprush;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class NoNavWebActivity_ViewBinding<T extends NoNavWebActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public NoNavWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toprush_back, "field 'toprushBackView' and method 'onBackClick'");
    target.toprushBackView = Utils.castView(view, R.id.toprush_back, "field 'toprushBackView'", ImageView.class);
    // Kept separately so unbind can still remove the listener after the target's field is set to
    // null.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toprushBackView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
