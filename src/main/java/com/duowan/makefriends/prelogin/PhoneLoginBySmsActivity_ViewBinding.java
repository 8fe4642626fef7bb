/*
 * Wires PhoneLoginBySmsActivity to its inflated layout. The constructor finds each required view
 * by id and casts it into the activity's field. Four clickable views get a listener that forwards
 * to the activity's single onClick, which switches on the view id. The clickable views are also
 * kept here, so unbind can clear the activity's fields and then detach the listeners through these
 * references. unbind may run only once.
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

public class PhoneLoginBySmsActivity_ViewBinding<T extends PhoneLoginBySmsActivity> implements Unbinder {
  protected T target;

  private View viewGetIdentity;

  private View viewBtnLogin;

  private View viewLoginByPassword;

  /**
   * Holds the view whose activity field is forgotPassword; it is named after its login_fail id.
   */
  private View viewLoginFail;

  @UiThread
  public PhoneLoginBySmsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and its message names the
    // field.
    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", TextView.class);
    target.inputSms = Utils.findRequiredViewAsType(source, R.id.input_sms, "field 'inputSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_identity, "field 'getIdentity' and method 'onClick'");
    target.getIdentity = Utils.castView(view, R.id.get_identity, "field 'getIdentity'", TextView.class);
    viewGetIdentity = view;
    // The debouncing listener filters rapid repeated taps on the get-code view before it forwards
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_password, "field 'loginByPassword' and method 'onClick'");
    target.loginByPassword = Utils.castView(view, R.id.login_by_password, "field 'loginByPassword'", TextView.class);
    viewLoginByPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The error text names the forgotPassword field, even though the id is login_fail.
    view = Utils.findRequiredView(source, R.id.login_fail, "field 'forgotPassword' and method 'onClick'");
    target.forgotPassword = Utils.castView(view, R.id.login_fail, "field 'forgotPassword'", TextView.class);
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
    target.inputSms = null;
    target.getIdentity = null;
    target.btnLogin = null;
    target.loginByPassword = null;
    target.forgotPassword = null;

    // The saved references are used here because the activity's matching fields were just set to
    // null.
    viewGetIdentity.setOnClickListener(null);
    viewGetIdentity = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLoginByPassword.setOnClickListener(null);
    viewLoginByPassword = null;
    viewLoginFail.setOnClickListener(null);
    viewLoginFail = null;

    this.target = null;
  }
}
