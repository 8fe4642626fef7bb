/*
 * ButterKnife binding for YYLoginActivity. The constructor looks up the two input fields and the
 * seven clickable views in source, stores each clickable view, and routes its clicks to the
 * matching activity handler. Lookups go through findRequiredView and findRequiredViewAsType, which
 * fail if a view is absent or has the wrong type. Clicks pass through DebouncingOnClickListener,
 * which drops rapid repeat taps. unbind reverses the constructor and may run only once.
 */
package com.duowan.makefriends.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.login.R;

public class YYLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null afterwards, which is how a second unbind is detected.
   */
  private YYLoginActivity target;

  /**
   * Each view field keeps its clicked view so unbind can detach the listener without looking the
   * view up again.
   */
  private View viewBtnLogin;

  private View viewIvClose;

  private View viewCannotLogin;

  private View viewTextForgot;

  private View viewLoginQq;

  private View viewLoginWechat;

  private View viewLoginWb;

  @UiThread
  public YYLoginActivity_ViewBinding(final YYLoginActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup, and each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.passportinput, "field 'userNameView'", EditText.class);
    target.pwdNameView = Utils.findRequiredViewAsType(source, R.id.passwordinput, "field 'pwdNameView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'doLogin'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'leaveLogin'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leaveLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cannot_login, "method 'showCannotLogin'");
    viewCannotLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCannotLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forgot, "method 'showForgotPwd'");
    viewTextForgot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // showForgotPwd takes no View, so the clicked view is not passed on.
        target.showForgotPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'doLoginQQ'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLoginQQ(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'doLoginWechat'");
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLoginWechat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wb, "method 'doLoginWeibo'");
    viewLoginWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLoginWeibo(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YYLoginActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameView = null;
    target.pwdNameView = null;

    // Removing the listeners drops the inner classes' references to target, so the views no longer
    // keep the activity reachable.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewCannotLogin.setOnClickListener(null);
    viewCannotLogin = null;
    viewTextForgot.setOnClickListener(null);
    viewTextForgot = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewLoginWb.setOnClickListener(null);
    viewLoginWb = null;
  }
}
