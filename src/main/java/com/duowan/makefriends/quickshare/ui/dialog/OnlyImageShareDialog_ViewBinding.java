/*
 * Connects an OnlyImageShareDialog to its inflated view for ButterKnife. The constructor finds the
 * image view and stores it in mShareIv. It then wires five share buttons to onShareBtnClick and
 * the cancel button to onCancelBtnClick. Each button is kept in a private field so that unbind can
 * reach it. unbind runs once per instance: it clears mShareIv, removes each click listener and
 * drops the stored buttons.
 */
package com.duowan.makefriends.quickshare.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.quickshare.R;

public class OnlyImageShareDialog_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which nulls it and treats null as already unbound.
   */
  private OnlyImageShareDialog target;

  @UiThread
  public OnlyImageShareDialog_ViewBinding(OnlyImageShareDialog target, View source) {
    this.target = target;

    // Fails if share_iv is missing from the layout or is not an ImageView. The quoted text names
    // the field in that error.
    target.mShareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'mShareIv'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qq_zone_btn, "method 'onShareBtnClick'");
    qqZoneBtn = view;
    // Debounced, so only the first click of a rapid burst reaches onShareBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_zone_btn, "method 'onShareBtnClick'");
    wxZoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_friend_btn, "method 'onShareBtnClick'");
    qqFriendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_friend_btn, "method 'onShareBtnClick'");
    wxFriendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick(v);
      }
    });
    // Only this dialog binds weibo_btn. Its code 3 comes from onShareBtnClick.
    view = Utils.findRequiredView(source, R.id.weibo_btn, "method 'onShareBtnClick'");
    weiboBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick(v);
      }
    });
    // The cancel button goes to a separate handler that takes no view.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelBtnClick'");
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyImageShareDialog target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareIv = null;

    // Clearing the listeners cuts the path from each button back to the dialog.
    qqZoneBtn.setOnClickListener(null);
    qqZoneBtn = null;
    wxZoneBtn.setOnClickListener(null);
    wxZoneBtn = null;
    qqFriendBtn.setOnClickListener(null);
    qqFriendBtn = null;
    wxFriendBtn.setOnClickListener(null);
    wxFriendBtn = null;
    weiboBtn.setOnClickListener(null);
    weiboBtn = null;
    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
  }

  /**
   * These button fields are read only by unbind.
   */
  private View qqZoneBtn;

  private View wxZoneBtn;

  private View qqFriendBtn;

  private View wxFriendBtn;

  private View weiboBtn;

  private View cancelBtn;
}
