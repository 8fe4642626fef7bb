/*
 * Connects the dialog to its layout. It looks up four required views into the dialog's fields and
 * wires seven buttons: five call shareClick and two call cancelClick. unbind undoes all of it and
 * can run only once.
 */
package com.duowan.makefriends.toprush.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TRShareInviteCodeDialog_ViewBinding<T extends TRShareInviteCodeDialog> implements Unbinder {
  protected T target;

  private View viewShareToQzone;

  private View viewShareToQq;

  private View viewShareToWeibo;

  private View viewShareToWxFriends;

  private View viewShareToWxZone;

  private View viewShareCancelDialog;

  private View viewNotContent;

  @UiThread
  public TRShareInviteCodeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.myInviteCodeView = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'myInviteCodeView'", TextView.class);
    target.myInviteTitle = Utils.findRequiredViewAsType(source, R.id.share_invite_title, "field 'myInviteTitle'", TextView.class);
    target.myInviteRules = Utils.findRequiredViewAsType(source, R.id.share_rules, "field 'myInviteRules'", LinearLayout.class);
    target.codeShareView = Utils.findRequiredViewAsType(source, R.id.top_rush_share_view, "field 'codeShareView'", TRInviteCodeShareView.class);
    // Reused for each button. Each view is also kept in its own field so unbind can detach its
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.share_invite_to_qzone, "method 'shareClick'");
    this.viewShareToQzone = view;
    // A debouncing listener drops a tap that arrives in quick succession after one it has already
    // accepted. This limits repeated taps from firing shareClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invite_to_qq, "method 'shareClick'");
    this.viewShareToQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invite_to_weibo, "method 'shareClick'");
    this.viewShareToWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invite_to_wxfriends, "method 'shareClick'");
    this.viewShareToWxFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invite_to_wxzone, "method 'shareClick'");
    this.viewShareToWxZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_cancel_dialog, "method 'cancelClick'");
    this.viewShareCancelDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_content, "method 'cancelClick'");
    this.viewNotContent = view;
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
    // A second call to unbind throws, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myInviteCodeView = null;
    target.myInviteTitle = null;
    target.myInviteRules = null;
    target.codeShareView = null;

    // Removing the listeners stops the views from keeping a reference to the dialog after
    // unbinding.
    viewShareToQzone.setOnClickListener(null);
    viewShareToQzone = null;
    viewShareToQq.setOnClickListener(null);
    viewShareToQq = null;
    viewShareToWeibo.setOnClickListener(null);
    viewShareToWeibo = null;
    viewShareToWxFriends.setOnClickListener(null);
    viewShareToWxFriends = null;
    viewShareToWxZone.setOnClickListener(null);
    viewShareToWxZone = null;
    viewShareCancelDialog.setOnClickListener(null);
    viewShareCancelDialog = null;
    viewNotContent.setOnClickListener(null);
    viewNotContent = null;

    this.target = null;
  }
}
