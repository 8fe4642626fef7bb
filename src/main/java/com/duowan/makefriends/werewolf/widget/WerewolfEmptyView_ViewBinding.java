/*
 * Wires a WerewolfEmptyView to its layout: the constructor looks up the refresh text view and the
 * loading image by id, stores them in the target's fields and sends clicks on the refresh view to
 * onRefreshClick through a listener that filters rapid repeat clicks. unbind must be called once,
 * later, to drop those references and the listener.
 */
package com.duowan.makefriends.werewolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WerewolfEmptyView_ViewBinding<T extends WerewolfEmptyView> implements Unbinder {
  protected T target;

  private View mRefreshClickView;

  @UiThread
  public WerewolfEmptyView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mRefreshView' and method 'onRefreshClick'");
    target.mRefreshView = Utils.castView(view, R.id.tv_refresh, "field 'mRefreshView'", TextView.class);
    // Kept so unbind can still detach the click listener after the target's field has been nulled.
    mRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshView = null;
    target.mLoadingView = null;

    mRefreshClickView.setOnClickListener(null);
    mRefreshClickView = null;

    this.target = null;
  }
}
