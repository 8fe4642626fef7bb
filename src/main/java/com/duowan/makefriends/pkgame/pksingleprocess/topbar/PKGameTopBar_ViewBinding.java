/*
 * Connects the top bar's annotated fields to views in its inflated layout and later clears them.
 * The constructor looks up each id in source and casts the view to the field's type. unbind nulls
 * the same fields and drops the target, so it can run only once.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.topbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.pksingleprocess.decoratehead.PKDecorateHead;

public class PKGameTopBar_ViewBinding<T extends PKGameTopBar> implements Unbinder {
  protected T target;

  @UiThread
  public PKGameTopBar_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must hold all nine views.
    target.mLeftPortrait = Utils.findRequiredViewAsType(source, R.id.pk_left_portrait, "field 'mLeftPortrait'", PKDecorateHead.class);
    target.mLeftSex = Utils.findRequiredViewAsType(source, R.id.pk_sex_left, "field 'mLeftSex'", ImageView.class);
    target.mLeftName = Utils.findRequiredViewAsType(source, R.id.pk_name_left, "field 'mLeftName'", TextView.class);
    target.mRightPortrait = Utils.findRequiredViewAsType(source, R.id.pk_right_portrait, "field 'mRightPortrait'", PKDecorateHead.class);
    target.mRightSex = Utils.findRequiredViewAsType(source, R.id.pk_sex_right, "field 'mRightSex'", ImageView.class);
    target.mRightName = Utils.findRequiredViewAsType(source, R.id.pk_name_right, "field 'mRightName'", TextView.class);
    target.leftHeadMicStatus = Utils.findRequiredViewAsType(source, R.id.left_head_mic_status, "field 'leftHeadMicStatus'", ImageView.class);
    target.rightHeadMicStatus = Utils.findRequiredViewAsType(source, R.id.right_head_mic_status, "field 'rightHeadMicStatus'", ImageView.class);
    target.pkGameIcon = Utils.findRequiredViewAsType(source, R.id.pk_game_icon, "field 'pkGameIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after target was cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftPortrait = null;
    target.mLeftSex = null;
    target.mLeftName = null;
    target.mRightPortrait = null;
    target.mRightSex = null;
    target.mRightName = null;
    target.leftHeadMicStatus = null;
    target.rightHeadMicStatus = null;
    target.pkGameIcon = null;

    this.target = null;
  }
}
