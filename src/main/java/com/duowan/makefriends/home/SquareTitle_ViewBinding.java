/*
 * Binds SquareTitle's annotated fields and its add-friend click for ButterKnife. The constructor
 * looks up each required view in source, assigns it to the target and wires the add-friend view to
 * onIvAddFriendClicked; unbind clears those fields and the listener, and may run only once.
 */
package com.duowan.makefriends.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class SquareTitle_ViewBinding<T extends SquareTitle> implements Unbinder {
  protected T target;

  /**
   * Holds the add-friend view so that unbind can remove its click listener.
   */
  private View view2131497049;

  @UiThread
  public SquareTitle_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.iv_add_friend, "field 'ivAddFriend' and method 'onIvAddFriendClicked'");
    target.ivAddFriend = Utils.castView(view, R.id.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
    view2131497049 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvAddFriendClicked();
      }
    });
    target.headerRedDot = Utils.findRequiredView(source, R.id.header_red_dot, "field 'headerRedDot'");
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", PersonCircleImageView.class);
    target.mTitleCommonView = Utils.findRequiredView(source, R.id.title_common, "field 'mTitleCommonView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAddFriend = null;
    target.headerRedDot = null;
    target.ivHeader = null;
    target.mTitleCommonView = null;

    view2131497049.setOnClickListener(null);
    view2131497049 = null;

    this.target = null;
  }
}
