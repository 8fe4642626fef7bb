/*
 * ButterKnife binding that finds the tip's two text views in the inflated layout and stores them
 * in its fields. unbind() clears those fields and throws if called a second time.
 */
package com.duowan.makefriends.msg.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class IMGameRankTipView_ViewBinding<T extends IMGameRankTipView> implements Unbinder {
  protected T target;

  @UiThread
  public IMGameRankTipView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or has another
    // view type.
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameRank = Utils.findRequiredViewAsType(source, R.id.tv_game_rank, "field 'tvGameRank'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGameName = null;
    target.tvGameRank = null;

    this.target = null;
  }
}
