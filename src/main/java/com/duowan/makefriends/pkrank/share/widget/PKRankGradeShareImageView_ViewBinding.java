/*
 * Binds PKRankGradeShareImageView's annotated fields to views found in its inflated layout, and
 * clears them again. The constructor fills the flag, nickname, portrait, the three-icon array and
 * the two-space array from the source view. unbind nulls those fields and then drops this binder's
 * target.
 */
package com.duowan.makefriends.pkrank.share.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKRankGradeShareImageView_ViewBinding<T extends PKRankGradeShareImageView> implements Unbinder {
  protected T target;

  @UiThread
  public PKRankGradeShareImageView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name goes into that error message.
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.share_flag, "field 'mFlag'", PKRankShareGradeFlag.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.share_image_nickname, "field 'mNickName'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.share_head, "field 'mHead'", ImageView.class);
    // Array order follows the ids, so index 0 is share_game_icon1. updateViewOftenPlay depends on
    // this order to pair icons with spaces.
    target.mGameIcons = Utils.arrayOf(new ImageView[]{
        Utils.findRequiredViewAsType(source, R.id.share_game_icon1, "field 'mGameIcons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.share_game_icon2, "field 'mGameIcons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.share_game_icon3, "field 'mGameIcons'", ImageView.class)
        }
    );
    target.mGameIconSpaces = Utils.arrayOf(new View[]{
        Utils.findRequiredView(source, R.id.share_game_space1, "field 'mGameIconSpaces'"),
        Utils.findRequiredView(source, R.id.share_game_space2, "field 'mGameIconSpaces'")
        }
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlag = null;
    target.mNickName = null;
    target.mHead = null;
    target.mGameIcons = null;
    target.mGameIconSpaces = null;

    this.target = null;
  }
}
