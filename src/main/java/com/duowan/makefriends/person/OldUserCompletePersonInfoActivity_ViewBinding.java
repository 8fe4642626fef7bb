/*
 * Generated view binding for OldUserCompletePersonInfoActivity. The constructor looks up each view
 * by id and stores it in the activity's annotated field. It also forwards clicks on the portrait,
 * birthday and submit views to the activity's onClick. unbind clears those fields and listeners,
 * and a second call throws.
 */
package com.duowan.makefriends.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class OldUserCompletePersonInfoActivity_ViewBinding<T extends OldUserCompletePersonInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Views that have click listeners are kept here so unbind can detach them.
   */
  private View portraitView;

  private View birthView;

  private View submitView;

  @UiThread
  public OldUserCompletePersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout; the text names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.portrait, "field 'mPortraitImageView' and method 'onClick'");
    target.mPortraitImageView = Utils.castView(view, R.id.portrait, "field 'mPortraitImageView'", PersonCircleImageView.class);
    portraitView = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after another, then
    // hands the view to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNickNameText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mNickNameText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_person_birth, "field 'mBirthText' and method 'onClick'");
    target.mBirthText = Utils.castView(view, R.id.edit_person_birth, "field 'mBirthText'", TextView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRadioGroupSex = Utils.findRequiredViewAsType(source, R.id.radiogroup_sex, "field 'mRadioGroupSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.submit_info, "field 'mSubmitView' and method 'onClick'");
    target.mSubmitView = Utils.castView(view, R.id.submit_info, "field 'mSubmitView'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is nulled at the end of unbind, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPortraitImageView = null;
    target.mNickNameText = null;
    target.mBirthText = null;
    target.mRadioGroupSex = null;
    target.mSubmitView = null;

    // Detaching the listeners lets the views stop holding the activity through the anonymous
    // listeners.
    portraitView.setOnClickListener(null);
    portraitView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
