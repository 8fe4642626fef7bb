/*
 * Binds the share dialog's views to the fragment. It looks up the GradeShareView and the close and
 * save buttons in the inflated layout, and assigns the view field. It then wires the two buttons
 * to onCloseClick and onSaveLocalClick. unbind undoes all of this and may run only once.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PersonSegmentShareDialogFragment_ViewBinding implements Unbinder {

  private PersonSegmentShareDialogFragment target;

  private View closeView;
  private View saveLocalView;

  @UiThread
  public PersonSegmentShareDialogFragment_ViewBinding(PersonSegmentShareDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error.
    target.mSegShareView = Utils.findRequiredViewAsType(source, R.id.segment_share_view, "field 'mSegShareView'", GradeShareView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.segment_share_close, "method 'onCloseClick'");
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on close pops the
    // fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.segment_share_local, "method 'onSaveLocalClick'");
    saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveLocalClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the field can be cleared first. A second unbind then
    // finds null and throws.
    PersonSegmentShareDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSegShareView = null;

    // Clearing the listeners stops the button views from holding the fragment through their click
    // handlers.
    closeView.setOnClickListener(null);
    closeView = null;
    saveLocalView.setOnClickListener(null);
    saveLocalView = null;
  }
}
