/*
 * Wires PhoneLoginActivity to its inflated layout. The constructor finds each required view by id
 * and casts it into the activity's field. It gives the three clickable views a listener that
 * forwards to the activity's onClick. Those three views are also kept here, so unbind can detach
 * their listeners after it clears the activity's fields, and unbind may run only once.
 */
package com.duowan.makefriends.prelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnLogin so the listener can still be removed in unbind after that
   * field is set to null.
   */
  private View viewBtnLogin;

  private View viewLoginBySms;

  private View viewLoginFail;

  @UiThread
  public PhoneLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and its message names the
    // field.
    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", TextView.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    // The debouncing listener filters rapid repeated taps before it forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_sms, "field 'loginBySms' and method 'onClick'");
    target.loginBySms = Utils.castView(view, R.id.login_by_sms, "field 'loginBySms'", TextView.class);
    viewLoginBySms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fail, "field 'loginFail' and method 'onClick'");
    target.loginFail = Utils.castView(view, R.id.login_fail, "field 'loginFail'", TextView.class);
    viewLoginFail = view;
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
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mfTitle = null;
    target.loginPhone = null;
    target.inputPassword = null;
    target.btnLogin = null;
    target.loginBySms = null;
    target.loginFail = null;

    // The saved references are used here because the activity's matching fields were just set to
    // null.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLoginBySms.setOnClickListener(null);
    viewLoginBySms = null;
    viewLoginFail.setOnClickListener(null);
    viewLoginFail = null;

    this.target = null;
  }
}
