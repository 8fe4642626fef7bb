/*
 * Connects the fragment's four view fields to the views with matching ids inside the given root
 * view, and sets those fields back to null on unbind.
 */
package com.duowan.makefriends.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;
import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.ui.view.MsgViewPager;

public class GameSubPageWithFilterFragment_ViewBinding implements Unbinder {
  private GameSubPageWithFilterFragment target;

  @UiThread
  public GameSubPageWithFilterFragment_ViewBinding(GameSubPageWithFilterFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error message.
    target.homeGameSubTabs = Utils.findRequiredViewAsType(source, R.id.home_game_sub_tabs, "field 'homeGameSubTabs'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MsgViewPager.class);
    target.divider = Utils.findRequiredView(source, R.id.home_game_sub_divider, "field 'divider'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSubPageWithFilterFragment target = this.target;
    // A second unbind is rejected, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.homeGameSubTabs = null;
    target.viewPager = null;
    target.divider = null;
    target.emptyView = null;
  }
}
