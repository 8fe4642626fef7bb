/*
 * Connects the six buttons of the result share dialog to its click methods, each through a
 * debouncing listener: the dismiss view calls onClick and the five share views call shareClick. No
 * dialog fields are assigned; each view is held in a private field only so that unbind can remove
 * its listener.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class RedPacketResultShareDialog_ViewBinding<T extends RedPacketResultShareDialog> implements Unbinder {
  protected T target;

  private View dismissView;

  private View qzoneView;

  private View qqView;

  private View weiboView;

  private View wxFriendsView;

  private View wxZoneView;

  @UiThread
  public RedPacketResultShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names only the method because this view is needed just for its click; a layout
    // missing the id fails here.
    view = Utils.findRequiredView(source, R.id.ww_red_packet_result_dismiss, "method 'onClick'");
    dismissView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All five share views go to the same shareClick, which tells them apart by view id, so these
    // ids must match the cases in its switch.
    view = Utils.findRequiredView(source, R.id.ww_red_packet_result_qzone, "method 'shareClick'");
    qzoneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_red_packet_result_qq, "method 'shareClick'");
    qqView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_red_packet_result_weibo, "method 'shareClick'");
    weiboView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_red_packet_result_wxfriends, "method 'shareClick'");
    wxFriendsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sww_red_packet_result_wxzone, "method 'shareClick'");
    wxZoneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only listeners are cleared, because this binding assigns no dialog fields; removing them
    // drops each view's reference to the dialog.
    dismissView.setOnClickListener(null);
    dismissView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    wxFriendsView.setOnClickListener(null);
    wxFriendsView = null;
    wxZoneView.setOnClickListener(null);
    wxZoneView = null;

    this.target = null;
  }
}
