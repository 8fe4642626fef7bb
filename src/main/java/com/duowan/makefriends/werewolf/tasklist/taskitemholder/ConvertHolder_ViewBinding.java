/*
 * Fills ConvertHolder's three view fields from a row view by resource id, and clears them again on
 * unbind.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class ConvertHolder_ViewBinding<T extends ConvertHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConvertHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.ww_convert_item_icon, "field 'mIconView'", ImageView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.ww_convert_item_card_count, "field 'mCountView'", TextView.class);
    target.mCoinView = Utils.findRequiredViewAsType(source, R.id.ww_convert_item_coin, "field 'mCoinView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconView = null;
    target.mCountView = null;
    target.mCoinView = null;

    this.target = null;
  }
}
