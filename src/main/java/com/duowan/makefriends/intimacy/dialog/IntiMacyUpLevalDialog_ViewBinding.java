/*
 * Binds the dialog's six view fields to views found by id in the inflated layout and nulls them
 * again in unbind; ButterKnife.bind in the dialog's onCreateView reaches this class.
 */
package com.duowan.makefriends.intimacy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class IntiMacyUpLevalDialog_ViewBinding<T extends IntiMacyUpLevalDialog> implements Unbinder {
  protected T target;

  @UiThread
  public IntiMacyUpLevalDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, naming the field in the message; the
    // AsType form also checks the view's class.
    target.mMyHead = Utils.findRequiredViewAsType(source, R.id.my_head, "field 'mMyHead'", PersonCircleImageView.class);
    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friend_head, "field 'mFriendHead'", PersonCircleImageView.class);
    // mLevelIcon is a plain View, so no type check is needed.
    target.mLevelIcon = Utils.findRequiredView(source, R.id.level, "field 'mLevelIcon'");
    target.mPrivilegeIcon = Utils.findRequiredViewAsType(source, R.id.privilege_icon, "field 'mPrivilegeIcon'", ImageView.class);
    target.mPrivilegeText = Utils.findRequiredViewAsType(source, R.id.privilege_text, "field 'mPrivilegeText'", TextView.class);
    target.mUnLockTip = Utils.findRequiredViewAsType(source, R.id.unlock_tip, "field 'mUnLockTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyHead = null;
    target.mFriendHead = null;
    target.mLevelIcon = null;
    target.mPrivilegeIcon = null;
    target.mPrivilegeText = null;
    target.mUnLockTip = null;

    this.target = null;
  }
}
