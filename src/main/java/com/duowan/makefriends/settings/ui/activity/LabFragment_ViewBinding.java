/*
 * ButterKnife binder for LabFragment. The constructor finds the title, view pager and tab strip in
 * the given view and stores them in the fragment's fields; unbind sets those fields back to null.
 */
package com.duowan.makefriends.settings.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.settings.R;

public class LabFragment_ViewBinding implements Unbinder {
  private LabFragment fragment;

  @UiThread
  public LabFragment_ViewBinding(LabFragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // message names the field.
    fragment.title = Utils.findRequiredViewAsType(source, R.id.lb_title, "field 'title'", MFTitle.class);
    fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.lb_content, "field 'viewPager'", ViewPager.class);
    fragment.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_trip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabFragment fragment = this.fragment;
    // A second unbind throws, because the first one sets the stored fragment reference to null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.title = null;
    fragment.viewPager = null;
    fragment.mTabStrip = null;
  }
}
