/*
 * Assigns the mic and speaker status ImageViews of a PKGameBottomBar from a source view, which
 * must hold both ids with that type, and nulls them on unbind.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKGameBottomBar_ViewBinding implements Unbinder {
  private PKGameBottomBar target;

  @UiThread
  public PKGameBottomBar_ViewBinding(PKGameBottomBar target, View source) {
    this.target = target;

    target.wwPkMicStatus = Utils.findRequiredViewAsType(source, R.id.ww_pk_mic_status, "field 'wwPkMicStatus'", ImageView.class);
    target.wwPkSpeakerStatus = Utils.findRequiredViewAsType(source, R.id.ww_pk_speaker_status, "field 'wwPkSpeakerStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameBottomBar target = this.target;
    // The target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wwPkMicStatus = null;
    target.wwPkSpeakerStatus = null;
  }
}
