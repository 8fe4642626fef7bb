package com.duowan.makefriends.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.a;
import butterknife.internal.c;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;

/**
 * Binds the dialog's views; the more text and close clicks both call target.onViewClicked.
 */
public class LimitGameDialog_ViewBinding<T extends LimitGameDialog> implements Unbinder {
  protected T target;

  /**
   * Held so bi() can detach their click listeners.
   */
  private View limitGameMoreView;
  private View closeView;

  @UiThread
  public LimitGameDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.limitGameBg = c.cb(source, R.id.limit_game_bg, "field 'limitGameBg'", RoundedImageView.class);
    target.limitGameNameTv = c.cb(source, R.id.limit_game_name_tv, "field 'limitGameNameTv'", TextView.class);
    target.limitGameHeadIv = c.cb(source, R.id.limit_game_head_iv, "field 'limitGameHeadIv'", ImageView.class);
    target.limitGameRecommendTv = c.cb(source, R.id.limit_game_recommend_tv, "field 'limitGameRecommendTv'", TextView.class);
    target.limitGameUpdateTv = c.cb(source, R.id.limit_game_update_tv, "field 'limitGameUpdateTv'", TextView.class);
    target.limitGameGradeTv = c.cb(source, R.id.limit_game_grade_tv, "field 'limitGameGradeTv'", TextView.class);
    // This view is both a bound field and a click source.
    View view = c.ca(source, R.id.limit_game_more_tv, "field 'limitGameMoreTv' and method 'onViewClicked'");
    target.limitGameMoreTv = c.cc(view, R.id.limit_game_more_tv, "field 'limitGameMoreTv'", TextView.class);
    limitGameMoreView = view;
    view.setOnClickListener(new a() {
      @Override
      public void bk(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = c.ca(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = c.cc(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new a() {
      @Override
      public void bk(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void bi() {
    T target = this.target;
    // A second bi() call fails here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.limitGameBg = null;
    target.limitGameNameTv = null;
    target.limitGameHeadIv = null;
    target.limitGameRecommendTv = null;
    target.limitGameUpdateTv = null;
    target.limitGameGradeTv = null;
    target.limitGameMoreTv = null;
    target.close = null;

    // Listeners are removed because each one holds the target.
    limitGameMoreView.setOnClickListener(null);
    limitGameMoreView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Marks the binding cleared; a later call hits the check above.
    this.target = null;
  }
}
