/*
 * Binds RedPacketShareDialog's four view fields and seven click targets from an inflated layout.
 * The constructor looks up each id as a required view, assigns the typed fields, and attaches
 * DebouncingOnClickListener instances. The five share ids route to shareClick with the clicked
 * view, and the two dismiss ids route to cancelClick. The clicked views are kept in private fields
 * only so that unbind can detach their listeners. unbind clears the dialog's fields, the listeners
 * and finally the target, so a second call throws IllegalStateException.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class RedPacketShareDialog_ViewBinding<T extends RedPacketShareDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect repeated calls.
   */
  protected T target;

  private View qzoneView;

  private View qqView;

  private View weiboView;

  private View wxFriendsView;

  private View wxZoneView;

  private View cancelDialogView;

  private View notContentView;

  @UiThread
  public RedPacketShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only names the field or method in the error raised when the id is
    // missing from the layout or has the wrong type.
    target.mShareCodeView = Utils.findRequiredViewAsType(source, R.id.ww_red_packet_share_code, "field 'mShareCodeView'", TextView.class);
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.ww_red_packet_share_view, "field 'mShareView'", RedPacketShareView.class);
    target.mShareWrapper = Utils.findRequiredView(source, R.id.ww_red_packet_share_wrapper, "field 'mShareWrapper'");
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.ww_red_packet_normal_share_info, "field 'mInfoView'", TextView.class);
    // All five share buttons share one handler; shareClick tells them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.ww_red_packet_share_invite_to_qzone, "method 'shareClick'");
    qzoneView = view;
    // Debouncing listeners filter rapid repeated taps before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_red_packet_share_invite_to_qq, "method 'shareClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_red_packet_share_invite_to_weibo, "method 'shareClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_red_packet_share_invite_to_wxfriends, "method 'shareClick'");
    wxFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_red_packet_share_invite_to_wxzone, "method 'shareClick'");
    wxZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    // The cancel button and the not-content area both dismiss the dialog through cancelClick.
    view = Utils.findRequiredView(source, R.id.ww_red_packet_share_cancel_dialog, "method 'cancelClick'");
    cancelDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_red_packet_share_not_content, "method 'cancelClick'");
    notContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; without it, the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareCodeView = null;
    target.mShareView = null;
    target.mShareWrapper = null;
    target.mInfoView = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the dialog.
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
    cancelDialogView.setOnClickListener(null);
    cancelDialogView = null;
    notContentView.setOnClickListener(null);
    notContentView = null;

    // Cleared last, so any later unbind hits the guard above.
    this.target = null;
  }
}
