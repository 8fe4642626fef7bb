/*
 * Connects the dialog's layout views and click handlers to its fields. The constructor looks up
 * each required view by id, casts it and assigns it to the target. It sends clicks on the cancel
 * and minimise buttons through debouncing listeners to the dialog's onClick. unbind reverses all
 * of this once, and a second call throws.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class PKMsgMicLinkDialog_ViewBinding<T extends PKMsgMicLinkDialog> implements Unbinder {
  protected T target;

  private View viewBtnCancelLinkMic;

  private View viewToSmallBtn;

  @UiThread
  public PKMsgMicLinkDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is absent or of another type, naming the field in the message.
    target.linkMicPortrait = Utils.findRequiredViewAsType(source, R.id.link_mic_portrait, "field 'linkMicPortrait'", PersonCircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvLinkTime = Utils.findRequiredViewAsType(source, R.id.tv_link_time, "field 'tvLinkTime'", TextView.class);
    // The cancel button is both a field and a click target, so it is found once, then cast and
    // stored. The view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel_link_mic, "field 'btnCancelLinkMic' and method 'onClick'");
    target.btnCancelLinkMic = Utils.castView(view, R.id.btn_cancel_link_mic, "field 'btnCancelLinkMic'", TextView.class);
    viewBtnCancelLinkMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The minimise button has no field and is held only so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.to_small_btn, "method 'onClick'");
    viewToSmallBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linkMicPortrait = null;
    target.tvNick = null;
    target.tvLinkTime = null;
    target.btnCancelLinkMic = null;

    viewBtnCancelLinkMic.setOnClickListener(null);
    viewBtnCancelLinkMic = null;
    viewToSmallBtn.setOnClickListener(null);
    viewToSmallBtn = null;

    // Clearing target makes any later unbind hit the guard and throw.
    this.target = null;
  }
}
