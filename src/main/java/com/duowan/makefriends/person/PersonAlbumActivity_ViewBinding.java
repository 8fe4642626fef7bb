/*
 * Connects PersonAlbumActivity's annotated fields to views found by id in the given root view, and
 * sends clicks on four of them to its onClick. Each clickable view gets a debouncing listener and
 * is kept in a field here, so that unbind can detach those listeners and clear every bound field
 * on the activity. The constructor must run before the activity touches any bound field, and
 * unbind may be called only once.
 */
package com.duowan.makefriends.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PersonAlbumActivity_ViewBinding<T extends PersonAlbumActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * The four view fields below hold only the clickable views, so unbind can remove their
   * listeners.
   */
  private View photoRBView;

  private View videoRBView;

  private View backIVView;

  private View editTVView;

  @UiThread
  public PersonAlbumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ww_allmedia_photo_rb, "field 'photoRB' and method 'onClick'");
    target.photoRB = Utils.castView(view, R.id.ww_allmedia_photo_rb, "field 'photoRB'", RadioButton.class);
    photoRBView = view;
    // The debouncing listener drops clicks that follow each other too quickly and passes the rest
    // to the activity's single onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_allmedia_video, "field 'videoRB' and method 'onClick'");
    target.videoRB = Utils.castView(view, R.id.ww_allmedia_video, "field 'videoRB'", RadioButton.class);
    videoRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are never cast or clicked are assigned directly as plain View.
    target.photoLine = Utils.findRequiredView(source, R.id.ww_allmedia_photo_line, "field 'photoLine'");
    target.videoLine = Utils.findRequiredView(source, R.id.ww_allmedia_video_line, "field 'videoLine'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.iv_back, "field 'backIV'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ww_allmedia_viewpager, "field 'viewPager'", ViewPager.class);
    target.sameGameTabV = Utils.findRequiredView(source, R.id.ww_allmedia_video_tab, "field 'sameGameTabV'");
    target.editTittleTV = Utils.findRequiredViewAsType(source, R.id.ww_allmedia_edit_title_tv, "field 'editTittleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ww_allmedia_edit_tv, "field 'editTV' and method 'onClick'");
    target.editTV = Utils.castView(view, R.id.ww_allmedia_edit_tv, "field 'editTV'", TextView.class);
    editTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabs = Utils.findRequiredView(source, R.id.ww_allmedia_tabs, "field 'tabs'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check and throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoRB = null;
    target.videoRB = null;
    target.photoLine = null;
    target.videoLine = null;
    target.backIV = null;
    target.viewPager = null;
    target.sameGameTabV = null;
    target.editTittleTV = null;
    target.editTV = null;
    target.tabs = null;

    // Listeners are removed so that the views no longer hold references back to the activity.
    photoRBView.setOnClickListener(null);
    photoRBView = null;
    videoRBView.setOnClickListener(null);
    videoRBView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
    editTVView.setOnClickListener(null);
    editTVView = null;

    // Clearing the target last arms the check at the top of unbind.
    this.target = null;
  }
}
