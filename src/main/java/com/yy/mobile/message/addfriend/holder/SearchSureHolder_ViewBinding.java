/*
 * Binds a SearchSureHolder's views from a source view and clears them again. The constructor looks
 * up the required views by id and stores them in the holder's fields. unbind nulls those fields
 * and the stored target, so it may run only once per binding.
 */
package com.yy.mobile.message.addfriend.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class SearchSureHolder_ViewBinding<T extends SearchSureHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchSureHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's required-view lookup fails at bind time if the id is missing, so a layout
    // without sure_text breaks here rather than later.
    target.sureText = Utils.findRequiredViewAsType(source, R.id.sure_text, "field 'sureText'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // The target was nulled by an earlier unbind, so a second call ends here instead of silently
      // doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.sureText = null;
    target.divider = null;

    this.target = null;
  }
}
