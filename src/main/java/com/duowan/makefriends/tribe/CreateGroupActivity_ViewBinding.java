/*
 * ButterKnife binding for CreateGroupActivity. The constructor looks up the required views in
 * source, assigns the button and tip fields and attaches debounced click listeners that call
 * create and back. unbind clears those fields and listeners and drops the target, so a second call
 * throws.
 */
package com.duowan.makefriends.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class CreateGroupActivity_ViewBinding<T extends CreateGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the button's listener.
   */
  private View createGroupView;

  private View backView;

  @UiThread
  public CreateGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the view is missing; the same view
    // serves as both the bound field and the create click source.
    view = Utils.findRequiredView(source, R.id.create_group_btn, "field 'mCreateGroupBtn' and method 'create'");
    target.mCreateGroupBtn = Utils.castView(view, R.id.create_group_btn, "field 'mCreateGroupBtn'", CheckedTextView.class);
    createGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
    // Finds and casts in one step; a missing view or wrong type throws.
    target.mCreateTips = Utils.findRequiredViewAsType(source, R.id.create_group_tip, "field 'mCreateTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeated calls fail instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCreateGroupBtn = null;
    target.mCreateTips = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    createGroupView.setOnClickListener(null);
    createGroupView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
