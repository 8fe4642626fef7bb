/*
 * Looks up the required count TextView into the title bar's field. unbind clears it and allows
 * only one call.
 */
package com.duowan.makefriends.toprush.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TopRushAliveCountTitleBar_ViewBinding<T extends TopRushAliveCountTitleBar> implements Unbinder {
  protected T target;

  @UiThread
  public TopRushAliveCountTitleBar_ViewBinding(T target, View source) {
    this.target = target;

    target.topRushLiveUser = Utils.findRequiredViewAsType(source, R.id.top_rush_live_user, "field 'topRushLiveUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRushLiveUser = null;

    this.target = null;
  }
}
