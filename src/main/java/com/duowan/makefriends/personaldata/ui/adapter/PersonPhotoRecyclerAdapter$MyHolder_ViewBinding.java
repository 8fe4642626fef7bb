/*
 * Wires a MyHolder to its photo view and its select checkbox. Each view is looked up, cast into
 * the holder's field and kept in a private field here. Each is then given a debounced click
 * listener that calls the holder's onClick. unbind clears the holder fields and removes both
 * listeners through the kept references, since the holder fields are already null by then.
 */
package com.duowan.makefriends.personaldata.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.personaldata.R;

public class PersonPhotoRecyclerAdapter$MyHolder_ViewBinding implements Unbinder {
  private PersonPhotoRecyclerAdapter.MyHolder target;

  private View photoView;

  private View selectView;

  @UiThread
  public PersonPhotoRecyclerAdapter$MyHolder_ViewBinding(
      final PersonPhotoRecyclerAdapter.MyHolder target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so the same view can be both stored for later listener
    // removal and set on the field. The message names both uses for a missing-id failure.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.iv_photo, "field 'imageView'", ImageView.class);
    photoView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // posted through, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_select_rb, "field 'radioButton' and method 'onClick'");
    target.radioButton = Utils.castView(view, R.id.photo_select_rb, "field 'radioButton'", CheckBox.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonPhotoRecyclerAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.radioButton = null;

    // The listeners are removed before the references are dropped, so the views stop holding
    // anonymous listeners that keep the holder reachable.
    photoView.setOnClickListener(null);
    photoView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
