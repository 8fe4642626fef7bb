/*
 * Wires a PortraitLogic to one portrait block: the constructor finds the portrait, leave marker,
 * result banner and win star inside source and stores them in the target, and unbind clears them.
 * The dialog binds two such blocks from different roots, so the same ids resolve to different
 * views for each player.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class PKGameResultDialog$PortraitLogic_ViewBinding<T extends PKGameResultDialog.PortraitLogic> implements Unbinder {
  protected T target;

  @UiThread
  public PKGameResultDialog$PortraitLogic_ViewBinding(T target, View source) {
    this.target = target;

    target.mPortraitView = Utils.findRequiredViewAsType(source, R.id.view_portrait, "field 'mPortraitView'", PersonCircleImageView.class);
    target.mLeaveView = Utils.findRequiredView(source, R.id.view_leave, "field 'mLeaveView'");
    target.mResultBanner = Utils.findRequiredViewAsType(source, R.id.game_result_banner, "field 'mResultBanner'", ImageView.class);
    target.mWinStarView = Utils.findRequiredViewAsType(source, R.id.win_star_view, "field 'mWinStarView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPortraitView = null;
    target.mLeaveView = null;
    target.mResultBanner = null;
    target.mWinStarView = null;

    this.target = null;
  }
}
