/*
 * Binds the account screen's title, phone binding state text and red dot image into
 * PersonAccountFragment. It also routes clicks on the phone row and the cancel row to
 * navBindPhoneNumberWeb and navPhoneNumberCancelWeb through debouncing listeners. The fragment has
 * no fields for those two rows, so this object keeps them and unbind can detach their listeners
 * after clearing the fragment's fields. A second unbind throws.
 */
package com.duowan.makefriends.settings.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.settings.R;

public final class PersonAccountFragment_ViewBinding implements Unbinder {
  private PersonAccountFragment target;

  private View bindPhoneView;

  private View cancelAccountView;

  @UiThread
  public PersonAccountFragment_ViewBinding(final PersonAccountFragment target, View source) {
    this.target = target;

    View view;
    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    target.mPhoneBindState = Utils.findRequiredViewAsType(source, R.id.person_account_phone_bind_state, "field 'mPhoneBindState'", TextView.class);
    target.mPhoneRedPoint = Utils.findRequiredViewAsType(source, R.id.person_account_phone_red_point, "field 'mPhoneRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.person_account_phone, "method 'navBindPhoneNumberWeb'");
    bindPhoneView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps opens the bind phone
    // page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navBindPhoneNumberWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_account_cancel, "method 'navPhoneNumberCancelWeb'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navPhoneNumberCancelWeb();
      }
    });
  }

  @Override
  public void unbind() {
    PersonAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mfTitle = null;
    target.mPhoneBindState = null;
    target.mPhoneRedPoint = null;

    // Detaching the listeners removes their reference to the fragment, so these views no longer
    // keep that fragment reachable once it is unbound.
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
