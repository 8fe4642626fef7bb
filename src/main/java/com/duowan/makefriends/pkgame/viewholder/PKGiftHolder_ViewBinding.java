/*
 * Binds PKGiftHolder's gift icon, gift name and free gift count views. Only the icon gets a click
 * handler, a debounced listener that forwards to the holder's onViewClicked, and the icon is also
 * kept here so unbind can detach that listener. unbind sets all three holder fields to null,
 * clears target and throws if called again.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKGiftHolder_ViewBinding<T extends PKGiftHolder> implements Unbinder {
  protected T target;

  private View giftIconView;

  @UiThread
  public PKGiftHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View so the same reference serves both the cast field and the
    // listener; a missing id throws with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.ww_pkgame_gift_icon, "field 'mWwPkgameGiftIcon' and method 'onViewClicked'");
    target.mWwPkgameGiftIcon = Utils.castView(view, R.id.ww_pkgame_gift_icon, "field 'mWwPkgameGiftIcon'", ImageView.class);
    giftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mPKGameGiftName = Utils.findRequiredViewAsType(source, R.id.ww_pkgame_gift_name, "field 'mPKGameGiftName'", TextView.class);
    target.tvFreeGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_free_gift_count, "field 'tvFreeGiftCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwPkgameGiftIcon = null;
    target.mPKGameGiftName = null;
    target.tvFreeGiftCount = null;

    giftIconView.setOnClickListener(null);
    giftIconView = null;

    this.target = null;
  }
}
