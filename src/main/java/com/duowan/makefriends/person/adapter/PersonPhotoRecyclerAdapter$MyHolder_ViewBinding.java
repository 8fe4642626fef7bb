/*
 * Finds the holder's photo image and selection check box in the item view, casts them into the
 * holder's fields, and sends clicks on either view to the holder's onClick through debouncing
 * listeners. Both views are required, so a layout without either id fails in this constructor.
 * unbind clears the fields and listeners and can run only once.
 */
package com.duowan.makefriends.person.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PersonPhotoRecyclerAdapter$MyHolder_ViewBinding<T extends PersonPhotoRecyclerAdapter.MyHolder> implements Unbinder {
  protected T target;

  private View view2131494306;

  private View view2131495381;

  @UiThread
  public PersonPhotoRecyclerAdapter$MyHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.iv_photo, "field 'imageView'", ImageView.class);
    // Kept so unbind can detach the listener from this exact view.
    view2131494306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_select_rb, "field 'radioButton' and method 'onClick'");
    target.radioButton = Utils.castView(view, R.id.photo_select_rb, "field 'radioButton'", CheckBox.class);
    view2131495381 = view;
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
    // unbind nulls target at its end, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.radioButton = null;

    view2131494306.setOnClickListener(null);
    view2131494306 = null;
    view2131495381.setOnClickListener(null);
    view2131495381 = null;

    this.target = null;
  }
}
