/*
 * Connects PersonAccountActivity's annotated fields and click methods to the views in a source
 * layout, and undoes this in unbind. The two clickable rows are also kept in fields so that unbind
 * can remove their listeners. The other three views are only assigned to the activity.
 */
package com.yy.mobile.main.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PersonAccountActivity_ViewBinding<T extends PersonAccountActivity> implements Unbinder {
  protected T target;

  private View navBindPhoneView;

  private View navAccountEvaluateView;

  @UiThread
  public PersonAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout, so a missing view
    // shows up at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.person_account_phone, "field 'mPersonAccountPhone' and method 'navBindPhoneNumberWeb'");
    target.mPersonAccountPhone = Utils.castView(view, R.id.person_account_phone, "field 'mPersonAccountPhone'", RelativeLayout.class);
    navBindPhoneView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap normally
    // calls navBindPhoneNumberWeb once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navBindPhoneNumberWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_account_evaluate, "field 'mPersonAccountEvaluate' and method 'navAccountEvaluate'");
    target.mPersonAccountEvaluate = Utils.castView(view, R.id.person_account_evaluate, "field 'mPersonAccountEvaluate'", RelativeLayout.class);
    navAccountEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navAccountEvaluate();
      }
    });
    target.mPhoneBindState = Utils.findRequiredViewAsType(source, R.id.person_account_phone_bind_state, "field 'mPhoneBindState'", TextView.class);
    target.mPhoneRedPoint = Utils.findRequiredViewAsType(source, R.id.person_account_phone_red_point, "field 'mPhoneRedPoint'", ImageView.class);
    target.mAccountValueRedPoint = Utils.findRequiredViewAsType(source, R.id.person_account_evaluate_red_point, "field 'mAccountValueRedPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPersonAccountPhone = null;
    target.mPersonAccountEvaluate = null;
    target.mPhoneBindState = null;
    target.mPhoneRedPoint = null;
    target.mAccountValueRedPoint = null;

    // Removing the listeners stops the row views from keeping the activity reachable after
    // unbinding.
    navBindPhoneView.setOnClickListener(null);
    navBindPhoneView = null;

    navAccountEvaluateView.setOnClickListener(null);
    navAccountEvaluateView = null;

    this.target = null;
  }
}
