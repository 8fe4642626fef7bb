/*
 * Connects OnlineFriendsActivity's tab radio buttons, underlines, back button, pager and same-game
 * tab container through ButterKnife's Unbinder contract. The three clickable views are found, cast
 * to their field types and given debounced listeners that all call the activity's single onClick.
 * The two underline views and the tab container are stored as plain Views. unbind nulls every
 * field and listener and may run only once.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class OnlineFriendsActivity_ViewBinding<T extends OnlineFriendsActivity> implements Unbinder {
  protected T target;

  /**
   * These three clickable views are kept privately so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View onlineFriendsRBView;

  private View sameGameRBView;

  private View backIVView;

  @UiThread
  public OnlineFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looking the view up first and then casting it gives a missing id and a wrong widget type
    // separate error messages.
    view = Utils.findRequiredView(source, R.id.ww_online_friends, "field 'onlineFriendsRB' and method 'onClick'");
    target.onlineFriendsRB = Utils.castView(view, R.id.ww_online_friends, "field 'onlineFriendsRB'", RadioButton.class);
    onlineFriendsRBView = view;
    // All three listeners pass the clicked view to onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_online_samegame, "field 'sameGameRB' and method 'onClick'");
    target.sameGameRB = Utils.castView(view, R.id.ww_online_samegame, "field 'sameGameRB'", RadioButton.class);
    sameGameRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underline and tab fields are declared as View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.ww_online_friends_line, "field 'onlineFriendsLine'");
    target.onlineFriendsLine = view;
    view = Utils.findRequiredView(source, R.id.ww_online_samegame_line, "field 'sameGameLine'");
    target.sameGameLine = view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.iv_back, "field 'backIV'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ww_online_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ww_online_samegame_tab, "field 'sameGameTabV'");
    target.sameGameTabV = view;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Binding state is single-use: a second unbind throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onlineFriendsRB = null;
    target.sameGameRB = null;
    target.onlineFriendsLine = null;
    target.sameGameLine = null;
    target.backIV = null;
    target.viewPager = null;
    target.sameGameTabV = null;

    // Listeners are removed before the references are dropped, so the views stop calling into a
    // torn-down activity.
    onlineFriendsRBView.setOnClickListener(null);
    onlineFriendsRBView = null;
    sameGameRBView.setOnClickListener(null);
    sameGameRBView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;

    this.target = null;
  }
}
