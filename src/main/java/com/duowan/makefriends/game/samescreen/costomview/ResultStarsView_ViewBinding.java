/*
 * Looks up the three CrownStar views of ResultStarsView by id and assigns them to its fields.
 * unbind nulls those fields and can run only once: it throws IllegalStateException on a repeat
 * call because target is cleared first.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class ResultStarsView_ViewBinding implements Unbinder {
  private ResultStarsView target;

  @UiThread
  public ResultStarsView_ViewBinding(ResultStarsView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view found is not a CrownStar. The
    // string names the field in that message.
    target.mCrownStar1 = Utils.findRequiredViewAsType(source, R.id.result_one, "field 'mCrownStar1'", CrownStar.class);
    target.mCrownStar2 = Utils.findRequiredViewAsType(source, R.id.result_two, "field 'mCrownStar2'", CrownStar.class);
    target.mCrownStar3 = Utils.findRequiredViewAsType(source, R.id.result_three, "field 'mCrownStar3'", CrownStar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultStarsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrownStar1 = null;
    target.mCrownStar2 = null;
    target.mCrownStar3 = null;
  }
}
