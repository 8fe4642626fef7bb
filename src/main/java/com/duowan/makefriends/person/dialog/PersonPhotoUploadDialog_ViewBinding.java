/*
 * Connects a PersonPhotoUploadDialog's four view fields to views in the source view, and routes
 * clicks on the gallery, camera and cancel views to the dialog's OnClick through debouncing
 * listeners. The container view is only assigned to its field and gets no listener. The three
 * clickable views are kept so unbind can detach their listeners before clearing every field.
 */
package com.duowan.makefriends.person.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PersonPhotoUploadDialog_ViewBinding<T extends PersonPhotoUploadDialog> implements Unbinder {
  protected T target;

  private View photoChooseTVView;

  private View cameraTVView;

  private View cancelTVView;

  @UiThread
  public PersonPhotoUploadDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.photoChooseContainerLL = Utils.findRequiredViewAsType(source, R.id.ww_photo_choose_container, "field 'photoChooseContainerLL'", LinearLayout.class);
    // Fails with an exception naming the field and method if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.ww_photo_choose_tv, "field 'photoChooseTV' and method 'OnClick'");
    target.photoChooseTV = Utils.castView(view, R.id.ww_photo_choose_tv, "field 'photoChooseTV'", TextView.class);
    photoChooseTVView = view;
    // Taps arriving before the previous one has been handled are ignored, so a double tap cannot
    // launch two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_photo_camera_tv, "field 'CameraTV' and method 'OnClick'");
    target.CameraTV = Utils.castView(view, R.id.ww_photo_camera_tv, "field 'CameraTV'", TextView.class);
    cameraTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_photo_cancel_tv, "field 'cancelTV' and method 'OnClick'");
    target.cancelTV = Utils.castView(view, R.id.ww_photo_cancel_tv, "field 'cancelTV'", TextView.class);
    cancelTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoChooseContainerLL = null;
    target.photoChooseTV = null;
    target.CameraTV = null;
    target.cancelTV = null;

    // Listeners are removed from the views themselves so they no longer hold a reference to the
    // dialog.
    photoChooseTVView.setOnClickListener(null);
    photoChooseTVView = null;
    cameraTVView.setOnClickListener(null);
    cameraTVView = null;
    cancelTVView.setOnClickListener(null);
    cancelTVView = null;

    this.target = null;
  }
}
