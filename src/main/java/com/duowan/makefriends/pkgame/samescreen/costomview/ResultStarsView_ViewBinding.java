/*
 * Binds ResultStarsView's three CrownStar fields by id and clears them on unbind. Each lookup
 * fails if the id is missing or the view is not a CrownStar. A second call to unbind throws
 * because the target is already null.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class ResultStarsView_ViewBinding<T extends ResultStarsView> implements Unbinder {
  protected T target;

  @UiThread
  public ResultStarsView_ViewBinding(T target, View source) {
    this.target = target;

    target.mCrownStar1 = Utils.findRequiredViewAsType(source, R.id.result_one, "field 'mCrownStar1'", CrownStar.class);
    target.mCrownStar2 = Utils.findRequiredViewAsType(source, R.id.result_two, "field 'mCrownStar2'", CrownStar.class);
    target.mCrownStar3 = Utils.findRequiredViewAsType(source, R.id.result_three, "field 'mCrownStar3'", CrownStar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCrownStar1 = null;
    target.mCrownStar2 = null;
    target.mCrownStar3 = null;

    this.target = null;
  }
}
