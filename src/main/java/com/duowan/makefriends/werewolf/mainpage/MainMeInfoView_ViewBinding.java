/*
 * Butter Knife binding for MainMeInfoView that fills eight view fields and routes clicks on the
 * portrait and the pay area to the target's onClick. Both click views are kept so unbind can
 * detach their listeners along with nulling the fields. Like any Butter Knife binding, it can be
 * unbound only once.
 */
package com.duowan.makefriends.werewolf.mainpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class MainMeInfoView_ViewBinding<T extends MainMeInfoView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View portraitClickView;
  private View payAreaClickView;

  @UiThread
  public MainMeInfoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same object serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.portrait, "field 'portrait' and method 'onClick'");
    target.portrait = Utils.castView(view, R.id.portrait, "field 'portrait'", PersonCircleImageView.class);
    portraitClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap doesn't open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stubRunawayArea = Utils.findRequiredViewAsType(source, R.id.stub_runaway_area, "field 'stubRunawayArea'", ViewStub.class);
    target.flPortrait = Utils.findRequiredViewAsType(source, R.id.fl_portrait, "field 'flPortrait'", FrameLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.treasureCount = Utils.findRequiredViewAsType(source, R.id.treasure_count, "field 'treasureCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_area, "field 'payArea' and method 'onClick'");
    target.payArea = Utils.castView(view, R.id.pay_area, "field 'payArea'", LinearLayout.class);
    payAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headArea = Utils.findRequiredViewAsType(source, R.id.head_area, "field 'headArea'", FrameLayout.class);
    target.mainInfoContent = Utils.findRequiredViewAsType(source, R.id.main_info_content, "field 'mainInfoContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.portrait = null;
    target.stubRunawayArea = null;
    target.flPortrait = null;
    target.nickName = null;
    target.treasureCount = null;
    target.payArea = null;
    target.headArea = null;
    target.mainInfoContent = null;

    // Removing the listeners releases the anonymous classes that hold target.
    portraitClickView.setOnClickListener(null);
    portraitClickView = null;
    payAreaClickView.setOnClickListener(null);
    payAreaClickView = null;

    this.target = null;
  }
}
