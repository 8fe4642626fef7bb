/*
 * Butter Knife view binding for HomeActivity. The constructor finds six required views in the
 * source view and stores them in the activity's fields. unbind sets those fields to null and drops
 * the target. A second unbind throws IllegalStateException.
 */
package com.duowan.makefriends.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.home.widget.CenterView;
import com.duowan.makefriends.home.widget.MainViewPager;
import com.duowan.makefriends.werewolf.widget.WerewolfDrawerView;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.homePager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'homePager'", MainViewPager.class);
    target.werewolfDrawer = Utils.findRequiredViewAsType(source, R.id.werewolf_drawer, "field 'werewolfDrawer'", WerewolfDrawerView.class);
    target.drawerRoot = Utils.findRequiredViewAsType(source, R.id.drawer_root, "field 'drawerRoot'", DrawerLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tabLayout'", HomeTabLayout.class);
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.ww_home_title, "field 'homeTitle'", HomeTitle.class);
    target.homeFragmentLayout = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'homeFragmentLayout'", CenterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homePager = null;
    target.werewolfDrawer = null;
    target.drawerRoot = null;
    target.tabLayout = null;
    target.homeTitle = null;
    target.homeFragmentLayout = null;

    this.target = null;
  }
}
