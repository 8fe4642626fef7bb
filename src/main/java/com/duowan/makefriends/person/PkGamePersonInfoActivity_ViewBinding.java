/*
 * Looks up the two views that PkGamePersonInfoActivity marks with @BindView in the source view and
 * stores them on the activity; findRequiredViewAsType fails if either view is missing or of
 * another type. unbind clears both fields and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.duowan.makefriends.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PkGamePersonInfoActivity_ViewBinding<T extends PkGamePersonInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PkGamePersonInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mPkGameList = Utils.findRequiredViewAsType(source, R.id.pkgame_list, "field 'mPkGameList'", PullToRefreshListView.class);
    target.mPkGameReqStatus = Utils.findRequiredViewAsType(source, R.id.pkgame_req_status, "field 'mPkGameReqStatus'", WerewolfEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPkGameList = null;
    target.mPkGameReqStatus = null;

    this.target = null;
  }
}
