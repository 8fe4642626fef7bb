package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

/**
 * Assigns the title and record list fields of the activity. bi() clears both and throws if called
 * again.
 */
public class RecentPKRecordsActivity_ViewBinding<T extends RecentPKRecordsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecentPKRecordsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mfTitle = c.cb(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    target.pkRecordList = c.cb(source, R.id.pk_record_list, "field 'pkRecordList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void bi() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mfTitle = null;
    target.pkRecordList = null;

    this.target = null;
  }
}
