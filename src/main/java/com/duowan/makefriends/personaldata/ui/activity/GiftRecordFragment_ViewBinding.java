/*
 * Binds GiftRecordFragment's title bar and gift RecyclerView from the source view; ButterKnife's
 * required lookups throw if either id is missing or has the wrong type. unbind nulls both fields
 * and can run only once.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.personaldata.R;

public class GiftRecordFragment_ViewBinding implements Unbinder {
  private GiftRecordFragment target;

  @UiThread
  public GiftRecordFragment_ViewBinding(GiftRecordFragment target, View source) {
    this.target = target;

    target.mMFTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mMFTitle'", MFTitle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gift_record_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMFTitle = null;
    target.mRecyclerView = null;
  }
}
