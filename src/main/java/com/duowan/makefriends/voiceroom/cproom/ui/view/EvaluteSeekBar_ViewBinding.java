/*
 * Binds the tip and slider of an EvaluteSeekBar by view id and clears both fields again on unbind.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

public class EvaluteSeekBar_ViewBinding implements Unbinder {
  private EvaluteSeekBar target;

  @UiThread
  public EvaluteSeekBar_ViewBinding(EvaluteSeekBar target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, and names the field in the
    // message.
    target.evaluteTip = Utils.findRequiredViewAsType(source, R.id.evalute_tip, "field 'evaluteTip'", TextView.class);
    target.evaluteSeekbar = Utils.findRequiredViewAsType(source, R.id.evalute_seekbar, "field 'evaluteSeekbar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluteSeekBar target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluteTip = null;
    target.evaluteSeekbar = null;
  }
}
