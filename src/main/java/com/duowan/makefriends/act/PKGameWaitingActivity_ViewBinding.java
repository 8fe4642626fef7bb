/*
 * Butter Knife binding for PKGameWaitingActivity: the constructor looks up each annotated view in
 * the source view and assigns it to the activity's field, and unbind later clears them. A binding
 * can be unbound only once.
 */
package com.duowan.makefriends.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class PKGameWaitingActivity_ViewBinding<T extends PKGameWaitingActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredView call throws if its id is missing from the layout, so a bad layout fails
   * at bind time and not later with a null field.
   */
  @UiThread
  public PKGameWaitingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMFTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mMFTitle'", MFTitle.class);
    target.mainView = Utils.findRequiredView(source, R.id.main, "field 'mainView'");
    target.myselfIv = Utils.findRequiredViewAsType(source, R.id.myself_iv, "field 'myselfIv'", PersonCircleImageView.class);
    target.myNameTv = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'myNameTv'", TextView.class);
    target.competitorIv = Utils.findRequiredViewAsType(source, R.id.competitor_iv, "field 'competitorIv'", PersonCircleImageView.class);
    target.gameIv = Utils.findRequiredViewAsType(source, R.id.game_iv, "field 'gameIv'", ImageView.class);
    target.barrageTextView = Utils.findRequiredViewAsType(source, R.id.barrage_view, "field 'barrageTextView'", BarrageTextView.class);
  }

  /**
   * Nulls each bound field so the views are no longer held; a second call finds target null and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMFTitle = null;
    target.mainView = null;
    target.myselfIv = null;
    target.myNameTv = null;
    target.competitorIv = null;
    target.gameIv = null;
    target.barrageTextView = null;

    this.target = null;
  }
}
