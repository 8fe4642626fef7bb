/*
 * Points EmptyViewHolder's three view fields at the views with matching ids in a given source
 * view, and clears them again on unbind.
 */
package com.duowan.makefriends.common.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

/**
 * R.layout.ww_layout_empty 的ViewHolder 关联类
 * */

public class EmptyViewHolder_ViewBinding<T extends EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and it
        // names the quoted field in the error.
        target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'emptyIcon'", ImageView.class);
        target.emptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'emptyTips'", TextView.class);
        target.emptyButton = Utils.findRequiredViewAsType(source, R.id.btn_empty_action, "field 'emptyButton'", Button.class);
      }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyIcon = null;
        target.emptyTips = null;
        target.emptyButton = null;
      
    this.target = null;
    }
}
