/*
 * Fills the three view fields of PersonEditQuitDialog from a view tree and clears them again. The
 * constructor looks up each view by id and type, and findRequiredViewAsType throws if a view is
 * missing. unbind nulls the fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.personaldata.R;

public class PersonEditQuitDialog_ViewBinding implements Unbinder {
  private PersonEditQuitDialog target;

  @UiThread
  public PersonEditQuitDialog_ViewBinding(PersonEditQuitDialog target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'confirm'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonEditQuitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.cancel = null;
    target.confirm = null;
    target.title = null;
  }
}
