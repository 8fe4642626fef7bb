/*
 * Binds the recent-play fragment's title bar and game list by id under a given root, checking each
 * for presence and type, and clears both on unbind.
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

public class RecentlyPlayFragment_ViewBinding implements Unbinder {
  private RecentlyPlayFragment target;

  @UiThread
  public RecentlyPlayFragment_ViewBinding(RecentlyPlayFragment target, View source) {
    this.target = target;

    target.mMFTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mMFTitle'", MFTitle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recently_play_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyPlayFragment target = this.target;
    // Unbinding twice throws, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMFTitle = null;
    target.mRecyclerView = null;
  }
}
