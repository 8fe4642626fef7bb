/*
 * Binds GuideLoginActivity's three views from a source view and routes seven buttons' clicks to
 * its handler methods through debouncing listeners. Construction fails if any listed id is absent
 * from the source view. Each button is kept in a field so that unbind, which may run only once,
 * can detach its listener.
 */
package com.duowan.makefriends.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.login.R;

public class GuideLoginActivity_ViewBinding implements Unbinder {
  private GuideLoginActivity target;

  /**
   * Button references held only so unbind can remove their click listeners.
   */
  private View yyButton;
  private View byPhoneButton;
  private View qqButton;
  private View weiboButton;
  private View wechatButton;
  private View userProtocolButton;
  private View privateProtocolButton;

  @UiThread
  public GuideLoginActivity_ViewBinding(GuideLoginActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.initBg = Utils.findRequiredViewAsType(source, R.id.init_bg, "field 'initBg'", ImageView.class);
    target.bgColor = Utils.findRequiredViewAsType(source, R.id.guide_bg_color, "field 'bgColor'", ImageView.class);
    target.videoHolder = Utils.findRequiredViewAsType(source, R.id.video_holder, "field 'videoHolder'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_yy, "method 'doLoginYY'");
    yyButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.doLoginYY(v);
      }
    });
    // The phone button maps to the handler named onClick.
    view = Utils.findRequiredView(source, R.id.login_by_phone, "method 'onClick'");
    byPhoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'doLoginQQ'");
    qqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.doLoginQQ(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wb, "method 'doLoginWeibo'");
    weiboButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.doLoginWeibo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'doLoginWechat'");
    wechatButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.doLoginWechat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_protocol, "method 'toUserProtocol'");
    userProtocolButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.toUserProtocol(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_private_protocol, "method 'toPrivateProtocol'");
    privateProtocolButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.toPrivateProtocol(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideLoginActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so they no longer reference the views.
    target.initBg = null;
    target.bgColor = null;
    target.videoHolder = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the activity through the captured target.
    yyButton.setOnClickListener(null);
    yyButton = null;
    byPhoneButton.setOnClickListener(null);
    byPhoneButton = null;
    qqButton.setOnClickListener(null);
    qqButton = null;
    weiboButton.setOnClickListener(null);
    weiboButton = null;
    wechatButton.setOnClickListener(null);
    wechatButton = null;
    userProtocolButton.setOnClickListener(null);
    userProtocolButton = null;
    privateProtocolButton.setOnClickListener(null);
    privateProtocolButton = null;
  }
}
