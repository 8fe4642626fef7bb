/*
 * Binds and releases the four views TribeMemberListActivity marks with @BindView. The constructor
 * finds each id in the source view and fails when one is missing or of another type. unbind nulls
 * the same fields and clears target, so a second call throws IllegalStateException.
 */
package com.duowan.makefriends.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeMemberListActivity_ViewBinding<T extends TribeMemberListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TribeMemberListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.memberList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'memberList'", ListView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'mTvDel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the still-bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.memberList = null;
    target.mIvBack = null;
    target.mTvCancel = null;
    target.mTvDel = null;

    this.target = null;
  }
}
