/*
 * ButterKnife binding for the activity: the constructor finds the title and add-group views inside
 * the source view and assigns them to the activity's fields. unbind clears both fields and the
 * target reference.
 */
package com.yy.mobile.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class AddGroupActivity_ViewBinding<T extends AddGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.add_group_title, "field 'mTitleView'", MFTitle.class);
    target.mAddGroupView = Utils.findRequiredViewAsType(source, R.id.add_group_view, "field 'mAddGroupView'", AddGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mAddGroupView = null;

    this.target = null;
  }
}
