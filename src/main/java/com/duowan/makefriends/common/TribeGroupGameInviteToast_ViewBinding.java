/*
 * Connects the toast's four view fields to views in its inflated layout and sends debounced clicks
 * on the join view to onEnterClick; unbind clears those fields and the listener. A lookup throws
 * if a required view is missing or has the wrong type.
 */
package com.duowan.makefriends.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeGroupGameInviteToast_ViewBinding<T extends TribeGroupGameInviteToast> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the join view.
   */
  private View view2131496343;

  @UiThread
  public TribeGroupGameInviteToast_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMsgView'", TextView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTipView'", TextView.class);
    target.mPortraitView = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortraitView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.join, "field 'mJoinView' and method 'onEnterClick'");
    target.mJoinView = Utils.castView(view, R.id.join, "field 'mJoinView'", TextView.class);
    view2131496343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsgView = null;
    target.mTipView = null;
    target.mPortraitView = null;
    target.mJoinView = null;

    view2131496343.setOnClickListener(null);
    view2131496343 = null;

    this.target = null;
  }
}
