/*
 * Binds the three login image views of a LoginActivity to its fields, sends their clicks to the
 * activity's single onClick, and undoes all of it in unbind. The constructor looks up each view by
 * id inside source. It stores the view both on the target and in a private field, so unbind can
 * later detach its listener. Clicks go through ButterKnife's DebouncingOnClickListener, so a rapid
 * second tap can be dropped before it reaches onClick.
 */
package com.duowan.makefriends.prelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewLoginWechat;

  private View viewLoginQq;

  private View viewLoginWb;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws with this description if the id is absent from source, so a layout
    // without the button fails at bind time instead of leaving a null field.
    View view = Utils.findRequiredView(source, R.id.login_wechat, "field \'loginWechat\' and method \'onClick\'");
    target.loginWechat = Utils.castView(view, R.id.login_wechat, "field \'loginWechat\'", ImageView.class);
    viewLoginWechat = view;
    viewLoginWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same onClick with the tapped view, so the activity must tell
        // them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field \'loginQq\' and method \'onClick\'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field \'loginQq\'", ImageView.class);
    viewLoginQq = view;
    viewLoginQq.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wb, "field \'loginWb\' and method \'onClick\'");
    target.loginWb = Utils.castView(view, R.id.login_wb, "field \'loginWb\'", ImageView.class);
    viewLoginWb = view;
    viewLoginWb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so a second unbind throws; callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginWechat = null;
    target.loginQq = null;
    target.loginWb = null;

    // Listeners are detached before the references are dropped, so views that outlive this binding
    // stop holding the anonymous listeners that capture target.
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWb.setOnClickListener(null);
    viewLoginWb = null;

    this.target = null;
  }
}
