package com.duowan.makefriends.werewolf.gift.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Fills the three effect and label fields of GiftComboButton from the inflated view tree and
 * clears them again when unbound.
 */
public class GiftComboButton_ViewBinding<T extends GiftComboButton> implements Unbinder {
  protected T target;

  @UiThread
  public GiftComboButton_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the given field description if the id is missing or has a different
    // view type.
    target.mComboClickSvga = Utils.findRequiredViewAsType(source, R.id.combo_bg_svga, "field 'mComboClickSvga'", SVGAImageView.class);
    target.mComboTV = Utils.findRequiredViewAsType(source, R.id.combo_text, "field 'mComboTV'", TextView.class);
    target.mComboWaitingSvga = Utils.findRequiredViewAsType(source, R.id.combo_fg_svga, "field 'mComboWaitingSvga'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mComboClickSvga = null;
    target.mComboTV = null;
    target.mComboWaitingSvga = null;

    this.target = null;
  }
}
