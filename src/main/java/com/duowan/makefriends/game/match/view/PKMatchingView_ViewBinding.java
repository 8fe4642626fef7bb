/*
 * ButterKnife binding for PKMatchingView: the constructor looks up each annotated child in the
 * source view, assigns it to the target's fields and routes clicks on the cancel view through a
 * debouncing listener to cancelMatching; unbind reverses all of this.
 */
package com.duowan.makefriends.game.match.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKMatchingView_ViewBinding implements Unbinder {
  private PKMatchingView target;

  private View cancelView;

  @UiThread
  public PKMatchingView_ViewBinding(final PKMatchingView target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw an IllegalStateException naming the field when an id is
    // missing or has the wrong type, so layout mismatches fail at bind time.
    target.mRoot = Utils.findRequiredView(source, R.id.pk_matching_root, "field 'mRoot'");
    target.mBlurBg = Utils.findRequiredViewAsType(source, R.id.pk_matching_bg, "field 'mBlurBg'", ImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.pk_matching_game_name, "field 'mGameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ww_pk_matching_cancel, "field 'mCancel' and method 'cancelMatching'");
    target.mCancel = Utils.castView(view, R.id.ww_pk_matching_cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    // Cancel view is kept so unbind can detach this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelMatching();
      }
    });
    target.mPKMatchPortraitView = Utils.findRequiredViewAsType(source, R.id.pk_matching_success_view, "field 'mPKMatchPortraitView'", PKMatchPortraitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKMatchingView target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mBlurBg = null;
    target.mGameName = null;
    target.mCancel = null;
    target.mPKMatchPortraitView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
