/*
 * Binds the single mFlag field of PKRankWinPointShareImageView to the share_flag view found in a
 * source view, and nulls it on unbind.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKRankWinPointShareImageView_ViewBinding implements Unbinder {
  private PKRankWinPointShareImageView target;

  @UiThread
  public PKRankWinPointShareImageView_ViewBinding(PKRankWinPointShareImageView target,
      View source) {
    this.target = target;

    // Throws if share_flag is absent or is not a PKRankShareWinPointFlag.
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.share_flag, "field 'mFlag'", PKRankShareWinPointFlag.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKRankWinPointShareImageView target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlag = null;
  }
}
