/*
 * Wires a PKGameTransitionDialog to its eight views. The constructor finds each view by id in the
 * source tree, checks its type and stores it in the matching target field. unbind nulls those
 * fields and the target reference. If the bindings are already cleared, it throws
 * IllegalStateException, so it runs once per binding. No listeners are attached, so there is
 * nothing else to detach.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;

public class PKGameTransitionDialog_ViewBinding<T extends PKGameTransitionDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PKGameTransitionDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class.
    // Layout ids and field types must therefore stay in step with the dialog's declarations.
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.gameImage = null;
    target.gameName = null;
    target.myPortrait = null;
    target.myName = null;
    target.hisPortrait = null;
    target.hisName = null;
    target.gameModeIcon = null;

    this.target = null;
  }
}
