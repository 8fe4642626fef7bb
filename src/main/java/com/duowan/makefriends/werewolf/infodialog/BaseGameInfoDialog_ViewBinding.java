/*
 * Butter Knife binding that fills six view fields of a BaseGameInfoDialog from its inflated layout
 * and clears them again. The constructor looks up each id under source, and Butter Knife throws if
 * a required view is missing or has the wrong type. unbind nulls the same fields and then the
 * target reference, so it works only once per binding.
 */
package com.duowan.makefriends.werewolf.infodialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.gift.ui.GameGiftView;

public class BaseGameInfoDialog_ViewBinding<T extends BaseGameInfoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BaseGameInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    // mPersonGender is bound as a plain View with no cast, unlike the TextView fields below.
    target.mPersonGender = Utils.findRequiredView(source, R.id.ww_person_gender, "field 'mPersonGender'");
    target.mPersonAge = Utils.findRequiredViewAsType(source, R.id.ww_person_age, "field 'mPersonAge'", TextView.class);
    target.mGameGiftView = Utils.findRequiredViewAsType(source, R.id.ww_person_gift, "field 'mGameGiftView'", GameGiftView.class);
    target.mCharmValue = Utils.findRequiredViewAsType(source, R.id.ww_person_charm_value, "field 'mCharmValue'", TextView.class);
    target.mCurrentCharValue = Utils.findRequiredViewAsType(source, R.id.ww_person_charm_current_value, "field 'mCurrentCharValue'", TextView.class);
    target.mainBgView = Utils.findRequiredView(source, R.id.ww_info_dialog_main, "field 'mainBgView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must pair exactly one
    // unbind with each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPersonGender = null;
    target.mPersonAge = null;
    target.mGameGiftView = null;
    target.mCharmValue = null;
    target.mCurrentCharValue = null;
    target.mainBgView = null;

    this.target = null;
  }
}
