/*
 * Binds a TopRushMyFailedDialog's background, title and result button to its fields and wires
 * three clickable views. The result button calls clickShared; the cancel and watching views both
 * call clickWatching. Views that are only clicked, not stored on the target, are held here so
 * unbind can detach their listeners. unbind clears the three fields, removes every listener and
 * then drops target, so a second call throws.
 */
package com.duowan.makefriends.toprush.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TopRushMyFailedDialog_ViewBinding<T extends TopRushMyFailedDialog> implements Unbinder {
  protected T target;

  private View shareBtnView;

  private View cancelView;

  private View watchingBtnView;

  @UiThread
  public TopRushMyFailedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mResultBgView = Utils.findRequiredViewAsType(source, R.id.top_rush_my_result_bg, "field \'mResultBgView\'", ImageView.class);
    target.mResultTitleView = Utils.findRequiredViewAsType(source, R.id.top_rush_my_result_title, "field \'mResultTitleView\'", TextView.class);
    // The result button is both a field and a click source, so it is found once and then cast; the
    // description names both uses, so the error for a missing id mentions each.
    View view = Utils.findRequiredView(source, R.id.top_rush_my_result_btn, "field \'mResultBtnView\' and method \'clickShared\'");
    target.mResultBtnView = Utils.castView(view, R.id.top_rush_my_result_btn, "field \'mResultBtnView\'", TextView.class);
    shareBtnView = view;
    shareBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShared(p0);
      }
    });
    // Two separate listeners call the same clickWatching, so tapping either the cancel or the
    // watching view has the same effect.
    cancelView = Utils.findRequiredView(source, R.id.my_result_cancel_dialog, "method \'clickWatching\'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWatching(p0);
      }
    });
    watchingBtnView = Utils.findRequiredView(source, R.id.top_rush_watching_btn, "method \'clickWatching\'");
    watchingBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWatching(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResultBgView = null;
    target.mResultTitleView = null;
    target.mResultBtnView = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    watchingBtnView.setOnClickListener(null);
    watchingBtnView = null;

    this.target = null;
  }
}
