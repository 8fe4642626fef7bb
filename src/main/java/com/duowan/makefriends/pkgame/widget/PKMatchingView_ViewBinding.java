/*
 * Connects PKMatchingView's bound fields to views found by id in source, casts each to its field
 * type, and routes clicks on the cancel button to cancelMatching. The findRequired calls make
 * binding fail if any of these ids is missing from the layout. unbind reverses this by nulling the
 * fields and the listener, and may be called only once.
 */
package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKMatchingView_ViewBinding<T extends PKMatchingView> implements Unbinder {
  protected T target;

  private View view2131494242;

  @UiThread
  public PKMatchingView_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredView(source, R.id.pk_matching_root, "field 'mRoot'");
    target.mBlurBg = Utils.findRequiredViewAsType(source, R.id.pk_matching_bg, "field 'mBlurBg'", ImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.pk_matching_game_name, "field 'mGameName'", TextView.class);
    // The cancel view is kept so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.ww_pk_matching_cancel, "field 'mCancel' and method 'cancelMatching'");
    target.mCancel = Utils.castView(view, R.id.ww_pk_matching_cancel, "field 'mCancel'", TextView.class);
    view2131494242 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one cancelMatching call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelMatching();
      }
    });
    target.mPKMatchingSuccessView = Utils.findRequiredViewAsType(source, R.id.pk_matching_success_view, "field 'mPKMatchingSuccessView'", PKMatchingSuccessView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoot = null;
    target.mBlurBg = null;
    target.mGameName = null;
    target.mCancel = null;
    target.mPKMatchingSuccessView = null;

    view2131494242.setOnClickListener(null);
    view2131494242 = null;

    this.target = null;
  }
}
