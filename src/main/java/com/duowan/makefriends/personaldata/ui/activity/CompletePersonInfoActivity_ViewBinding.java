/*
 * Binds CompletePersonInfoActivity's seven view fields from the source view and sends clicks on
 * the portrait, birth text and submit button to clickPortrait, editBirth and submit. Each lookup
 * uses ButterKnife's required-view helpers, which throw when the id is missing or the view has the
 * wrong type. Clicks go through DebouncingOnClickListener, which drops repeat clicks that arrive
 * in quick succession. unbind clears every field and detaches the three listeners; a second call
 * throws.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.personaldata.R;

public class CompletePersonInfoActivity_ViewBinding implements Unbinder {
  private CompletePersonInfoActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View viewPortrait;

  private View viewEditBirth;

  private View viewSubmit;

  @UiThread
  public CompletePersonInfoActivity_ViewBinding(final CompletePersonInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.portrait, "field 'portrait' and method 'clickPortrait'");
    target.portrait = Utils.castView(view, R.id.portrait, "field 'portrait'", PersonCircleImageView.class);
    viewPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.clickPortrait(v);
      }
    });
    target.uploadTip = Utils.findRequiredViewAsType(source, R.id.text_upload_photo_tips, "field 'uploadTip'", TextView.class);
    target.nickNameET = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nickNameET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_person_birth, "field 'birthTv' and method 'editBirth'");
    target.birthTv = Utils.castView(view, R.id.edit_person_birth, "field 'birthTv'", TextView.class);
    viewEditBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.editBirth(v);
      }
    });
    target.maleRadio = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'maleRadio'", RadioButton.class);
    target.sexRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_sex, "field 'sexRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.submit_info, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.submit_info, "field 'submitBtn'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.submit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletePersonInfoActivity target = this.target;
    // Clearing target first makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.uploadTip = null;
    target.nickNameET = null;
    target.birthTv = null;
    target.maleRadio = null;
    target.sexRadioGroup = null;
    target.submitBtn = null;

    // Detaching the listeners stops the views from keeping the unbound activity reachable through
    // the click handlers.
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewEditBirth.setOnClickListener(null);
    viewEditBirth = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
