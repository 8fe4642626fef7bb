/*
 * Fills PKRankShareGradeFlag's six view fields from a source view by id and type. unbind nulls
 * them again, and a second unbind throws because the target has already been cleared.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKRankShareGradeFlag_ViewBinding implements Unbinder {
  private PKRankShareGradeFlag target;

  @UiThread
  public PKRankShareGradeFlag_ViewBinding(PKRankShareGradeFlag target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has the wrong type, so the inflated layout must
    // contain all six views.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nike_name, "field 'mNickName'", TextView.class);
    target.mStarsView = Utils.findRequiredViewAsType(source, R.id.grade_star_bridge, "field 'mStarsView'", GradeStarsBridgeView.class);
    target.mKingStar = Utils.findRequiredViewAsType(source, R.id.star_for_king, "field 'mKingStar'", TextView.class);
    target.mGradeIcon = Utils.findRequiredViewAsType(source, R.id.grade_icon, "field 'mGradeIcon'", ImageView.class);
    target.mGradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'mGradeName'", TextView.class);
    target.mMyRank = Utils.findRequiredViewAsType(source, R.id.my_rank, "field 'mMyRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKRankShareGradeFlag target = this.target;
    // The target is nulled at once, so a repeated unbind fails fast instead of clearing fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;
    target.mStarsView = null;
    target.mKingStar = null;
    target.mGradeIcon = null;
    target.mGradeName = null;
    target.mMyRank = null;
  }
}
