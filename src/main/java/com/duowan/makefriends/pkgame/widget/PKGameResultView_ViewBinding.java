/*
 * Sets PKGameResultView's portrait, retry-button and stub fields to the views found by id under
 * the source view. Clicks on the retry button go to onRetryClick through a
 * DebouncingOnClickListener, which drops rapid repeated clicks. unbind nulls every bound field and
 * removes the click listener.
 */
package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKGameResultView_ViewBinding<T extends PKGameResultView> implements Unbinder {
  protected T target;

  /**
   * Keeps the retry button so unbind can remove its click listener.
   */
  private View view2131497217;

  @UiThread
  public PKGameResultView_ViewBinding(final T target, View source) {
    this.target = target;

    target.myPKPortrait = Utils.findRequiredViewAsType(source, R.id.pk_result_my_portrait, "field 'myPKPortrait'", PKGameResultPortraitView.class);
    target.otherPKPortrait = Utils.findRequiredViewAsType(source, R.id.pk_result_other_portrait, "field 'otherPKPortrait'", PKGameResultPortraitView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pk_retry_btn, "field 'mRetryBtn' and method 'onRetryClick'");
    target.mRetryBtn = Utils.castView(view, R.id.pk_retry_btn, "field 'mRetryBtn'", Button.class);
    view2131497217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onRetryClick();
      }
    });
    target.mRechargeStub = Utils.findRequiredViewAsType(source, R.id.pk_recharge_stub, "field 'mRechargeStub'", ViewStub.class);
    target.mGiftViewStub = Utils.findRequiredViewAsType(source, R.id.werewolf_gift_animation_view, "field 'mGiftViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPKPortrait = null;
    target.otherPKPortrait = null;
    target.mRetryBtn = null;
    target.mRechargeStub = null;
    target.mGiftViewStub = null;

    view2131497217.setOnClickListener(null);
    view2131497217 = null;

    this.target = null;
  }
}
