/*
 * Binds PistachioFragment's view fields to the views with matching IDs in source and routes
 * back-button clicks, through a debouncing listener, to onLiftBtnClick. unbind clears the fields
 * and removes that listener.
 */
package com.duowan.makefriends.pistachio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;
import com.duowan.makefriends.pistachio.R;
import com.duowan.makefriends.pistachio.ui.widget.PistachioViewPager;

public class PistachioFragment_ViewBinding implements Unbinder {
  private PistachioFragment target;

  private View btnLeftView;

  @UiThread
  public PistachioFragment_ViewBinding(final PistachioFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if a view is missing or of the wrong type; the quoted names
    // only label that error.
    target.homeGameSubTabs = Utils.findRequiredViewAsType(source, R.id.pistachio_sub_tabs, "field 'homeGameSubTabs'", PagerSlidingTabStrip.class);
    target.divider = Utils.findRequiredView(source, R.id.pistachio_sub_divider, "field 'divider'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PistachioViewPager.class);
    // One lookup feeds both mBtnBack and the click listener, and the view is kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.pistachio_btn_left, "field 'mBtnBack' and method 'onLiftBtnClick'");
    target.mBtnBack = Utils.castView(view, R.id.pistachio_btn_left, "field 'mBtnBack'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiftBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PistachioFragment target = this.target;
    // A second unbind fails fast because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeGameSubTabs = null;
    target.divider = null;
    target.viewPager = null;
    target.mBtnBack = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
