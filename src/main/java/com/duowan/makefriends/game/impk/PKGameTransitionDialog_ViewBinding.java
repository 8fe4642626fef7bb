/*
 * Binds the dialog's eight view fields to views in its layout and clears them again, following
 * ButterKnife's Unbinder pattern. ButterKnife.bind in the dialog's onCreate leads to this
 * constructor, so it must run after the content view is set.
 */
package com.duowan.makefriends.game.impk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.ui.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.game.R;

public class PKGameTransitionDialog_ViewBinding implements Unbinder {
  private PKGameTransitionDialog target;

  @UiThread
  public PKGameTransitionDialog_ViewBinding(PKGameTransitionDialog target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. ButterKnife throws an
    // IllegalStateException naming the field when a required view is absent.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'timeTv'", TextView.class);
    target.gameImage = Utils.findRequiredViewAsType(source, R.id.game_image, "field 'gameImage'", RoundedImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.myPortrait = Utils.findRequiredViewAsType(source, R.id.my_image, "field 'myPortrait'", PersonCircleImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.hisPortrait = Utils.findRequiredViewAsType(source, R.id.his_image, "field 'hisPortrait'", PersonCircleImageView.class);
    target.hisName = Utils.findRequiredViewAsType(source, R.id.his_name, "field 'hisName'", TextView.class);
    target.gameModeIcon = Utils.findRequiredViewAsType(source, R.id.game_mode_icon, "field 'gameModeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKGameTransitionDialog target = this.target;
    // target is nulled before the fields are cleared, so a second unbind always throws. Every
    // bound field is then set to null so the dialog no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.gameImage = null;
    target.gameName = null;
    target.myPortrait = null;
    target.myName = null;
    target.hisPortrait = null;
    target.hisName = null;
    target.gameModeIcon = null;
  }
}
