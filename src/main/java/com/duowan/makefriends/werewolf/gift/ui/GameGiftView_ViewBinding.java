/*
 * Connects GameGiftView's annotated fields to the children of its inflated layout by id, and sends
 * clicks on five of those children to onViewClicked. The constructor fills every field, and
 * ButterKnife's Utils throws if an id is missing or the view has the wrong type. The five
 * clickable views are also kept here so unbind() can detach their listeners. unbind() sets every
 * bound field back to null and works only once; a second call throws.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;

public class GameGiftView_ViewBinding<T extends GameGiftView> implements Unbinder {
  /**
   * The bound view; it is null after unbind(), which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from this view.
   */
  private View viewDiamondPlaceholder;

  private View viewWealth;

  private View viewGiftRecharge;

  private View viewGiftSelectedPerson;

  private View viewGiftControlSend;

  @UiThread
  public GameGiftView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredView(source, R.id.ww_person_gift_container, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.ww_diamond_placeholder, "field 'mWwDiamondPlaceholder' and method 'onViewClicked'");
    target.mWwDiamondPlaceholder = Utils.castView(view, R.id.ww_diamond_placeholder, "field 'mWwDiamondPlaceholder'", TextView.class);
    viewDiamondPlaceholder = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // finished dispatching, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_wealth, "field 'mWwWealth' and method 'onViewClicked'");
    target.mWwWealth = Utils.castView(view, R.id.ww_wealth, "field 'mWwWealth'", DigitAnimatorTextView.class);
    viewWealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_gift_recharge, "field 'mWwGiftRecharge' and method 'onViewClicked'");
    target.mWwGiftRecharge = Utils.castView(view, R.id.ww_gift_recharge, "field 'mWwGiftRecharge'", TextView.class);
    viewGiftRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_gift_control_send, "field 'mWwGiftControlSend' and method 'onViewClicked'");
    target.mWwGiftControlSend = Utils.castView(view, R.id.ww_gift_control_send, "field 'mWwGiftControlSend'", TextView.class);
    viewGiftControlSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views receive no clicks, so only the typed lookup is needed.
    target.mWwGiftSelectedPortrait = Utils.findRequiredViewAsType(source, R.id.ww_gift_selected_portrait, "field 'mWwGiftSelectedPortrait'", ImageView.class);
    target.mWwGiftSelectedSeat = Utils.findRequiredViewAsType(source, R.id.ww_gift_selected_seat, "field 'mWwGiftSelectedSeat'", TextView.class);
    target.mArrowView = Utils.findRequiredViewAsType(source, R.id.ww_gift_selected_arrow, "field 'mArrowView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ww_gift_selected_person, "field 'mWwGiftSelectedPerson' and method 'onViewClicked'");
    target.mWwGiftSelectedPerson = Utils.castView(view, R.id.ww_gift_selected_person, "field 'mWwGiftSelectedPerson'", LinearLayout.class);
    viewGiftSelectedPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The indicator and pager are required too, so setGift can rely on them being present.
    target.mGameGiftIndicator = Utils.findRequiredViewAsType(source, R.id.person_page_indicator, "field 'mGameGiftIndicator'", CirclePageIndicator.class);
    target.mWWGiftViewPager = Utils.findRequiredViewAsType(source, R.id.ww_gift_view_pager, "field 'mWWGiftViewPager'", ViewPager.class);
    target.mSeatNumberView = Utils.findRequiredViewAsType(source, R.id.ww_gift_seats, "field 'mSeatNumberView'", RecyclerView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.ww_divider, "field 'mDividerView'");
    target.mRewardTipView = Utils.findRequiredViewAsType(source, R.id.ww_reward_tip, "field 'mRewardTipView'", TextView.class);
    target.mRewardTipContainerView = Utils.findRequiredView(source, R.id.ww_ll_reward_tip, "field 'mRewardTipContainerView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), since the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mWwDiamondPlaceholder = null;
    target.mWwWealth = null;
    target.mWwGiftRecharge = null;
    target.mWwGiftControlSend = null;
    target.mWwGiftSelectedPortrait = null;
    target.mWwGiftSelectedSeat = null;
    target.mArrowView = null;
    target.mWwGiftSelectedPerson = null;
    target.mGameGiftIndicator = null;
    target.mWWGiftViewPager = null;
    target.mSeatNumberView = null;
    target.mDividerView = null;
    target.mRewardTipView = null;
    target.mRewardTipContainerView = null;

    // Removing the listeners means the child views no longer reference the target through their
    // anonymous click handlers.
    viewDiamondPlaceholder.setOnClickListener(null);
    viewDiamondPlaceholder = null;
    viewWealth.setOnClickListener(null);
    viewWealth = null;
    viewGiftRecharge.setOnClickListener(null);
    viewGiftRecharge = null;
    viewGiftControlSend.setOnClickListener(null);
    viewGiftControlSend = null;
    viewGiftSelectedPerson.setOnClickListener(null);
    viewGiftSelectedPerson = null;

    // Marks the bindings as cleared for the guard above.
    this.target = null;
  }
}
