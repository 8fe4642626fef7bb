/*
 * Fills the five view fields of a WWGiftComboNumber from its inflated view tree and clears them
 * again. The constructor looks each view up by id and casts it to the field's type, and unbind
 * sets every field and the held target back to null.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WWGiftComboNumber_ViewBinding<T extends WWGiftComboNumber> implements Unbinder {
  protected T target;

  @UiThread
  public WWGiftComboNumber_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used only in that error message.
    target.mWwGameGiftCombo = Utils.findRequiredViewAsType(source, R.id.ww_game_gift_combo, "field 'mWwGameGiftCombo'", ImageView.class);
    target.mWwComboNumber = Utils.findRequiredViewAsType(source, R.id.ww_combo_number, "field 'mWwComboNumber'", RelativeLayout.class);
    target.mWwComboNumberFirst = Utils.findRequiredViewAsType(source, R.id.ww_combo_number_first, "field 'mWwComboNumberFirst'", ImageView.class);
    target.mWwComboNumberSecond = Utils.findRequiredViewAsType(source, R.id.ww_combo_number_second, "field 'mWwComboNumberSecond'", ImageView.class);
    target.mWwComboNumberThird = Utils.findRequiredViewAsType(source, R.id.ww_combo_number_third, "field 'mWwComboNumberThird'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can be cleared once: target is nulled at the end of this method, so a second
    // call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWwGameGiftCombo = null;
    target.mWwComboNumber = null;
    target.mWwComboNumberFirst = null;
    target.mWwComboNumberSecond = null;
    target.mWwComboNumberThird = null;

    this.target = null;
  }
}
