/*
 * Wires a MyAroundLocActivity to its layout by filling its RecyclerView, back text and location
 * ViewStub fields and by sending debounced taps on the back view to the target's back method. Only
 * the back view is kept, since it is the one view with a listener to detach. unbind clears the
 * three fields, that listener and the target, and it throws if called a second time.
 */
package com.duowan.makefriends.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class MyAroundLocActivity_ViewBinding<T extends MyAroundLocActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public MyAroundLocActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    // The back view is both the mBack field and the click source, so it is found once and then
    // cast for the field.
    View view1 = Utils.findRequiredView(view, R.id.back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view1, R.id.back, "field 'mBack'", TextView.class);
    backView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    target.mGetLocationStub = Utils.findRequiredViewAsType(view, R.id.stub_get_location, "field 'mGetLocationStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mRecyclerView = null;
    target.mBack = null;
    target.mGetLocationStub = null;

    backView.setOnClickListener(null);
    backView = null;


    this.target = null;
  }
}
