/*
 * Connects PKRankShareDialog's bound fields and click handlers to the views of its layout. The
 * constructor looks up four views into the dialog's fields and gives each of the six buttons a
 * debouncing listener that forwards to the dialog's onClick. unbind clears those fields and
 * listeners and can run only once.
 */
package com.duowan.makefriends.pkrank.share.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;

public class PKRankShareDialog_ViewBinding<T extends PKRankShareDialog> implements Unbinder {
  protected T target;

  /**
   * Button references are kept so that unbind can detach their listeners.
   */
  private View viewClose;

  private View viewShareWxFriend;

  private View viewShareWxZone;

  private View viewShareQqFriend;

  private View viewShareQqZone;

  private View viewShareWeibo;

  @UiThread
  public PKRankShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredView lookup throws IllegalStateException when the id is missing from the
    // layout; the quoted text names the field or method in that message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ViewGroup.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mShareFlagArea = Utils.findRequiredViewAsType(source, R.id.share_flag_area, "field 'mShareFlagArea'", FrameLayout.class);
    target.mShowOffArea = Utils.findRequiredViewAsType(source, R.id.share_showoff_area, "field 'mShowOffArea'", PercentLinearLayout.class);
    viewClose = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until it re-enables on the main thread, so a
    // double tap does not start two shares.
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewShareWxFriend = Utils.findRequiredView(source, R.id.share_wx_friend, "method 'onClick'");
    viewShareWxFriend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewShareWxZone = Utils.findRequiredView(source, R.id.share_wx_zone, "method 'onClick'");
    viewShareWxZone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewShareQqFriend = Utils.findRequiredView(source, R.id.share_qq_friend, "method 'onClick'");
    viewShareQqFriend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewShareQqZone = Utils.findRequiredView(source, R.id.share_qq_zone, "method 'onClick'");
    viewShareQqZone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewShareWeibo = Utils.findRequiredView(source, R.id.share_weibo, "method 'onClick'");
    viewShareWeibo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mContentView = null;
    target.mShareFlagArea = null;
    target.mShowOffArea = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewShareWxFriend.setOnClickListener(null);
    viewShareWxFriend = null;
    viewShareWxZone.setOnClickListener(null);
    viewShareWxZone = null;
    viewShareQqFriend.setOnClickListener(null);
    viewShareQqFriend = null;
    viewShareQqZone.setOnClickListener(null);
    viewShareQqZone = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;

    this.target = null;
  }
}
