/*
 * Binds PKRankShareGradeFlag's annotated fields to the nickname, star row, king-star text, grade
 * icon, grade name and rank views in its inflated layout. unbind nulls all six fields and then
 * drops the target.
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
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;

public class PKRankShareGradeFlag_ViewBinding<T extends PKRankShareGradeFlag> implements Unbinder {
  protected T target;

  @UiThread
  public PKRankShareGradeFlag_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has a different type, naming
    // the field in the message.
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
    T target = this.target;
    // target is null after the first unbind, so calling it again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNickName = null;
    target.mStarsView = null;
    target.mKingStar = null;
    target.mGradeIcon = null;
    target.mGradeName = null;
    target.mMyRank = null;

    this.target = null;
  }
}
