/*
 * Binds PersonAlbumActivity's pager, edit button and two title views from the source view. Clicks
 * on the edit and back views are routed through debouncing listeners to onEditClick and
 * onBackBtnClick. Required lookups throw when an id is missing. unbind clears the four fields,
 * detaches both listeners and throws if called a second time.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.personaldata.R;

public class PersonAlbumActivity_ViewBinding implements Unbinder {
  private PersonAlbumActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewEdit;

  private View viewBack;

  @UiThread
  public PersonAlbumActivity_ViewBinding(final PersonAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ww_allmedia_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ww_allmedia_edit_tv, "field 'editBtn' and method 'onEditClick'");
    // editBtn is stored as a plain View with no cast, matching its field type.
    target.editBtn = view;
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onEditClick(v);
      }
    });
    target.photoTitle = Utils.findRequiredView(source, R.id.ww_allmedia_photo_rb, "field 'photoTitle'");
    target.editPhotoTitle = Utils.findRequiredView(source, R.id.ww_allmedia_edit_title_tv, "field 'editPhotoTitle'");
    // The back view has no field on the activity; viewBack keeps it only so the listener can be
    // detached in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackBtnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onBackBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAlbumActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.editBtn = null;
    target.photoTitle = null;
    target.editPhotoTitle = null;

    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
