/*
 * Binds the achievement dialog's views and click handlers from an inflated view tree onto the
 * dialog, and releases them again. The constructor looks up each view by id, assigns twelve of
 * them to fields on the target, and installs click listeners on eight more that call back into the
 * target. Those eight views are kept in this object's own fields so that unbind can detach their
 * listeners later. unbind is meant to run once after construction: it nulls the target's view
 * fields, clears the listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.opensource.svgaplayer.SVGAImageView;

public class WerewolfAchievementDialog_ViewBinding<T extends WerewolfAchievementDialog> implements Unbinder {
  /**
   * Holds the dialog until unbind; a null here marks the bindings as already cleared, which unbind
   * checks first.
   */
  protected T target;

  /**
   * The view fields below exist only so unbind can remove the listener set on each clickable view.
   */
  private View viewShareWxFriend;

  private View viewShareWxZone;

  private View viewShareQqFriend;

  private View viewShareWeibo;

  private View viewShareQqZone;

  private View viewSaveLocal;

  private View viewClose;

  private View viewAllSkip;

  @UiThread
  public WerewolfAchievementDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source tree or the view is not of the
    // requested class; the quoted text names the field in that error message.
    target.mLightBg = Utils.findRequiredViewAsType(source, R.id.light_bg, "field 'mLightBg'", ImageView.class);
    target.mLightView = Utils.findRequiredViewAsType(source, R.id.light_view, "field 'mLightView'", ImageView.class);
    target.mSvgaView = Utils.findRequiredViewAsType(source, R.id.svga_anim, "field 'mSvgaView'", SVGAImageView.class);
    target.mAchieveIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mAchieveIcon'", ImageView.class);
    target.mAchieveNameTV = Utils.findRequiredViewAsType(source, R.id.achieve_name, "field 'mAchieveNameTV'", TextView.class);
    target.mAchieveDescTV = Utils.findRequiredViewAsType(source, R.id.achieve_desc, "field 'mAchieveDescTV'", TextView.class);
    target.mAchieveNextDescTV = Utils.findRequiredViewAsType(source, R.id.achieve_next_desc, "field 'mAchieveNextDescTV'", TextView.class);
    target.mAchieveRewardTV = Utils.findRequiredViewAsType(source, R.id.achieve_reward, "field 'mAchieveRewardTV'", TextView.class);
    target.mAchieveRewardTypeTV = Utils.findRequiredViewAsType(source, R.id.achieve_reward_type, "field 'mAchieveRewardTypeTV'", TextView.class);
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'mShareView'", AchievementShareView.class);
    target.tvCountMessage = Utils.findRequiredViewAsType(source, R.id.tv_count_message, "field 'tvCountMessage'", TextView.class);
    target.allSkipContainer = Utils.findRequiredViewAsType(source, R.id.all_skip_container, "field 'allSkipContainer'", PercentLinearLayout.class);
    // All five share buttons route to the same onShareClick and pass the clicked view, so the
    // dialog tells the targets apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.share_wx_friend, "method 'onShareClick'");
    viewShareWxFriend = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_zone, "method 'onShareClick'");
    viewShareWxZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_friend, "method 'onShareClick'");
    viewShareQqFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo, "method 'onShareClick'");
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_zone, "method 'onShareClick'");
    viewShareQqZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    // The save, close and skip handlers take no view argument, so each of these buttons has its
    // own method on the dialog.
    view = Utils.findRequiredView(source, R.id.save_local, "method 'onSaveClick'");
    viewSaveLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_skip, "method 'allSkipClick'");
    viewAllSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allSkipClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the dialog from holding views that belong to a released layout.
    target.mLightBg = null;
    target.mLightView = null;
    target.mSvgaView = null;
    target.mAchieveIcon = null;
    target.mAchieveNameTV = null;
    target.mAchieveDescTV = null;
    target.mAchieveNextDescTV = null;
    target.mAchieveRewardTV = null;
    target.mAchieveRewardTypeTV = null;
    target.mShareView = null;
    target.tvCountMessage = null;
    target.allSkipContainer = null;

    // Removing each listener drops the anonymous callback, which holds a reference to the dialog,
    // from the view.
    viewShareWxFriend.setOnClickListener(null);
    viewShareWxFriend = null;
    viewShareWxZone.setOnClickListener(null);
    viewShareWxZone = null;
    viewShareQqFriend.setOnClickListener(null);
    viewShareQqFriend = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareQqZone.setOnClickListener(null);
    viewShareQqZone = null;
    viewSaveLocal.setOnClickListener(null);
    viewSaveLocal = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAllSkip.setOnClickListener(null);
    viewAllSkip = null;

    // Cleared last, so a repeated call fails at the check above instead of partway through.
    this.target = null;
  }
}
