/*
 * Finds the portrait, person_name and invite views of GroupImInviteFriendHolder by id and assigns
 * them to its fields, and nulls them on unbind. A missing id or wrong view type throws, naming the
 * field.
 */
package com.duowan.makefriends.tribe.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class GroupImInviteFriendHolder_ViewBinding<T extends GroupImInviteFriendHolder> implements Unbinder {
  /**
   * Held so unbind can clear the same holder; null after the first unbind.
   */
  protected T target;

  @UiThread
  public GroupImInviteFriendHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PersonCircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'name'", TextView.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.portrait = null;
    target.name = null;
    target.invite = null;

    // Clearing the reference is what makes the guard above fire on a repeat call.
    this.target = null;
  }
}
