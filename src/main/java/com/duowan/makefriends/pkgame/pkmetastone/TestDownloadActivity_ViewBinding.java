/*
 * Finds the activity's three views by id, assigns them to its fields, and routes clicks on the
 * delete view to onClick through a debouncing listener. unbind reverses this and may be called
 * only once.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TestDownloadActivity_ViewBinding<T extends TestDownloadActivity> implements Unbinder {
  protected T target;

  private View deleteLayoutClickView;

  @UiThread
  public TestDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout has no view with this id; the string names the field
    // and method for that message.
    target.deleteDirView = view = Utils.findRequiredView(source, R.id.delete_layout, "field 'deleteDirView' and method 'onClick'");
    // Kept so unbind can remove the click listener later.
    deleteLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.loadH5ToggleButton = Utils.findRequiredViewAsType(source, R.id.load_control, "field 'loadH5ToggleButton'", ToggleButton.class);
    target.loadCocosToggleButton = Utils.findRequiredViewAsType(source, R.id.load_cocos2d_control, "field 'loadCocosToggleButton'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteDirView = null;
    target.loadH5ToggleButton = null;
    target.loadCocosToggleButton = null;

    // Detaching the listener stops the view from holding a reference back to the activity.
    deleteLayoutClickView.setOnClickListener(null);
    deleteLayoutClickView = null;

    this.target = null;
  }
}
