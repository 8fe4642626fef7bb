/*
 * Binds the seven view fields of GiftHolder, or of any subclass, to views found by id in the item
 * layout, and nulls them again when unbound. Because the binding is generic over the target type,
 * PersonGiftHolder gets the same fields without a binding of its own.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class GiftHolder_ViewBinding<T extends GiftHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GiftHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is required: a missing id or a view of another type fails at once with the quoted
    // field name, not later as a null field.
    target.mWwGiftSelectBg = Utils.findRequiredViewAsType(source, R.id.ww_gift_select_bg, "field 'mWwGiftSelectBg'", ImageView.class);
    target.mWwGameGiftIcon = Utils.findRequiredViewAsType(source, R.id.ww_game_gift_icon, "field 'mWwGameGiftIcon'", ImageView.class);
    target.mWwGameGiftName = Utils.findRequiredViewAsType(source, R.id.ww_game_gift_name, "field 'mWwGameGiftName'", TextView.class);
    target.mWwGameGiftPriceCoin = Utils.findRequiredViewAsType(source, R.id.ww_game_gift_price_coin, "field 'mWwGameGiftPriceCoin'", TextView.class);
    target.mWwGameGiftPriceDiamond = Utils.findRequiredViewAsType(source, R.id.ww_game_gift_price_diamond, "field 'mWwGameGiftPriceDiamond'", TextView.class);
    target.mWwGiftCharmGain = Utils.findRequiredViewAsType(source, R.id.ww_gift_charm_gain, "field 'mWwGiftCharmGain'", TextView.class);
    target.mFreeGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_free_gift_count, "field 'mFreeGiftCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently null the already cleared
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwGiftSelectBg = null;
    target.mWwGameGiftIcon = null;
    target.mWwGameGiftName = null;
    target.mWwGameGiftPriceCoin = null;
    target.mWwGameGiftPriceDiamond = null;
    target.mWwGiftCharmGain = null;
    target.mFreeGiftCount = null;

    // Releasing the target ends the binding's reference to the holder.
    this.target = null;
  }
}
