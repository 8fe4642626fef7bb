/*
 * Wires a PKGameResultDialog to its views. The constructor looks up each required view by id in
 * the source tree and stores it in the target's fields. It also attaches debounced click listeners
 * that forward root-view taps to onRootViewClick and close-button taps to onCloseClick. unbind
 * reverses this by clearing the target's fields and both listeners. It works only once per
 * binding: a second call finds target null and throws IllegalStateException.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKGameResultDialog_ViewBinding<T extends PKGameResultDialog> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can detach its listener; the target holds the same view as mRootView, and
   * unbind clears that field before touching this one.
   */
  private View rootView;

  /**
   * Only this binding keeps the close button, because the target uses just its click, not a field.
   */
  private View closeButton;

  @UiThread
  public PKGameResultDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPortraitView = Utils.findRequiredView(source, R.id.pk_result_my_portrait, "field 'mPortraitView'");
    target.mOtherPortraitView = Utils.findRequiredView(source, R.id.pk_result_other_portrait, "field 'mOtherPortraitView'");
    target.mVsView = Utils.findRequiredViewAsType(source, R.id.view_vs, "field 'mVsView'", ImageView.class);
    target.mScoreDetailView = Utils.findRequiredView(source, R.id.pk_result_score_detail, "field 'mScoreDetailView'");
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.pk_result_score, "field 'mScoreView'", TextView.class);
    target.mScoreTipView = Utils.findRequiredView(source, R.id.pk_result_score_tip, "field 'mScoreTipView'");
    target.mPanelView = Utils.findRequiredView(source, R.id.layout_info_container, "field 'mPanelView'");
    rootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'onRootViewClick'");
    target.mRootView = rootView;
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick();
      }
    });
    target.mPortraitContainerView = Utils.findRequiredView(source, R.id.pk_result_participator_container, "field 'mPortraitContainerView'");
    // The description string names what needed the view; findRequiredView puts it in the error it
    // raises when the id is missing from the layout.
    closeButton = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPortraitView = null;
    target.mOtherPortraitView = null;
    target.mVsView = null;
    target.mScoreDetailView = null;
    target.mScoreView = null;
    target.mScoreTipView = null;
    target.mPanelView = null;
    target.mRootView = null;
    target.mPortraitContainerView = null;

    rootView.setOnClickListener(null);
    rootView = null;
    closeButton.setOnClickListener(null);
    closeButton = null;

    this.target = null;
  }
}
