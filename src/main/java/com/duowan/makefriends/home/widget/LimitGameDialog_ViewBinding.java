/*
 * Connects LimitGameDialog's annotated fields to views found under a source view, and routes
 * clicks on the more-text and close views to onViewClicked. Each lookup throws an
 * IllegalStateException naming the field when the id is missing or the view has another type. The
 * two clickable views are kept so that unbind can detach their listeners.
 */
package com.duowan.makefriends.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;

public class LimitGameDialog_ViewBinding<T extends LimitGameDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View limitGameMoreView;
  private View closeView;

  @UiThread
  public LimitGameDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.limitGameBg = Utils.findRequiredViewAsType(source, R.id.limit_game_bg, "field 'limitGameBg'", RoundedImageView.class);
    target.limitGameNameTv = Utils.findRequiredViewAsType(source, R.id.limit_game_name_tv, "field 'limitGameNameTv'", TextView.class);
    target.limitGameHeadIv = Utils.findRequiredViewAsType(source, R.id.limit_game_head_iv, "field 'limitGameHeadIv'", ImageView.class);
    target.limitGameRecommendTv = Utils.findRequiredViewAsType(source, R.id.limit_game_recommend_tv, "field 'limitGameRecommendTv'", TextView.class);
    target.limitGameUpdateTv = Utils.findRequiredViewAsType(source, R.id.limit_game_update_tv, "field 'limitGameUpdateTv'", TextView.class);
    target.limitGameGradeTv = Utils.findRequiredViewAsType(source, R.id.limit_game_grade_tv, "field 'limitGameGradeTv'", TextView.class);
    // One lookup serves both the field and the click handler; the view is then cast to TextView
    // for the field.
    View view = Utils.findRequiredView(source, R.id.limit_game_more_tv, "field 'limitGameMoreTv' and method 'onViewClicked'");
    target.limitGameMoreTv = Utils.castView(view, R.id.limit_game_more_tv, "field 'limitGameMoreTv'", TextView.class);
    limitGameMoreView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.limitGameBg = null;
    target.limitGameNameTv = null;
    target.limitGameHeadIv = null;
    target.limitGameRecommendTv = null;
    target.limitGameUpdateTv = null;
    target.limitGameGradeTv = null;
    target.limitGameMoreTv = null;
    target.close = null;

    // Removing the listeners stops the views from reaching the dialog through the anonymous
    // classes.
    limitGameMoreView.setOnClickListener(null);
    limitGameMoreView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
