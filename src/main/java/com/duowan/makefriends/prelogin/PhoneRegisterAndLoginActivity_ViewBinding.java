/*
 * Binds PhoneRegisterAndLoginActivity's views to its fields and click handler, and later detaches
 * them. The constructor finds the phone field and five clickable views in source. It stores the
 * continue button in btnContinue and routes every click to target.onClick through debounced
 * listeners. unbind nulls those fields and removes every listener.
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

public class PhoneRegisterAndLoginActivity_ViewBinding<T extends PhoneRegisterAndLoginActivity> implements Unbinder {
  protected T target;

  /**
   * The five view fields are kept only so unbind can remove their listeners; just btnContinue is
   * also set on the activity.
   */
  private View btnContinueView;

  private View loginWechatView;

  private View loginQqView;

  private View loginWbView;

  private View loginYyView;

  @UiThread
  public PhoneRegisterAndLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is missing from the layout, and this text
    // names the field in that error.
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", TextView.class);
    btnContinueView = view;
    // The debouncing listener drops a click that comes right after another, so a rapid second tap
    // does not call onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onClick'");
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wb, "method 'onClick'");
    loginWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yy, "method 'onClick'");
    loginYyView = view;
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
    // The target is cleared at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneInput = null;
    target.btnContinue = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWbView.setOnClickListener(null);
    loginWbView = null;
    loginYyView.setOnClickListener(null);
    loginYyView = null;

    this.target = null;
  }
}
