/*
 * Finds the title bar and the notification item RecyclerView under the given root and assigns them
 * to NotificationFragment's fields, with no click handlers. Each lookup throws if its id is
 * missing or the view has another type. unbind() clears both fields and can run only once.
 */
package com.duowan.makefriends.settings.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.settings.R;

public final class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.mfTitle = Utils.findRequiredViewAsType(source, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.settings_notification_item_list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mfTitle = null;
    target.list = null;
  }
}
