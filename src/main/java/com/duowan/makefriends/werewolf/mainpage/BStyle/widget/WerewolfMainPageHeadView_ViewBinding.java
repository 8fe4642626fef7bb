/*
 * Binds two views of a WerewolfMainPageHeadView to its fields by resource id when constructed.
 * unbind clears both fields and the target again, following the ButterKnife Unbinder pattern, so
 * it may run only once.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.main.widget.AutoScrollViewPager;
import com.duowan.makefriends.werewolf.mainpage.MainMeInfoView;

public class WerewolfMainPageHeadView_ViewBinding<T extends WerewolfMainPageHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public WerewolfMainPageHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a view that is missing or of the wrong type fails the binding,
    // and the quoted field name appears in the error.
    target.mainMeInfoViewB = Utils.findRequiredViewAsType(source, R.id.main_me_info_view_b, "field 'mainMeInfoViewB'", MainMeInfoView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.werewolf_banner, "field 'mBannerView'", AutoScrollViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainMeInfoViewB = null;
    target.mBannerView = null;

    this.target = null;
  }
}
