/*
 * Binds the views of a recommended-group item layout onto the fields of a RecommendGroupHolder,
 * and later clears them again. The constructor looks up each id in the source view and assigns the
 * result to the target. unbind nulls the same fields and drops the target, so each binding can be
 * cleared only once.
 */
package com.duowan.makefriends.tribe.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class RecommendGroupHolder_ViewBinding<T extends RecommendGroupHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public RecommendGroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife puts the quoted field description in the error it
    // raises when the id is missing from source or the view has a different type.
    target.groupProtrait = Utils.findRequiredViewAsType(source, R.id.group_protrait, "field 'groupProtrait'", PersonCircleImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupTab1 = Utils.findRequiredViewAsType(source, R.id.group_tab1, "field 'groupTab1'", TextView.class);
    target.groupTab2 = Utils.findRequiredViewAsType(source, R.id.group_tab2, "field 'groupTab2'", TextView.class);
    target.groupTab3 = Utils.findRequiredViewAsType(source, R.id.group_tab3, "field 'groupTab3'", TextView.class);
    target.groupDesc = Utils.findRequiredViewAsType(source, R.id.group_desc, "field 'groupDesc'", TextView.class);
    target.groupJoin = Utils.findRequiredViewAsType(source, R.id.join_group, "field 'groupJoin'", Button.class);
    target.groupAdditional = Utils.findRequiredViewAsType(source, R.id.group_additional, "field 'groupAdditional'", TextView.class);
    // Uses the untyped lookup, so any View class is accepted for this id.
    target.mTribeRecommendContainer = Utils.findRequiredView(source, R.id.tribe_recommend_container, "field 'mTribeRecommendContainer'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tribe_recommend_empty, "field 'mEmptyView'", EmptyView.class);
    target.mLBSStub = Utils.findRequiredViewAsType(source, R.id.tribe_recommend_lbs_stub, "field 'mLBSStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupProtrait = null;
    target.groupName = null;
    target.groupTab1 = null;
    target.groupTab2 = null;
    target.groupTab3 = null;
    target.groupDesc = null;
    target.groupJoin = null;
    target.groupAdditional = null;
    target.mTribeRecommendContainer = null;
    target.mEmptyView = null;
    target.mLBSStub = null;

    this.target = null;
  }
}
