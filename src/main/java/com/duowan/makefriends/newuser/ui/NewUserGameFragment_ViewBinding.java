/*
 * Binds the fragment's pager and indicator fields from the inflated view and clears them again on
 * unbind. A missing or wrongly typed view makes findRequiredViewAsType throw at binding time.
 */
package com.duowan.makefriends.newuser.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.viewpager.SafeViewPager;
import com.duowan.makefriends.framework.ui.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.newuser.R;

public class NewUserGameFragment_ViewBinding implements Unbinder {
  private NewUserGameFragment target;

  @UiThread
  public NewUserGameFragment_ViewBinding(NewUserGameFragment target, View source) {
    this.target = target;

    target.gameViewPager = Utils.findRequiredViewAsType(source, R.id.newuser_game_container, "field 'gameViewPager'", SafeViewPager.class);
    target.gameIndicator = Utils.findRequiredViewAsType(source, R.id.newuser_game_indicator, "field 'gameIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserGameFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameViewPager = null;
    target.gameIndicator = null;
  }
}
