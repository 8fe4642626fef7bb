/*
 * Connects the fragment's report text view and background image view to the views with those ids
 * under the given root. A debounced click on the report view calls onReportClick. unbind clears
 * both fields and that listener.
 */
package com.duowan.makefriends.game.gameresult.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKGameResultFragment_ViewBinding implements Unbinder {
  private PKGameResultFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131493363;

  @UiThread
  public PKGameResultFragment_ViewBinding(final PKGameResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.pk_result_report_tv, "field 'reportEntranceView' and method 'onReportClick'");
    target.reportEntranceView = Utils.castView(view, R.id.pk_result_report_tv, "field 'reportEntranceView'", TextView.class);
    view2131493363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    target.resultBgIV = Utils.findRequiredViewAsType(source, R.id.pk_result_root_bg, "field 'resultBgIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameResultFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportEntranceView = null;
    target.resultBgIV = null;

    view2131493363.setOnClickListener(null);
    view2131493363 = null;
  }
}
