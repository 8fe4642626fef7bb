/*
 * Connects ViewerHolder's name, portrait and layout fields to views in the item view, and clears
 * them again on unbind. The name and portrait lookups are checked against TextView and ImageView.
 * The layout field accepts any view. A missing id makes ButterKnife's required lookup throw.
 */
package com.duowan.makefriends.guard.viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class ViewerHolder_ViewBinding<T extends ViewerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ViewerHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.viewer_name, "field 'name'", TextView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.viewer_portrait, "field 'portrait'", ImageView.class);
    target.layout = Utils.findRequiredView(source, R.id.viewer_portrait_layout, "field 'layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.portrait = null;
    target.layout = null;

    this.target = null;
  }
}
