/*
 * Binds a SingleResultView's game-name label, stars view and tip view by id, and clears them again
 * on unbind. A second unbind throws.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class SingleResultView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private SingleResultView target;

  @UiThread
  public SingleResultView_ViewBinding(SingleResultView target, View source) {
    this.target = target;

    target.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'mGameNameTv'", TextView.class);
    target.mResultStarsView = Utils.findRequiredViewAsType(source, R.id.game_round_result, "field 'mResultStarsView'", ResultStarsView.class);
    target.mTip = Utils.findRequiredView(source, R.id.tip, "field 'mTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the view fields are cleared, so any later unbind call throws.
    SingleResultView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGameNameTv = null;
    target.mResultStarsView = null;
    target.mTip = null;
  }
}
