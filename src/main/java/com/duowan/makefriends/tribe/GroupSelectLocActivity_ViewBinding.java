/*
 * Wires a GroupSelectLocActivity to its layout. The constructor looks up the location text and the
 * next button into the target's fields. It then attaches debounced click listeners that send taps
 * on the next button, the left button and the location row to the target's next, back and
 * selectLocation methods. The three clicked views are kept here so that unbind can detach their
 * listeners before clearing the target fields and the target reference.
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

public class GroupSelectLocActivity_ViewBinding<T extends GroupSelectLocActivity> implements Unbinder {
  protected T target;

  private View nextView;

  private View btnLeftView;

  private View selectLocationView;

  @UiThread
  public GroupSelectLocActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.mSelectLocation = Utils.findRequiredViewAsType(view, R.id.select_location_tv, "field 'mSelectLocation'", TextView.class);
    // One view is both the mNext field and a click source, so it is found once and then cast for
    // the field.
    View view1 = Utils.findRequiredView(view, R.id.create_group_next, "field 'mNext' and method 'next'");
    target.mNext = Utils.castView(view1, R.id.create_group_next, "field 'mNext'", CheckedTextView.class);
    nextView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.next();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.btn_left, "method 'back'");
    btnLeftView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.select_location, "method 'selectLocation'");
    selectLocationView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of touching the
    // cleared views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mSelectLocation = null;
    target.mNext = null;

    nextView.setOnClickListener(null);
    nextView = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;

    selectLocationView.setOnClickListener(null);
    selectLocationView = null;


    this.target = null;
  }
}
