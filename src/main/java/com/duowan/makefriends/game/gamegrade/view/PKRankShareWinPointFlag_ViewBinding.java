/*
 * Binds the five annotated fields of PKRankShareWinPointFlag to views found by id in a source
 * view, and clears them again on unbind.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKRankShareWinPointFlag_ViewBinding implements Unbinder {
  private PKRankShareWinPointFlag target;

  @UiThread
  public PKRankShareWinPointFlag_ViewBinding(PKRankShareWinPointFlag target, View source) {
    this.target = target;

    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.flag_portrait, "field 'mPortrait'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.flag_nike_name, "field 'mNickName'", TextView.class);
    target.mWinPoint = Utils.findRequiredViewAsType(source, R.id.my_win_point, "field 'mWinPoint'", TextView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.flag_gamename, "field 'mGameName'", TextView.class);
    target.mMyRank = Utils.findRequiredViewAsType(source, R.id.my_rank, "field 'mMyRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKRankShareWinPointFlag target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view's references to its child views.
    target.mPortrait = null;
    target.mNickName = null;
    target.mWinPoint = null;
    target.mGameName = null;
    target.mMyRank = null;
  }
}
