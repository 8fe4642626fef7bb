/*
 * Butter Knife binding for the blacklist screen. It takes the title bar, the empty-list
 * placeholder and the RecyclerView from the fragment's root view and assigns them to its fields.
 * unbind nulls all three, and a second unbind call throws.
 */
package com.duowan.makefriends.settings.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.settings.R;

public final class BlackListFragment_ViewBinding implements Unbinder {
  private BlackListFragment target;

  @UiThread
  public BlackListFragment_ViewBinding(BlackListFragment target, View source) {
    this.target = target;

    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    // The empty-list placeholder has to be a FrameLayout; any other view type under this id makes
    // the binding throw.
    target.blankContent = Utils.findRequiredViewAsType(source, R.id.miscBlackListTabNoList, "field 'blankContent'", FrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.black_list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlackListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mfTitle = null;
    target.blankContent = null;
    target.list = null;
  }
}
