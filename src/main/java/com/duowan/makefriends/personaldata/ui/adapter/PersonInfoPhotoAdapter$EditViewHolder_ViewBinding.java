/*
 * Looks up the two text views of an EditViewHolder in its item view and stores them in the
 * holder's fields, then clears those fields again on unbind. The constructor is marked to run on
 * the UI thread. The target field also records whether the binding is live, so unbind works only
 * once.
 */
package com.duowan.makefriends.personaldata.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.personaldata.R;

public class PersonInfoPhotoAdapter$EditViewHolder_ViewBinding implements Unbinder {
  private PersonInfoPhotoAdapter.EditViewHolder target;

  @UiThread
  public PersonInfoPhotoAdapter$EditViewHolder_ViewBinding(PersonInfoPhotoAdapter.EditViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the item
    // view or the view there is not a TextView.
    target.mUpperTv = Utils.findRequiredViewAsType(source, R.id.upper_tv, "field 'mUpperTv'", TextView.class);
    target.mBelowTv = Utils.findRequiredViewAsType(source, R.id.below_tv, "field 'mBelowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoPhotoAdapter.EditViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpperTv = null;
    target.mBelowTv = null;
  }
}
