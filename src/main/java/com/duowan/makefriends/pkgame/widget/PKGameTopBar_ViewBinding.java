/*
 * Connects PKGameTopBar's eleven annotated fields to views found by id in the inflated layout. The
 * constructor looks up each one and throws if an id is missing or has the wrong type. unbind sets
 * all eleven to null and then clears its own target, so it may be called only once. No click
 * listeners are set, so unbinding has none to remove.
 */
package com.duowan.makefriends.pkgame.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKGameTopBar_ViewBinding<T extends PKGameTopBar> implements Unbinder {
  protected T target;

  @UiThread
  public PKGameTopBar_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup checks both that the view exists and that its type matches; the quoted
    // text names the field in any resulting error.
    target.mLeftPortrait = Utils.findRequiredViewAsType(source, R.id.pk_left_portrait, "field 'mLeftPortrait'", PKDecorateHead.class);
    target.mLeftSex = Utils.findRequiredViewAsType(source, R.id.pk_sex_left, "field 'mLeftSex'", ImageView.class);
    target.mLeftName = Utils.findRequiredViewAsType(source, R.id.pk_name_left, "field 'mLeftName'", TextView.class);
    target.mLeftEmotionView = Utils.findRequiredViewAsType(source, R.id.pk_emotion_left, "field 'mLeftEmotionView'", PKGameEmotionView.class);
    target.mRightPortrait = Utils.findRequiredViewAsType(source, R.id.pk_right_portrait, "field 'mRightPortrait'", PKDecorateHead.class);
    target.mRightSex = Utils.findRequiredViewAsType(source, R.id.pk_sex_right, "field 'mRightSex'", ImageView.class);
    target.mRightName = Utils.findRequiredViewAsType(source, R.id.pk_name_right, "field 'mRightName'", TextView.class);
    target.mRightEmotionView = Utils.findRequiredViewAsType(source, R.id.pk_emotion_right, "field 'mRightEmotionView'", PKGameEmotionView.class);
    target.leftHeadMicStatus = Utils.findRequiredViewAsType(source, R.id.left_head_mic_status, "field 'leftHeadMicStatus'", ImageView.class);
    target.rightHeadMicStatus = Utils.findRequiredViewAsType(source, R.id.right_head_mic_status, "field 'rightHeadMicStatus'", ImageView.class);
    target.pkGameIcon = Utils.findRequiredViewAsType(source, R.id.pk_game_icon, "field 'pkGameIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftPortrait = null;
    target.mLeftSex = null;
    target.mLeftName = null;
    target.mLeftEmotionView = null;
    target.mRightPortrait = null;
    target.mRightSex = null;
    target.mRightName = null;
    target.mRightEmotionView = null;
    target.leftHeadMicStatus = null;
    target.rightHeadMicStatus = null;
    target.pkGameIcon = null;

    // Clearing target last is what makes a later unbind call fail the null check above.
    this.target = null;
  }
}
