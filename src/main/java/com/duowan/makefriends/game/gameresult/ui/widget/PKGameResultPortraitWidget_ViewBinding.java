/*
 * Connects a PKGameResultPortraitWidget to its portrait image and leave marker from a source view.
 * unbind clears both fields, and a second call throws because the target is dropped first.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.game.R;

public class PKGameResultPortraitWidget_ViewBinding implements Unbinder {
  private PKGameResultPortraitWidget target;

  @UiThread
  public PKGameResultPortraitWidget_ViewBinding(PKGameResultPortraitWidget target, View source) {
    this.target = target;

    // Throws if either id is missing or the portrait is not the expected image class.
    target.mPortraitView = Utils.findRequiredViewAsType(source, R.id.view_portrait, "field 'mPortraitView'", PersonCircleImageView.class);
    target.mLeaveView = Utils.findRequiredView(source, R.id.view_leave, "field 'mLeaveView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameResultPortraitWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPortraitView = null;
    target.mLeaveView = null;
  }
}
