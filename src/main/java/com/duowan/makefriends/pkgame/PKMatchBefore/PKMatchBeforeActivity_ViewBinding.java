/*
 * Binds and clears the pull view field of PKMatchBeforeActivity. The constructor looks the view up
 * by id and assigns it to the target. unbind nulls that field and drops the target reference.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.PKMatchBefore.widget.PKMatchBeforePullView;

public class PKMatchBeforeActivity_ViewBinding<T extends PKMatchBeforeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PKMatchBeforeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a PKMatchBeforePullView, so a
    // layout mismatch fails at bind time.
    target.pkmatchBeforeView = Utils.findRequiredViewAsType(source, R.id.pkmatch_before_view, "field 'pkmatchBeforeView'", PKMatchBeforePullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pkmatchBeforeView = null;

    this.target = null;
  }
}
