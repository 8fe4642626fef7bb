/*
 * ButterKnife binding for GroupCreateFinishActivity. The constructor looks up six required views
 * by id, casts each to its field type and assigns it to the activity. It also attaches a debounced
 * listener to the done view that calls done. unbind nulls those fields, detaches the listener and
 * drops the target. A missing view or wrong type throws during binding, with the field name from
 * the description string, so a layout change surfaces when the screen opens.
 */
package com.duowan.makefriends.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class GroupCreateFinishActivity_ViewBinding<T extends GroupCreateFinishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the done listener.
   */
  private View doneView;

  @UiThread
  public GroupCreateFinishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.groupPortait = Utils.findRequiredViewAsType(source, R.id.group_portrait, "field 'groupPortait'", PersonCircleImageView.class);
    target.blurProtrait = Utils.findRequiredViewAsType(source, R.id.blur_protrait, "field 'blurProtrait'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupMemberNum = Utils.findRequiredViewAsType(source, R.id.group_member_num, "field 'groupMemberNum'", TextView.class);
    target.inviteFriend = Utils.findRequiredViewAsType(source, R.id.group_invite_third_payty, "field 'inviteFriend'", TextView.class);
    View view;
    // The done view has no matching field, only the click method, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.done, "method 'done'");
    doneView = view;
    // The debouncing listener drops rapid repeat clicks, so done and its navigation start once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.groupPortait = null;
    target.blurProtrait = null;
    target.groupName = null;
    target.groupMemberNum = null;
    target.inviteFriend = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the finished activity.
    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
