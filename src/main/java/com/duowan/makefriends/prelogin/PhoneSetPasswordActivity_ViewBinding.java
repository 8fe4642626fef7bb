/*
 * Binds PhoneSetPasswordActivity's six views into its fields. Clicks on the resend and register
 * views go to target.onClick through debounced listeners. unbind reverses this by nulling all six
 * fields and removing both listeners.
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

public class PhoneSetPasswordActivity_ViewBinding<T extends PhoneSetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View getIdentityView;

  private View btnRegisterView;

  @UiThread
  public PhoneSetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is missing, and the quoted text names the
    // field in the error.
    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", EditText.class);
    // get_identity is both a field and a click target, so it is found once as a View, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.get_identity, "field 'getIdentity' and method 'onClick'");
    target.getIdentity = Utils.castView(view, R.id.get_identity, "field 'getIdentity'", TextView.class);
    getIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not submit twice.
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
    // this.target is nulled at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mfTitle = null;
    target.registerPhone = null;
    target.password = null;
    target.identity = null;
    target.getIdentity = null;
    target.btnRegister = null;

    getIdentityView.setOnClickListener(null);
    getIdentityView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
