package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.a;
import butterknife.internal.c;

import com.duowan.makefriends.R;

/**
 * Binds the views of PKMatchingView and wires the cancel button's click to cancelMatching().
 */
public class PKMatchingView_ViewBinding<T extends PKMatchingView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbinding can remove the click listener.
   */
  private View view2131494242;

  @UiThread
  public PKMatchingView_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mRoot = c.ca(source, R.id.pk_matching_root, "field 'mRoot'");
    target.mBlurBg = c.cb(source, R.id.pk_matching_bg, "field 'mBlurBg'", ImageView.class);
    target.mGameName = c.cb(source, R.id.pk_matching_game_name, "field 'mGameName'", TextView.class);
    view = c.ca(source, R.id.ww_pk_matching_cancel, "field 'mCancel' and method 'cancelMatching'");
    target.mCancel = c.cc(view, R.id.ww_pk_matching_cancel, "field 'mCancel'", TextView.class);
    view2131494242 = view;
    view.setOnClickListener(new a() {
      @Override
      public void bk(View v) {
        target.cancelMatching();
      }
    });
    target.mPKMatchingSuccessView = c.cb(source, R.id.pk_matching_success_view, "field 'mPKMatchingSuccessView'", PKMatchingSuccessView.class);
  }

  /**
   * Unbinds the fields and the listener. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void bi() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoot = null;
    target.mBlurBg = null;
    target.mGameName = null;
    target.mCancel = null;
    target.mPKMatchingSuccessView = null;

    // Detaches the click listener so the released view no longer calls cancelMatching().
    view2131494242.setOnClickListener(null);
    view2131494242 = null;

    this.target = null;
  }
}
