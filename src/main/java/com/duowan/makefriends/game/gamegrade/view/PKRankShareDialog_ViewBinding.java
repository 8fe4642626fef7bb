/*
 * Binds PKRankShareDialog's four view fields from a source view and sends clicks on six buttons to
 * the dialog's onClick through debouncing listeners. unbind reverses this: it clears the fields
 * and the listeners, and a second call throws.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.game.R;

public class PKRankShareDialog_ViewBinding implements Unbinder {
  /**
   * The target is set to null in unbind, so a null value marks bindings already cleared.
   */
  private PKRankShareDialog target;

  /**
   * Each clickable view is kept only so that unbind can detach its listener.
   */
  private View closeView;

  private View shareQqFriendView;

  private View shareQqZoneView;

  private View shareWeiboView;

  private View shareWxFriendView;

  private View shareWxZoneView;

  @UiThread
  public PKRankShareDialog_ViewBinding(final PKRankShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing or has the wrong
    // type, naming the field in the message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ViewGroup.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mShareFlagArea = Utils.findRequiredViewAsType(source, R.id.share_flag_area, "field 'mShareFlagArea'", FrameLayout.class);
    target.mShowOffArea = Utils.findRequiredViewAsType(source, R.id.share_showoff_area, "field 'mShowOffArea'", PercentLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap starts at most one
    // share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    // Every share button gets the same kind of listener, and the dialog's onClick tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.share_wx_friend, "method 'onClick'");
    shareWxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_zone, "method 'onClick'");
    shareWxZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_friend, "method 'onClick'");
    shareQqFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_zone, "method 'onClick'");
    shareQqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo, "method 'onClick'");
    shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then nulled, so a second unbind throws
    // IllegalStateException instead of clearing twice.
    PKRankShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mContentView = null;
    target.mShareFlagArea = null;
    target.mShowOffArea = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    shareWxFriendView.setOnClickListener(null);
    shareWxFriendView = null;
    shareWxZoneView.setOnClickListener(null);
    shareWxZoneView = null;
    shareQqFriendView.setOnClickListener(null);
    shareQqFriendView = null;
    shareQqZoneView.setOnClickListener(null);
    shareQqZoneView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
  }
}
