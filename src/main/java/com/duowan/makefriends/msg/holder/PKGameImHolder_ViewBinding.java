/*
 * Binds PKGameImHolder's three ImageView fields (the limit flag, the limit background and the lock
 * icon) from views under the source view. A missing or wrongly typed view throws an
 * IllegalStateException naming the field.
 */
package com.duowan.makefriends.msg.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKGameImHolder_ViewBinding<T extends PKGameImHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PKGameImHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.gameLimitFlagIv = Utils.findRequiredViewAsType(source, R.id.game_limit_flag_iv, "field 'gameLimitFlagIv'", ImageView.class);
    target.bgLimit = Utils.findRequiredViewAsType(source, R.id.bg_limit, "field 'bgLimit'", ImageView.class);
    target.gameLimitLockIv = Utils.findRequiredViewAsType(source, R.id.game_limit_lock_iv, "field 'gameLimitLockIv'", ImageView.class);
  }

  /**
   * No click handlers are bound here, so unbind only has to null the three fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameLimitFlagIv = null;
    target.bgLimit = null;
    target.gameLimitLockIv = null;

    this.target = null;
  }
}
