/*
 * Fills mfTitle and pkRecordList from views found under source, and sets them back to null on
 * unbind.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

/**
 * Assigns the title and record list fields of the activity. unbind() clears both and throws if called
 * again.
 */
public class RecentPKRecordsActivity_ViewBinding<T extends RecentPKRecordsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecentPKRecordsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, if the id is absent or the view is of
    // another type.
    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    target.pkRecordList = Utils.findRequiredViewAsType(source, R.id.pk_record_list, "field 'pkRecordList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound or unbound marker, so a second unbind() finds null and throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mfTitle = null;
    target.pkRecordList = null;

    // Nulled only after both fields are cleared, so the guard above stays valid.
    this.target = null;
  }
}
