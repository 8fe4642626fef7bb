/*
 * Connects the activity's annotated view fields and click handlers to the inflated layout. The
 * constructor looks up each view by id, assigns the field, and installs debouncing click listeners
 * that forward to doLoginOrRegister, sendSms and doFeedback. The clickable views are kept in
 * private fields so that unbind can detach their listeners, and unbind nulls every field it set
 * and may run only once.
 */
package com.duowan.makefriends.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.login.R;
import com.duowan.makefriends.login.ui.view.MFEditText;

public class PhoneRegisterAndLoginActivity_ViewBinding implements Unbinder {

    private PhoneRegisterAndLoginActivity target;

    @UiThread
    public PhoneRegisterAndLoginActivity_ViewBinding(final PhoneRegisterAndLoginActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another type, so the layout and the fields must agree.
        target.title = Utils.findRequiredViewAsType(source, R.id.phone_login_title, "field 'title'", MFTitle.class);
        target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", MFEditText.class);
        target.smsInput = Utils.findRequiredViewAsType(source, R.id.sms_input, "field 'smsInput'", MFEditText.class);
        View view;
        // One view backs both the loginBtn field and the doLoginOrRegister click method.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'doLoginOrRegister'");
        target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        // Butter Knife's debouncing listener ignores a repeat click that arrives before the first
        // one has been handled, so a double tap does not fire two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doLoginOrRegister(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_login_sms, "field 'sendSmsBtn' and method 'sendSms'");
        target.sendSmsBtn = Utils.castView(view, R.id.send_login_sms, "field 'sendSmsBtn'", TextView.class);
        sendSmsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.sendSms(clickedView);
            }
        });
        // The feedback view has no field; it is looked up only to attach its click.
        view = Utils.findRequiredView(source, R.id.login_feedback, "method 'doFeedback'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doFeedback(clickedView);
            }
        });
    }

    private View loginBtnView;

    private View sendSmsBtnView;

    private View feedbackView;

    @CallSuper
    @Override
    public void unbind() {
        PhoneRegisterAndLoginActivity target1 = this.target;
        // A second unbind throws, because the first one clears target.
        if (target1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target1.title = null;
        target1.phoneInput = null;
        target1.smsInput = null;
        target1.loginBtn = null;
        target1.sendSmsBtn = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // click callbacks.
        this.loginBtnView.setOnClickListener(null);
        this.loginBtnView = null;
        this.sendSmsBtnView.setOnClickListener(null);
        this.sendSmsBtnView = null;
        this.feedbackView.setOnClickListener(null);
        this.feedbackView = null;
    }
}
