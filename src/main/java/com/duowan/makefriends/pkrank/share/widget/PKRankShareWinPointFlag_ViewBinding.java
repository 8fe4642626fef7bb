/*
 * Binds PKRankShareWinPointFlag's annotated fields to the portrait, nickname, win-point, game-name
 * and rank views in its inflated layout. unbind nulls those five fields and then drops the target.
 */
package com.duowan.makefriends.pkrank.share.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKRankShareWinPointFlag_ViewBinding<T extends PKRankShareWinPointFlag> implements Unbinder {
  protected T target;

  @UiThread
  public PKRankShareWinPointFlag_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name is used in the error.
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.flag_portrait, "field 'mPortrait'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.flag_nike_name, "field 'mNickName'", TextView.class);
    target.mWinPoint = Utils.findRequiredViewAsType(source, R.id.my_win_point, "field 'mWinPoint'", TextView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.flag_gamename, "field 'mGameName'", TextView.class);
    target.mMyRank = Utils.findRequiredViewAsType(source, R.id.my_rank, "field 'mMyRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPortrait = null;
    target.mNickName = null;
    target.mWinPoint = null;
    target.mGameName = null;
    target.mMyRank = null;

    this.target = null;
  }
}
