/*
 * Binds PKGameBottomBar's annotated fields to the views of its inflated layout and routes clicks
 * on six of those views to onViewClicked; unbind undoes both. The two prop icons are bound without
 * any click listener.
 */
package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

/**
 * Generic on T so that a subclass of the bar can reuse these bindings.
 */
public class PKGameBottomBar_ViewBinding<T extends PKGameBottomBar> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is stored so that unbind can remove its listener after the target's fields
   * are cleared.
   */
  private View emotionGiftViewRef;

  private View itemContainerViewRef;

  private View giftViewRef;

  private View emotionViewRef;

  private View micStatusViewRef;

  private View speakerStatusViewRef;

  @UiThread
  public PKGameBottomBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description names the field and method
    // in that error; castView checks the view's type the same way.
    view = Utils.findRequiredView(source, R.id.ww_pkgame_emotion_gift_view, "field 'mWwPkgameEmotionGiftView' and method 'onViewClicked'");
    target.mWwPkgameEmotionGiftView = Utils.castView(view, R.id.ww_pkgame_emotion_gift_view, "field 'mWwPkgameEmotionGiftView'", RecyclerView.class);
    emotionGiftViewRef = view;
    // ButterKnife's debouncing listener drops further clicks until its re-enable has been posted
    // on the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container also forwards its clicks, although onViewClicked takes no action for its id.
    view = Utils.findRequiredView(source, R.id.ww_pkgame_item_container, "field 'mWwPkgameItemContainer' and method 'onViewClicked'");
    target.mWwPkgameItemContainer = Utils.castView(view, R.id.ww_pkgame_item_container, "field 'mWwPkgameItemContainer'", FrameLayout.class);
    itemContainerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_pkgame_gift, "field 'mWwPkgameGift' and method 'onViewClicked'");
    target.mWwPkgameGift = Utils.castView(view, R.id.ww_pkgame_gift, "field 'mWwPkgameGift'", ImageView.class);
    giftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_pkgame_emotion, "field 'mWwPkgameEmotion' and method 'onViewClicked'");
    target.mWwPkgameEmotion = Utils.castView(view, R.id.ww_pkgame_emotion, "field 'mWwPkgameEmotion'", ImageView.class);
    emotionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moPropIcon = Utils.findRequiredViewAsType(source, R.id.ww_pk_prop1, "field 'moPropIcon'", PKGamePropIcon.class);
    target.douPropIcon = Utils.findRequiredViewAsType(source, R.id.ww_pk_prop2, "field 'douPropIcon'", PKGamePropIcon.class);
    view = Utils.findRequiredView(source, R.id.ww_pk_mic_status, "field 'wwPkMicStatus' and method 'onViewClicked'");
    target.wwPkMicStatus = Utils.castView(view, R.id.ww_pk_mic_status, "field 'wwPkMicStatus'", ImageView.class);
    micStatusViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_pk_speaker_status, "field 'wwPkSpeakerStatus' and method 'onViewClicked'");
    target.wwPkSpeakerStatus = Utils.castView(view, R.id.ww_pk_speaker_status, "field 'wwPkSpeakerStatus'", ImageView.class);
    speakerStatusViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwPkgameEmotionGiftView = null;
    target.mWwPkgameItemContainer = null;
    target.mWwPkgameGift = null;
    target.mWwPkgameEmotion = null;
    target.moPropIcon = null;
    target.douPropIcon = null;
    target.wwPkMicStatus = null;
    target.wwPkSpeakerStatus = null;

    // Listeners are removed through the stored views rather than the target fields, which are
    // already null at this point.
    emotionGiftViewRef.setOnClickListener(null);
    emotionGiftViewRef = null;
    itemContainerViewRef.setOnClickListener(null);
    itemContainerViewRef = null;
    giftViewRef.setOnClickListener(null);
    giftViewRef = null;
    emotionViewRef.setOnClickListener(null);
    emotionViewRef = null;
    micStatusViewRef.setOnClickListener(null);
    micStatusViewRef = null;
    speakerStatusViewRef.setOnClickListener(null);
    speakerStatusViewRef = null;

    this.target = null;
  }
}
